package zenvevio.bimeta.html;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.BeforeClass;
import org.junit.Test;

import zenvevio.bimeta.TestEnv;
import zenvevio.bimeta.param.MetaInfo;

/** J14: a composite page (C) with a list and an input sub-page, and a union (U) list. */
public class CompositePageTest {

    @BeforeClass
    public static void load() throws Exception {
        Pages.load("composite");
    }

    // PageInfo sets a page size only for L and H programs, so the JSP of a C or U page sets it.
    private static String render(String proId) throws Exception {
        MetaInfo metaInfo = new MetaInfo();
        metaInfo.setStrProID(proId);
        metaInfo.setIntPageSize(10);
        return TestEnv.render(metaInfo, Pages.request());
    }

    @Test
    public void compositeShowsItsListAndInputSubPages() throws Exception {
        String html = render("CHTM0001");
        // The list sub-page: its rows with code names, its scripts prefixed by its form name.
        assertTrue(html, html.contains("onClick=\"ListForm1_goDetail('','')\"  title='A1'>A1</TD>"));
        assertTrue(html, html.contains("title='Gold'>Gold</TD>") && html.contains("title='Silver'>Silver</TD>"));
        // The input sub-page: an empty form with the grade combo from the code table.
        assertTrue(html, html.contains("<form method=post name=InputForm2 ") && html.contains("name='txtNAME'"));
        assertTrue(html, html.contains("name='cmbGRADE'") && html.contains("<option value='S1'>Silver</option>"));
    }

    @Test
    public void unionShowsBothLists() throws Exception {
        String html = render("UHTM0001");
        // The second list's rows are put into the first list's grid, after its rows.
        int silver = html.indexOf("title='Silver'>Silver</TD>");
        int anvil = html.indexOf("onClick=\"goDetail('','')\" >Anvil</TD>");
        assertTrue(html, html.contains("title='Gold'>Gold</TD>") && silver > 0 && anvil > silver);
        assertTrue(html, html.indexOf(">Bolt</TD>") > anvil && html.indexOf("</TABLE></DIV>") > anvil);
    }

    @Test
    public void unionRowErrorReachesTheCaller() throws Exception {
        try {
            render("UHTM0002");
            fail("UHTM0002 rendered");
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().contains("genControlListPageforUnion :::: "));
        }
    }
}
