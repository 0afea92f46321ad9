/*
 * Renders the help page HHTM0001 once, as after a search post, and shares the HTML among the first
 * two tests; the other tests render HHTM0002 and HHTM0003. The search parameters describe two
 * ¶-separated fields: NAME compared with like and SERIAL compared with =. Only searchtxtNAME gets
 * a value, "o". The expected rows are B2 and C3 with their grade names, a total of 2, and no A1.
 */
package zenvevio.bimeta.html;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.BeforeClass;
import org.junit.Test;

import zenvevio.bimeta.dev.NullHttpServletRequest;

/** J12: a help (code look-up) page after a search post. */
public class HelpPageTest {

    private static String html;

    @BeforeClass
    public static void searchItemsNamedLikeO() throws Exception {
        Pages.load("help");
        NullHttpServletRequest request = Pages.request("MetaSearchTableName", "ITEMS¶ITEMS",
                "MetaSearchFieldName", "NAME¶SERIAL", "MetaSearchFieldOperater", "like¶=", "MetaSearchFieldType", "text¶text",
                "MetaSearchFieldID", "searchtxtNAME¶searchtxtSERIAL", "MetaSearchSScript", "¶ENCRYPT†0†LABEL†Serial no",
                "searchtxtNAME", "o");
        // Pages.request builds a GET request, so the method is switched to make the render take
        // the search-post path.
        request.setMethod("POST");
        html = Pages.render("HHTM0001", request);
    }

    @Test
    public void searchListsTheMatchingRowsWithCodeNames() throws Exception {
        assertTrue(html, html.contains("<title>Find item</title>"));
        assertTrue(html, html.contains("title='B2' >B2") && html.contains("title='Silver' >Silver"));
        assertTrue(html, html.contains("title='C3' >C3") && html.contains("title='Gold' >Gold"));
        // A1 must not appear anywhere in the markup, not only in the rows.
        assertFalse(html, html.contains("A1"));
        // The hidden TotalCnt field carries the count of matching rows.
        assertTrue(html, html.contains("name='TotalCnt' value='2'"));
    }

    // A first column that is neither text nor checkbox has no sort event; the label of an
    // ENCRYPT search field comes from LABEL; the top bar takes refresh and close from flags 3 and 4.
    @Test
    public void headerLabelAndTopButtons() throws Exception {
        assertTrue(html, html.contains("width='80' onclick=\"\" >Note</TD>"));
        assertTrue(html, html.contains(">Serial no</span>"));
        assertTrue(html, html.contains("btnTopClose"));
        // Only the close button is shown; neither a refresh button nor a register button may
        // appear.
        assertFalse(html, html.contains("btnTopRefresh") || html.contains("btnTopRegister"));
    }

    @Test
    public void requestComboWithoutItsParameterRendersThePage() throws Exception {
        String page = Pages.render("HHTM0002");
        // HHTM0002 is rendered with no parameters, yet its combo must still be filled and the
        // window resized to width 531.
        assertTrue(page, page.contains("<option value='S1'  >Silver</option>") && page.contains("self.resizeTo(531"));
    }

    @Test
    public void pageErrorReachesTheCaller() throws Exception {
        try {
            Pages.render("HHTM0003");
            fail("HHTM0003 rendered");
        } catch (Exception e) {
            // The configuration error from rendering must reach the caller as an exception whose
            // message ends with the item name in brackets.
            assertTrue(e.getMessage(), e.getMessage().endsWith("MetaConfig의 Button 정보가 부족합니다. [Item name]"));
        }
    }
}
