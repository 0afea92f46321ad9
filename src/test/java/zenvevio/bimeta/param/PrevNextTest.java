/*
 * Checks the SQL caching behind prev/next navigation. With $[PREVNEXTVIEW] set to Whole in the
 * session, rendering LSVI0001 stores its SQL in METASQLCACHE under the login and program id.
 * SqlCacheMgr.getLocation reads that cache to build the link to another row. One test renders a
 * paged list through PageInfo and MetaMgr; the other renders with paging turned off through
 * TestEnv.render.
 */
package zenvevio.bimeta.param;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

import zenvevio.bimeta.TestEnv;
import zenvevio.bimeta.bean.MetaMgr;
import zenvevio.bimeta.bean.PageInfo;
import zenvevio.bimeta.dev.NullHttpServletRequest;

/** J22: a list render with $[PREVNEXTVIEW] Whole caches its SQL; getLocation walks its rows. */
public class PrevNextTest {

    @BeforeClass
    public static void load() throws Exception {
        TestEnv.load("/zenvevio/bimeta/save/save.sql");
    }

    @Test
    public void listCachesItsSqlAndLocationGivesRowN() throws Exception {
        NullHttpServletRequest req = TestEnv.request("0000000000000", "TESTUSER01");
        // The list is rendered as after a post.
        req.setMethod("POST");
        ((BiSession) req.getSession().getAttribute("BiSession")).setAttribute("$[PREVNEXTVIEW]", "Whole");
        MetaInfo mi = new MetaInfo();
        mi.setStrProID("LSVI0001");
        PageInfo pi = new PageInfo(req, mi);
        pi.setStrAddWhere("tSVITEM.GRPNO = 'G1'"); // a string literal in the cached SQL
        pi.set();
        assertTrue(new MetaMgr().getHtmlPage(mi).contains("Bolt"));
        String cached = TestEnv.rows("SELECT SQL FROM METASQLCACHE WHERE LOGINID = '0000000000000' AND PROID = 'LSVI0001'");
        assertTrue(cached, cached.contains("tSVITEM.GRPNO = 'G1'"));

        // Row 2 of the G1-filtered list is A02. The link carries that key as a KeyCode and the new
        // ListNo as a Param, both in the field@type@value@table form.
        assertEquals("list.jsp?KeyCode=ITEMNO@text@A02@SVITEM&Param=ListNo@text@2@SVITEM", location("2"));
        // Row 3 is past the filtered rows, which gives "zero"; a list number that is not numeric
        // gives "fail".
        assertEquals("zero", location("3"));
        assertEquals("fail", location("x"));
    }

    @Test
    public void listWithoutPagingCachesItsSqlToo() throws Exception {
        NullHttpServletRequest req = TestEnv.request("0000000000000", "TESTUSER01");
        ((BiSession) req.getSession().getAttribute("BiSession")).setAttribute("$[PREVNEXTVIEW]", "Whole");
        MetaInfo mi = new MetaInfo();
        mi.setStrProID("LSVI0001");
        mi.setChkPaging(false);
        assertTrue(TestEnv.render(mi, req).contains("Gear"));
        // Without the G1 filter, row 3 of the list is B01.
        assertEquals("list.jsp?KeyCode=ITEMNO@text@B01@SVITEM&Param=ListNo@text@3@SVITEM", location("3"));
    }

    /** Where the list page sends a user on row 1 (ITEMNO A01) of LSVI0001 who asks for row listNo. */
    private static String location(String listNo) throws Exception {
        // These properties are what getLocation reads: login, program, the current row's key and
        // list number, the target URL and the requested row.
        Properties p = new Properties();
        p.setProperty("LoginID", "0000000000000");
        p.setProperty("ProID", "LSVI0001");
        p.setProperty("KeyCode", "ITEMNO@text@A01@SVITEM");
        p.setProperty("Param", "ListNo@text@1@SVITEM");
        p.setProperty("URL", "list.jsp");
        p.setProperty("ListNo", listNo);
        return new SqlCacheMgr().getLocation(p);
    }
}
