/*
 * Checks the input page DMEM0001 and two variants as ListPageTest.render produces them, after one
 * class-wide load of input.sql. With no KeyCode the form has empty text fields, and its combos
 * list the G and R options. With KeyCode MEMNO@text@M1@MEMBERS the fields carry the M1 row's
 * values, and each combo marks its chosen value through a VAL attribute. The last test renders
 * through TestEnv directly so it can then count the METASQL tables left in the page settings.
 */
package zenvevio.bimeta.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import zenvevio.bimeta.TestEnv;
import zenvevio.bimeta.param.MetaInfo;

/** J9: the input page DMEM0001, empty for an insert and bound to the KeyCode's row for an update. */
public class InputPageTest {

    @BeforeClass
    public static void load() throws Exception {
        // Runs once before any test, so every test in the class sees the same loaded rows.
        TestEnv.load("/zenvevio/bimeta/bean/input.sql");
    }

    /**
     * Expected option tags of the two combos; the insert page and the update page must both list
     * all four, so binding a row keeps every choice.
     */
    static final String[] OPTIONS = {"<option value='G1'>Silver</option>", "<option value='G2'>Gold</option>",
            "<option value='R1'>Seoul</option>", "<option value='R2'>Busan</option>"};

    @Test
    public void emptyForInsertWithCombosFromTheirCodeTables() throws Exception {
        String html = ListPageTest.render("DMEM0001", "editor");
        assertTrue(html, html.contains("<form method=post name=InputForm0"));
        assertTrue(html, html.contains("name='txtMEMNO'") && html.contains("name='txtMEMNAME'"));
        for (String option : OPTIONS) assertTrue(html, html.contains(option));
        // Values of the M1 row must not appear in the empty insert form.
        assertFalse(html, html.contains("Kim") || html.contains("CARD-77"));
    }

    @Test
    public void boundToTheKeyCodesRowForUpdate() throws Exception {
        // The KeyCode is split on '@' into field, type, value and table, the same shape
        // PageInfoTest turns into a WHERE.
        String html = ListPageTest.render("DMEM0001", "editor", "KeyCode", "MEMNO@text@M1@MEMBERS");
        assertTrue(html, html.contains("value='M1'") && html.contains("value='Kim'") && html.contains("value='CARD-77'"));
        // Combos show the bound row's selection as VAL attributes, while their options keep plain
        // value attributes.
        assertTrue(html, html.contains("VAL='G2'") && html.contains("VAL='R2'"));
        for (String option : OPTIONS) assertTrue(html, html.contains(option));
    }

    @Test
    public void groupedAndOrderedInputPageIsBound() throws Exception {
        String html = ListPageTest.render("DMEM0002", "editor", "KeyCode", "MEMNO@text@M1@MEMBERS");
        assertTrue(html, html.contains("value='Kim'"));
    }

    @Test
    public void unknownProgramIdEndsInItsError() throws Exception {
        String message = ListPageTest.error("DNONE001", "editor");
        assertTrue(message, message.contains("존재하지 않는 프로그램 ID입니다."));
    }

    @Test
    public void twoFieldsShareOneMetaSqlAndAPassOrderTakesItsDirection() throws Exception {
        MetaInfo mi = new MetaInfo();
        mi.setStrProID("DMEM0003");
        String html = TestEnv.render(mi, TestEnv.request("editor", "TESTUSER01", "KeyCode", "MEMNO@text@M1@MEMBERS"));
        assertTrue(html, html.contains("value='Kim'") && html.contains("value='G2'"));
        int metaSql = 0;
        // Counts the tables named MEM_ONE in the page's METASQL data; exactly one means the two
        // fields sharing that METASQL got one table between them, not one each.
        for (int i = 0; i < mi.getDsMeta().getTableCount(); i++) if (mi.getDsMeta().get(i).getTableName().equals("MEM_ONE")) metaSql++;
        assertEquals(1, metaSql);
    }
}
