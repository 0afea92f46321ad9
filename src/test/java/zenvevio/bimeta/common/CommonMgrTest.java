/*
 * Runs stored SQL by id through CommonMgr against the save.sql data, binding values given as
 * parallel value and type arrays. getMetaSQLData reads, with overloads for a named data source and
 * for text replacements, and doMetaSQL writes and returns the row count. A second test checks that
 * a database refusing connections makes a JDBC read throw biException.
 */
package zenvevio.bimeta.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.h2.jdbcx.JdbcDataSource;

import org.junit.Test;

import zenvevio.bimeta.TestEnv;
import zenvevio.bimeta.db.DataTable;
import zenvevio.bimeta.db.clsQueryMgrforJDBC;
import zenvevio.bimeta.exception.biException;

/** J23: stored SQL by id (METASQL) with bound values. */
public class CommonMgrTest {

    @Test
    public void storedSqlByIdWithBoundValues() throws Exception {
        TestEnv.load("/zenvevio/bimeta/save/save.sql");
        CommonMgr cm = new CommonMgr();
        DataTable dt = cm.getMetaSQLData("SV_LIST", new String[] {"G1"}, new String[] {"text"});
        assertEquals(2, dt.getRowCount());
        assertEquals("Nut", dt.getData(1, "ITEMNAME"));
        // The four-argument form names the data source MetaDB; getData(0, 1) reads the first row
        // by column index.
        assertEquals("Gear", cm.getMetaSQLData("SV_GET", new String[] {"B01"}, new String[] {"text"}, "MetaDB").getData(0, 1));

        // Sets QTY to 25 for both G1 rows.
        assertEquals(2, cm.doMetaSQL("SV_SETQTY", new String[] {"25", "G1"}, new String[] {"number", "text"}));
        // #ORDER# in the stored SQL is replaced by the given ORDER BY text before the query runs.
        dt = cm.getMetaSQLData("SV_BYQTY", new String[] {"25"}, new String[] {"number"},
                new String[] {"#ORDER#"}, new String[] {"ORDER BY ITEMNO DESC"});
        // B01 also has QTY 25 in the save data, so three rows come back in descending ITEMNO
        // order.
        assertEquals("3 B01 A02 A01", dt.getRowCount() + " " + dt.getData(0, 0) + " " + dt.getData(1, 0) + " " + dt.getData(2, 0));
    }

    /**
     * The timeout fails the test if the call hangs instead of failing.
     */
    @Test(timeout = 10000)
    public void unavailableDatabaseFailsTheCall() throws Exception {
        TestEnv.start();
        JdbcDataSource down = new JdbcDataSource(); // a database that refuses every connection
        // IFEXISTS=TRUE stops H2 from creating the database down, which never exists.
        down.setURL("jdbc:h2:mem:down;IFEXISTS=TRUE");
        ((Context) new InitialContext().lookup("java:comp/env")).bind("DownDB", down);
        try {
            new clsQueryMgrforJDBC().ExecSQLDS("SELECT 1 FROM DUAL", "DownDB");
            fail("read from a database that is down");
        } catch (biException e) {
        }
    }
}
