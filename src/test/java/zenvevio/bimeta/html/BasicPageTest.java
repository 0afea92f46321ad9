package zenvevio.bimeta.html;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;


/** J11: a basic page (B) shows the first row of its query, each value under its own label. */
public class BasicPageTest {

    @BeforeClass
    public static void load() throws Exception {
        Pages.load("basic");
    }

    @Test
    public void basicShowsTheFirstRowByField() throws Exception {
        String html = Pages.render("BHTM0001");
        assertTrue(html, html.contains("SetTitle(\"Latest item\")"));
        // The order row adds no column, so values are looked up by field, not by meta row index.
        assertTrue(html, html.contains("ID='txtNAME' style='width:100;' title='Bolt'>Bolt</span>"));
        assertTrue(html, html.contains("ID='txtGRADE' style='width:100;' title='Silver'>"));
    }

    @Test
    public void encryptedValueIsDecodedOnceThenGetsItsUnit() throws Exception {
        String html = Pages.render("BHTM0001");
        assertTrue(html, html.contains("ID='txtWEIGHT' style='width:100;' title='42 kg'>"));
    }

    @Test
    public void valueWiderThanItsControlIsCut() throws Exception {
        String html = Pages.render("BHTM0002");
        assertTrue(html, html.contains("style='width:6;' title='A1'>..</span>"));
    }

    @Test
    public void lengthCheckNamesTheFieldByItsDescription() throws Exception {
        String html = Pages.render("BHTM0001");
        assertTrue(html, html.contains("onblur=\"if(this.value!='') ChkLength(this, 'Key', 10 );\""));
    }
}
