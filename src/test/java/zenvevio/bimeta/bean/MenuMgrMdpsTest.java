/*
 * Runs the same grant checks under the MDPS menu setting, where grants also come through union
 * codes and images come from the mdps skin folder. Users log in once per class, after the settings
 * copy has been started. shown turns each menu's HTML into the comma list of granted ids, in TOP
 * or LEFT order.
 */
package zenvevio.bimeta.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zenvevio.bimeta.bean.MenuMgrTest.*;

import org.junit.BeforeClass;
import org.junit.Test;

import zenvevio.bimeta.authority.AuthorityMgr;
import zenvevio.bimeta.param.BiSession;

/** Menu MDPS: clsMenuMgr picks clsMenuMgrforMDPS, which also grants by union codes. */
public class MenuMgrMdpsTest {

    @BeforeClass
    public static void load() throws Exception {
        startWithMenu("MDPS");
        loginBoth();
    }

    @Test
    public void menusListOnlyGrantedRowsAndUnionGrants() throws Exception {
        MenuMgr menu = new MenuMgr();
        String top = menu.getTopMenu(kim);
        assertEquals("MTOP0001,MSUB0011", shown(top, TOP));
        assertTrue(top.contains("/bimeta/images/mdps/menu/"));
        assertEquals("SLEF0001,SLEF0011", shown(menu.getLeftMenu("MTOP0001", kim), LEFT));

        // Unlike the DEFAULT and BDS settings, lee also sees MTOP0003 here, through a union code.
        assertEquals("MTOP0002,MTOP0003", shown(menu.getTopMenu(lee), TOP));
        assertEquals("SLEF0002", shown(menu.getLeftMenu("MTOP0001", lee), LEFT));
    }

    @Test
    public void listsOfCodesMatchEachCode() throws Exception {
        // yoon's parts P30,P12 (P12 in AP1's list P11,P12) and titles T30,T20
        BiSession yoon = new AuthorityMgr().checkAuthentication("yoon", "pw1", "10.0.0.7", "Y").getBiSession();
        MenuMgr menu = new MenuMgr();
        // A stored list of codes grants access when one of its entries equals one of yoon's codes,
        // as P12 does, so all three top menus and MSUB0011 appear.
        assertEquals("MTOP0001,MTOP0002,MTOP0003,MSUB0011", shown(menu.getTopMenu(yoon), TOP));
        assertEquals("SLEF0001,SLEF0002", shown(menu.getLeftMenu("MTOP0001", yoon), LEFT));
    }
}
