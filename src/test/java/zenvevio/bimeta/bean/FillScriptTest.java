package zenvevio.bimeta.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.BeforeClass;
import org.junit.Test;

import zenvevio.bimeta.TestEnv;
import zenvevio.bimeta.dev.NullHttpServletRequest;
import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.param.BiSession;
import zenvevio.bimeta.param.MetaInfo;

/** J19-J21: combo refill, list-box and text-box fill scripts, hidden search form and title bar. */
public class FillScriptTest {

    @BeforeClass
    public static void setUp() throws Exception {
        TestEnv.load("/zenvevio/bimeta/save/save.sql");
    }

    @Test
    public void comboRefillFromCodeDefinition() throws Exception {
        String js = new MetaMgr().getHtmlPage("SVKIND", "cboKind", "USEYN = ?", "Y", "text", "B", "3", "Y");
        assertTrue(js, js.contains("tobj = parent.document.all.cboKind;"));
        assertTrue(js, js.contains("e1.text=\"Alpha\";\n\te1.value=\"A\";"));
        assertTrue(js, js.contains("e1.text=\"Beta\";\n\te1.value=\"B\";"));
        assertFalse(js, js.contains("Gamma") || js.contains("Delta")); // MQUERYCONDITION, then the bound USEYN
        assertTrue(js, js.contains("cmpval = \"B\";") && js.contains("parent.commitno =3;"));
        try {
            new MetaMgr().getHtmlPage("SVNONE", "cboKind", "USEYN = ?", "Y", "text", "", "3", "Y");
            fail();
        } catch (biException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith(
                    "\uc874\uc7ac\ud558\uc9c0 \uc54a\ub294 \ucf54\ub4dc\uc815\uc758[MCodeDefID]\uc785\ub2c8\ub2e4."));
        }
    }

    @Test
    public void listBoxAndTextBoxScriptsFromMetaSql() throws Exception {
        String list = new MetaMgr().getHtmlForListBox("SV_LIST", "txtNo,txtName", "G1", "text", "", "1");
        assertTrue(list, list.contains("getElementById('txtNo').value = 'A01@A02';"));
        assertTrue(list, list.contains("getElementById('txtName').value = 'Bolt@Nut';"));
        String text = new MetaMgr().getHtmlForTextBox("SV_ONE", "txtName,txtQty", "A02", "text", "AND GRPNO = 'G1'", "1");
        assertTrue(text, text.contains("getElementById('txtName').value = 'Nut';"));
        assertTrue(text, text.contains("getElementById('txtQty').value = '20';\n    parent.run();"));
    }

    @Test
    public void quotesInScriptValuesAreEscaped() throws Exception {
        String js = new MetaMgr().getHtmlPage("SVKIND", "cboKind", "USEYN = ?", "Y", "text", "12\" pipe", "3", "Y");
        assertTrue(js, js.contains("cmpval = \"12\\u0022 pipe\";"));
        new MetaMgr().ExcuteInfo("INSERT INTO SVITEM (ITEMNO, GRPNO, ITEMNAME, QTY) VALUES ('F01', 'G8', 'Pete''s nut', 4)");
        String list = new MetaMgr().getHtmlForListBox("SV_LIST", "txtNo,txtName", "G8", "text", "", "1");
        assertTrue(list, list.contains("getElementById('txtName').value = 'Pete\\u0027s nut';"));
        String text = new MetaMgr().getHtmlForTextBox("SV_ONE", "txtName,txtQty", "F01", "text", "", "1");
        assertTrue(text, text.contains("getElementById('txtName').value = 'Pete\\u0027s nut';"));
    }

    @Test
    public void hiddenSearchFormAndTitleBar() throws Exception {
        NullHttpServletRequest req = TestEnv.request("0000000000000", "TESTUSER01",
                "FormName", "ListForm0", "ProgramID", "LSVI0001", "srchName", "Bolt", "srchGrp", "G1", "srchSize", "3/4\" x 2\"");
        req.setMethod("POST");
        BiSession bises = (BiSession) req.getSession().getAttribute("BiSession");
        MetaInfo mi = new MetaInfo();
        mi.setStrProID("LSVI0001");
        new PageInfo(req, mi).set(); // the list page keeps its search conditions in QryStrInfo

        String form = new MetaMgr().AddHiddenValue(bises, "BackForm", "LSVI0001");
        assertTrue(form, form.startsWith("<FORM NAME=\"BackForm\" METHOD=POST ACTION=\"\">") && form.endsWith("</FORM>\n"));
        assertTrue(form, form.contains("<input type=\"hidden\" name=\"srchName\" value=\"Bolt\">"));
        assertTrue(form, form.contains("<input type=\"hidden\" name=\"srchGrp\" value=\"G1\">"));
        assertTrue(form, form.contains("<input type=\"hidden\" name=\"srchSize\" value=\"3/4&#34; x 2&#34;\">"));
        assertEquals(form, 1, form.split("name=\"ProgramID\"").length - 1);

        String bar = new MetaMgr().genTitleBar("Items", "11001", "List_", "600", "DEFAULT", "/app");
        assertTrue(bar, bar.contains("SetTitle(\"Items\");") && bar.contains("'/app/images/DEFAULT/main/title_sub_01.gif'"));
        assertTrue(bar, bar.contains("List_goToPage_Register();") && bar.contains("List_goToPage_List();") && bar.contains("self.close();"));
        assertFalse(bar, bar.contains("goToPage_Detail") || bar.contains("pageLoadingOnRefresh"));
    }
}
