/*
 * Checks that enabled time-trace logging appends one line per regTTLog call to a daily file in the
 * configured folder. TestEnv.startWith starts from a copy of the settings that flips Enabled to
 * true and points Path at a temp folder. Each later call must add exactly one line, so the line
 * count grows 2 and then 3.
 */
package zenvevio.bimeta.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zenvevio.bimeta.TestEnv;

public class TraceLogTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void enabledTraceAppendsLinesToTheDailyFile() throws Exception {
        // settings copy with TraceLog Enabled true and Path a temp dir, started before anything else
        File logDir = tmp.newFolder("log");
        // The arguments are find/replace pairs applied to the settings text: Enabled false becomes
        // true, and Path log becomes the temp folder.
        TestEnv.startWith("<Enabled>false</Enabled>", "<Enabled>true</Enabled>", "<Path>log</Path>", "<Path>" + logDir + "</Path>");

        Date start = new Date();
        clsTimeTraceLogMgr.regTTLog(start, "TraceLogTest.one");
        clsTimeTraceLogMgr.regTTLog(start, "TraceLogTest.two", "SELECT 1 FROM DUAL");
        // The file name carries today's date in yyyyMMdd form.
        File log = new File(logDir, "biTimeTraceLog_" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log");
        List<String> lines = Files.readAllLines(log.toPath(), Charset.defaultCharset());
        assertEquals(2, lines.size());
        // The first line must carry the start time, to the minute, and the caller name.
        assertTrue(lines.get(0), lines.get(0).contains(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(start)) && lines.get(0).contains("TraceLogTest.one"));
        assertTrue(lines.get(1), lines.get(1).contains("TraceLogTest.two") && lines.get(1).contains("SELECT 1 FROM DUAL"));

        // A Hangul login id of 11 characters is 22 bytes, past the user column's 20.
        clsTimeTraceLogMgr.regTTLog(start, "TraceLogTest.three", "", "", "가나다라마바사아자차카");
        lines = Files.readAllLines(log.toPath(), Charset.defaultCharset());
        assertEquals(3, lines.size());
        // The 22-byte id is kept whole before the first † separator instead of being cut to the
        // column width.
        assertTrue(lines.get(2), lines.get(2).startsWith("가나다라마바사아자차카†") && lines.get(2).contains("TraceLogTest.three"));
    }
}
