package zenvevio.bimeta.html;

import static org.junit.Assert.assertTrue;

import org.junit.Test;


/** J13: a popup input page (P): an empty form with a combo filled from its code table. */
public class PopupPageTest {

    // The password field gets its control id like a text field (genControlID knew no "password").
    @Test
    public void popupShowsTheEmptyFormWithCodeOptionsAndPassword() throws Exception {
        Pages.load("popup");
        String html = Pages.render("PHTM0001", "FormName", "InputForm0");
        assertTrue(html, html.contains("<title>New item</title>") && html.contains("btnTopClose"));
        assertTrue(html, html.contains("name='txtNAME'") && html.contains("name='txtPW'"));
        assertTrue(html, html.contains("<option value='G1'>Gold</option><option value='S1'>Silver</option>"));
    }
}
