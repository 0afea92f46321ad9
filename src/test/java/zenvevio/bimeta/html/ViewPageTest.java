package zenvevio.bimeta.html;

import static org.junit.Assert.assertTrue;

import org.junit.Test;


/** J10: a view page (V) bound to the KeyCode's row, with the code column shown by name. */
public class ViewPageTest {

    @Test
    public void viewShowsTheKeyCodeRowWithItsCodeName() throws Exception {
        Pages.load("view");
        String html = Pages.render("VHTM0001", "KeyCode", "CODE@text@B2@ITEMS");
        assertTrue(html, html.contains("name='txtCODE' style='width:100;") && html.contains("value='B2'"));
        assertTrue(html, html.contains("value='Bolt'"));
        assertTrue(html, html.contains("id='ViewtxtGRADE'") && html.contains("value='Silver'"));
        assertTrue(html, !html.contains("Anvil"));
    }
}
