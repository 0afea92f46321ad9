/*
 * Renders list pages through TestEnv the way a JSP page would, and checks the produced HTML by
 * substring. render is the shared entry point, also used by InputPageTest: it logs a user in,
 * sends the request as POST when parameters are given and fixes the page size at 2, so a three-row
 * table yields two pages. error turns a failing render into its message, and rows counts grid rows
 * by their contentTR id. The users mgr and clerk differ in list level, and clerk's level 0000
 * limits the rows to the user's own.
 */
package zenvevio.bimeta.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import zenvevio.bimeta.TestEnv;
import zenvevio.bimeta.dev.NullHttpServletRequest;
import zenvevio.bimeta.param.MetaInfo;

/** J8: the list page LORD0001 rendered from a request, as a JSP page does. */
public class ListPageTest {

    @BeforeClass
    public static void load() throws Exception {
        TestEnv.load("/zenvevio/bimeta/bean/list.sql");
    }

    /** Logs the user in, builds the page settings from the posted parameters and renders the page. */
    static String render(String proId, String login, String... params) throws Exception {
        NullHttpServletRequest request = TestEnv.request(login, "TESTUSER01", params);
        // A request with parameters is sent as POST and one without as GET, so a first load and a
        // postback take different paths when the page settings are built.
        request.setMethod(params.length > 0 ? "POST" : "GET");
        MetaInfo metaInfo = new MetaInfo();
        metaInfo.setStrProID(proId);
        // A page size of 2 instead of the default 15 (see PageInfoTest) makes LORD0001's three
        // orders span two pages.
        metaInfo.setIntPageSize(2);
        return TestEnv.render(metaInfo, request);
    }

    /** The message the render of the page ends in. */
    static String error(String proId, String login) throws Exception {
        try {
            render(proId, login);
        } catch (Exception e) {
            return e.getMessage();
        }
        // Reached only when the render succeeds, which fails the calling test with the program and
        // the login named.
        throw new AssertionError(proId + " rendered for " + login);
    }

    static int rows(String html) {
        // The -1 limit keeps trailing empty pieces, so the number of pieces minus one equals the
        // number of markers even when a marker ends the string; e.g. two markers give three
        // pieces, so 2.
        return html.split("id='contentTR'", -1).length - 1;
    }

    @Test
    public void listShowsSearchFormGridCodeNamesTotalAndPaging() throws Exception {
        String html = render("LORD0001", "mgr");
        assertTrue(html, html.contains("NAME='searchtxtORDNAME'"));
        assertTrue(html, html.contains(">Order no</TD>") && html.contains(">Category</TD>"));
        assertEquals(2, rows(html));
        assertTrue(html, html.contains(">O1") && html.contains(">Red kite") && html.contains(">Ordered") && html.contains(">Toys"));
        assertTrue(html, html.contains(">O2") && html.contains(">Shipped") && !html.contains(">O3"));
        assertTrue(html, html.contains(">010-1234-5678") && html.contains(">02-1234-5678"));
        // The total counts all three orders even though only two fit on page 1.
        assertTrue(html, html.contains("전체 3 건"));
        // Page 1 is drawn as the current page, and a link to page 2 is offered.
        assertTrue(html, html.contains("<font color='#A86845'> [1]</font>") && html.contains("CurrentPage=2"));

        // The second page of the first block holds the remaining third order.
        html = render("LORD0001", "mgr", "CurrentPage", "2", "CurrentBlock", "1");
        assertEquals(1, rows(html));
        assertTrue(html, html.contains(">O3") && html.contains(">Atlas") && html.contains(">Books"));
    }

    @Test
    public void searchNarrowsTheRows() throws Exception {
        // A search is posted as parallel MetaSearch* fields with one entry per search control;
        // here there is a single control, a like search on ORDNAME.
        String html = render("LORD0001", "mgr", "MetaSearchTableName", "ORDERS", "MetaSearchFieldName", "ORDNAME",
                "MetaSearchFieldOperater", "like", "MetaSearchFieldType", "text", "MetaSearchFieldID", "searchtxtORDNAME",
                "MetaSearchSScript", "", "MetaSearchEtcInfo3", "", "MetaSearchEtcInfo4", "null",
                "MetaSearchCtrlPointer", "null", "searchtxtORDNAME", "kite");
        assertEquals(2, rows(html));
        assertTrue(html, html.contains("전체 2 건") && html.contains(">Blue kite") && !html.contains(">Atlas"));
        // The searched text is written back into the search box.
        assertTrue(html, html.contains("value=\"kite\""));
    }

    @Test
    public void listLevel0000ShowsOnlyTheUsersRows() throws Exception {
        String html = render("LORD0001", "clerk");
        assertTrue(html, html.contains("전체 2 건") && html.contains(">Red kite") && html.contains(">Atlas"));
        assertFalse(html, html.contains(">Blue kite"));
    }

    @Test
    public void listLevel0000WithoutAPersonFieldEndsInItsMessage() throws Exception {
        // LORD0002 has no person field, so level 0000 cannot restrict its rows and the render
        // fails with the configuration message.
        String message = error("LORD0002", "clerk");
        assertTrue(message, message.endsWith("권한 설정을 위한 담당자 필드 정보가 없습니다. [MetaConfig]를 확인하세요."));
    }

    @Test
    public void gridWhoseFirstColumnIsNeitherTextNorCheckbox() throws Exception {
        // The same page that fails for clerk renders for mgr, whose level needs no person field.
        String html = render("LORD0002", "mgr");
        assertEquals(2, rows(html));
        assertTrue(html, html.contains(">Order name</TD>") && html.contains(">O1</TD>"));
    }

    @Test
    public void gridErrorReachesTheCaller() throws Exception {
        // An exception raised while building the grid of LORD0003 reaches the caller of render
        // instead of being written into the page.
        String message = error("LORD0003", "mgr");
        assertTrue(message, message.endsWith("MetaConfig의 Client Script 정보가 부족합니다. [Order no]"));
    }
}
