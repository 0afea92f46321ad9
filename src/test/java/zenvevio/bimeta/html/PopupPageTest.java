package zenvevio.bimeta.html;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;


/** J13: a popup input page (P): an empty form with a combo filled from its code table, or bound to the KeyCode's row. */
public class PopupPageTest {

    @BeforeClass
    public static void load() throws Exception {
        Pages.load("popup");
    }

    // The password field gets its control id like a text field (genControlID knew no "password").
    @Test
    public void popupShowsTheEmptyFormWithCodeOptionsAndPassword() throws Exception {
        String html = Pages.render("PHTM0001", "FormName", "InputForm0");
        assertTrue(html, html.contains("<title>New item</title>") && html.contains("btnTopClose"));
        assertTrue(html, html.contains("name='txtNAME'") && html.contains("name='txtPW'"));
        assertTrue(html, html.contains("<option value='G1'>Gold</option><option value='S1'>Silver</option>"));
    }

    @Test
    public void popupBoundByKeyCodeShowsItsRowWithAReadOnlyKeyAndAHiddenPassword() throws Exception {
        String html = Pages.render("PHTM0001", "FormName", "InputForm0", "KeyCode", "CODE@text@K1@ITEMS");
        assertTrue(html, html.contains("value='Kettle'") && html.contains("VAL='S1'"));
        assertTrue(html, html.contains("name='txtCODE' style='width:100; height:;' readonly class=txtBasicDisabled value='K1'"));
        assertTrue(html, html.contains("<input type=password  name='txtPW'") && html.contains("value='pin42'"));
    }
}
