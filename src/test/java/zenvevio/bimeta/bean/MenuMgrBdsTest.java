/*
 * Repeats the menu grant checks under the BDS menu setting: the JVM starts on a settings copy
 * whose Menu key is BDS, and then the users log in against auth.sql. getTopMenu and getLeftMenu
 * return HTML, and shown reduces it to the menu ids it contains, so each assertion lists exactly
 * the granted ids in TOP or LEFT order.
 */
package zenvevio.bimeta.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zenvevio.bimeta.bean.MenuMgrTest.*;

import org.junit.BeforeClass;
import org.junit.Test;

import zenvevio.bimeta.authority.AuthorityMgr;
import zenvevio.bimeta.param.BiSession;

/** Menu BDS: clsMenuMgr picks clsMenuMgrforBDS and the skin "bds". */
public class MenuMgrBdsTest {

    @BeforeClass
    public static void load() throws Exception {
        startWithMenu("BDS");
        loginBoth();
    }

    @Test
    public void menusListOnlyGrantedRows() throws Exception {
        // The session's MENU value names the skin folder that appears in the image paths below.
        assertEquals("bds", kim.getString("MENU"));
        MenuMgr menu = new MenuMgr();
        String top = menu.getTopMenu(kim);
        assertEquals("MTOP0001,MSUB0011", shown(top, TOP));
        assertTrue(top.contains("/bimeta/images/bds/menu/top_back.gif"));
        assertEquals("SLEF0001,SLEF0011", shown(menu.getLeftMenu("MTOP0001", kim), LEFT));

        assertEquals("MTOP0002", shown(menu.getTopMenu(lee), TOP));
        assertEquals("SLEF0002", shown(menu.getLeftMenu("MTOP0001", lee), LEFT));
    }

    @Test
    public void subMenuWithoutItsTopMenu() throws Exception {
        // jung is granted a sub menu without its top menu, yet the top bar still lists MSUB0011 on
        // its own.
        BiSession jung = new AuthorityMgr().checkAuthentication("jung", "pw1", "10.0.0.8", "J").getBiSession();
        assertEquals("MSUB0011", shown(new MenuMgr().getTopMenu(jung), TOP));
    }
}
