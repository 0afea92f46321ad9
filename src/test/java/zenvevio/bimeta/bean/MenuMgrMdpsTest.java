package zenvevio.bimeta.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zenvevio.bimeta.bean.MenuMgrTest.*;

import org.junit.BeforeClass;
import org.junit.Test;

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

        assertEquals("MTOP0002,MTOP0003", shown(menu.getTopMenu(lee), TOP));
        assertEquals("SLEF0002", shown(menu.getLeftMenu("MTOP0001", lee), LEFT));
    }
}
