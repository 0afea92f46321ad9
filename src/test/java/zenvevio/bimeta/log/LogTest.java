/*
 * Checks program, login and daily-file logging. The first test renders list LLOG0001 for a session
 * with an IP address set, then calls makePageLog. It expects one METALOGPROGRAM row for each:
 * action R for the render and U for the explicit call. The second test writes one †-separated
 * program log string and two login logs, then reads the tables back. The third writes one empty
 * line through qLog.
 */
package zenvevio.bimeta.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import zenvevio.bimeta.TestEnv;
import zenvevio.bimeta.dev.NullHttpServletRequest;
import zenvevio.bimeta.param.BiSession;
import zenvevio.bimeta.param.MetaInfo;
import zenvevio.bimeta.util.DateTime;

public class LogTest {

    @Test
    public void pageRenderAndPageLogAddProgramLogRows() throws Exception {
        TestEnv.load("/zenvevio/bimeta/common/items.sql");
        NullHttpServletRequest request = TestEnv.request("0000000000000", "TESTUSER01");
        ((BiSession) request.getSession().getAttribute("BiSession")).setAttribute("$[IPADDR]", "10.0.0.7");
        MetaInfo metaInfo = new MetaInfo();
        metaInfo.setStrProID("LLOG0001");

        String html = TestEnv.render(metaInfo, request);
        assertTrue(html, html.contains("Pencil") && html.contains("Ruler"));
        new clsLogMgr().makePageLog(metaInfo, "DVMA1302", "U");
        // The expected strings show TestEnv.rows joining columns with | and rows with ;. ORDER BY
        // ACTION puts R before U.
        assertEquals("0000000000000|10.0.0.7|R|LLOG0001;0000000000000|10.0.0.7|U|DVMA1302",
                TestEnv.rows("SELECT LOGIN_ID, IPADDR, ACTION, MPROID FROM METALOGPROGRAM ORDER BY ACTION"));
    }

    @Test
    public void stringAndLoginLogsAddRows() throws Exception {
        TestEnv.start();
        clsLogMgr log = new clsLogMgr();
        log.makeLog("LLOG0001\u2020u1\u202020240101090000\u202020240101091000\u202010.0.0.7\u2020R");
        log.makeLoginLog("u1", "10.0.0.7", "20240101090000");
        log.makeLoginLog("u1", "10.0.0.7", "20240101090000", "20240101100000");
        assertEquals("LLOG0001|u1|20240101090000|20240101091000|10.0.0.7|R", TestEnv.rows("SELECT * FROM MetaLogProg"));
        // The first login log has no logout time, so its last column is empty, and NULLS FIRST
        // puts it first.
        assertEquals("u1|20240101090000|10.0.0.7|;u1|20240101090000|10.0.0.7|20240101100000",
                TestEnv.rows("SELECT * FROM MetaLogLogin ORDER BY LOGOUT_DT NULLS FIRST"));
    }

    @Test
    public void qLogNewlineAddsALineToTheDailyFile() throws Exception {
        // The daily file has a fixed path named by the current date; the finally block deletes it.
        File f = new File("c:\\qLog" + DateTime.getCurrentDate() + ".txt");
        try {
            qLog log = new qLog();
            log.newline();
            log.close();
            assertEquals(System.lineSeparator(), new String(Files.readAllBytes(f.toPath())));
        } finally {
            f.delete();
        }
    }
}
