/*
 * Exports query results and DataTables to Excel files through ExportExcelMgr and reads each file
 * back with the jxl library. readBack checks that the file sits directly in the export folder,
 * renders the first sheet as lines of '|'-joined cells and deletes the file; cleanUp then removes
 * the folder if the test created it. A header row comes first, a NULL becomes an empty cell, and a
 * read that fails during the fetch must end in biException.
 */
package zenvevio.bimeta.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.HashMap;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.After;
import org.junit.Test;

import zenvevio.bimeta.TestEnv;
import zenvevio.bimeta.db.DataTable;
import zenvevio.bimeta.db.clsThreadLocalConnection;
import zenvevio.bimeta.exception.biException;

public class ExportExcelTest {

    private final File exportDir = new File("export");
    /**
     * Recorded when each test instance is built, before any export can create the folder.
     */
    private final boolean existed = exportDir.exists();

    @After
    public void cleanUp() {
        // File.delete removes only an empty folder, so readBack must already have deleted the
        // exported file.
        if (!existed) exportDir.delete();
    }

    /** Reads the exported file back, deletes it, and returns its cells row by row, joined by '|'. */
    private static String readBack(String path) throws Exception {
        File f = new File(path);
        assertTrue(path, f.isFile() && f.getParentFile().getPath().equals("export"));
        StringBuilder s = new StringBuilder();
        Workbook wb = Workbook.getWorkbook(f);
        try {
            Sheet sh = wb.getSheet(0);
            for (int r = 0; r < sh.getRows(); r++) {
                for (int c = 0; c < sh.getColumns(); c++) s.append(c > 0 ? "|" : "").append(sh.getCell(c, r).getContents());
                s.append('\n');
            }
        } finally {
            wb.close();
            // Deleted in finally, so a failing read leaves no file behind.
            f.delete();
        }
        return s.toString();
    }

    @Test
    public void exportsSqlResultAndDataTable() throws Exception {
        TestEnv.start();
        ExportExcelMgr mgr = new ExportExcelMgr();
        // The NULL in the second row comes back as an empty cell, giving 2|.
        assertEquals("ID|NAME\n1|pen\n2|\n", readBack(mgr.exportExcel(
                "SELECT 1 AS ID, 'pen' AS NAME FROM DUAL UNION ALL SELECT 2, NULL FROM DUAL")));

        DataTable dt = new DataTable("dt", new String[] {"CODE", "DESC"});
        for (String[] v : new String[][] {{"A", "first"}, {"B", "second"}}) {
            HashMap<String, String> row = new HashMap<String, String>();
            row.put("CODE", v[0]);
            row.put("DESC", v[1]);
            dt.addRow(row);
        }
        assertEquals("CODE|DESC\nA|first\nB|second\n", readBack(mgr.exportExcel(dt)));
    }

    @Test
    public void exportsHeaderOnlyForEmptyResult() throws Exception {
        TestEnv.start();
        assertEquals("ID|NAME\n", readBack(new ExportExcelMgr().exportExcel(
                "SELECT 1 AS ID, 'pen' AS NAME FROM DUAL WHERE 1 = 0")));
    }

    @Test
    public void failedReadIsNotExported() throws Exception {
        TestEnv.start();
        clsThreadLocalConnection tlc = new clsThreadLocalConnection();
        // Binds a connection to this thread, so the lazy setting below applies to the thread's
        // connection that the export reads through.
        tlc.setResource(tlc.getConnection("ProductionDB"));
        // Without lazy execution H2 would compute every row at execute time and fail before the
        // export starts; lazily, the second row's 1 / (2 - 2) fails during the fetch.
        tlc.getResource().createStatement().execute("SET LAZY_QUERY_EXECUTION TRUE"); // rows are read on fetch, as Oracle does
        try {
            new ExportExcelMgr().exportExcel("SELECT 1 / (N - 2) AS Q FROM (SELECT 1 AS N FROM DUAL UNION ALL SELECT 2 FROM DUAL)");
            fail("a division by zero on the second row was exported");
        } catch (biException e) {
        } finally {
            // Releases the thread's connection even when the assertion fails.
            tlc.setClear();
        }
    }
}
