package zenvevio.bimeta.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import zenvevio.bimeta.TestEnv;
import zenvevio.bimeta.authority.AuthorityMgr;
import zenvevio.bimeta.param.BiSession;

/** Menus with the shipped setting Menu DEFAULT; MenuMgrBdsTest and MenuMgrMdpsTest start with BDS and MDPS. */
public class MenuMgrTest {

    static final String[] TOP = {"MTOP0001", "MTOP0002", "MTOP0003", "MSUB0011"};
    static final String[] LEFT = {"SLEF0001", "SLEF0002", "SLEF0011"};
    static BiSession kim, lee;

    /** Starts this JVM on a copy of the settings folder whose Menu key is the given value. */
    static void startWithMenu(String menu) throws Exception {
        TestEnv.startWith("<Menu>DEFAULT</Menu>", "<Menu>" + menu + "</Menu>");
    }

    static void loginBoth() throws Exception {
        TestEnv.load("/zenvevio/bimeta/authority/auth.sql");
        kim = new AuthorityMgr().checkAuthentication("kim", "pw1", "10.0.0.1", "K").getBiSession();
        lee = new AuthorityMgr().checkAuthentication("lee", "pw2", "10.0.0.2", "L").getBiSession();
    }

    /** The ids among the given ones that the menu HTML shows. */
    static String shown(String html, String[] ids) {
        List<String> found = new ArrayList<>();
        for (String id : ids) if (html.contains("'" + id + "'")) found.add(id);
        return String.join(",", found);
    }

    @BeforeClass
    public static void load() throws Exception {
        loginBoth();
    }

    @Test
    public void menusListOnlyGrantedRows() throws Exception {
        MenuMgr menu = new MenuMgr();
        String top = menu.getTopMenu(kim);
        assertEquals("MTOP0001,MSUB0011", shown(top, TOP));
        assertTrue(top.contains("/bimeta/images/DEFAULT/menu/top_menu_tab.gif"));
        assertTrue(top.contains("goFirstPage('/sales.jsp?proid=MTOP0001')"));
        assertEquals("SLEF0001,SLEF0011", shown(menu.getLeftMenu("MTOP0001", kim), LEFT));

        assertEquals("MTOP0002", shown(menu.getTopMenu(lee), TOP));
        assertEquals("SLEF0002", shown(menu.getLeftMenu("MTOP0001", lee), LEFT));
    }

    @Test
    public void codesMatchOnlyWholeCodes() throws Exception {
        // han's part P1, title T2 and position S2 are only parts of P10, T20 and S20
        BiSession han = new AuthorityMgr().checkAuthentication("han", "pw1", "10.0.0.6", "H").getBiSession();
        MenuMgr menu = new MenuMgr();
        assertEquals("", shown(menu.getTopMenu(han), TOP));
        assertEquals("", shown(menu.getLeftMenu("MTOP0001", han), LEFT));
    }
}
