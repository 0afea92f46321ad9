package zenvevio.bimeta.bean;

import zenvevio.bimeta.jb.menumgr.clsMenuMgr;
import zenvevio.bimeta.param.BiSession;

/**
 * 
 * <b>Class Description</b> MenuMgr.java<br>
 * <p/>
 * <br>
 * 메타데이터 어플리케이션 전용 메뉴관리자<br>
 * 1. 좌측메뉴 생성<br>
 * 2. 상단메뉴 생성<br>
 * <br>
 * <br>
 * 
 */
public class MenuMgr {
    
    
    public MenuMgr(){}

    /**
     * 
     * 상단메뉴 만들기<br>
     * 
     * @return String
     * @param bises
     *            BiSession
     */
    public String getTopMenu(BiSession bises) throws Exception {
        clsMenuMgr topMenu = new clsMenuMgr();

        return topMenu.genTopMenu(bises);
    } 

    /**
     * 
     * 좌측메뉴 만들기
     * 
     * @param proid
     * @param bises
     *            BiSession
     * @return String
     * @throws Exception
     */
    public String getLeftMenu(String proid, BiSession bises) throws Exception {
        clsMenuMgr leftMenu = new clsMenuMgr();

        return leftMenu.genLeftMenu(proid, bises);
    }

} // END of MenuMgr class
