/*
 * Builds the HTML for the two menus of an analysis board from METAPROID rows. Only programs that
 * the logged-in user can reach through department, title/position or duty mappings are included.
 * Each public generator builds an SQL query from codes in the BiSession and runs it through
 * clsQueryMgrforJDBC. It then hands the resulting DataTable to a private renderer that joins table
 * markup with calls to page-side JavaScript functions. Image URLs are built from the skin and
 * webroot fields, so setMenu has to run first; until then both are null and appear in the URLs as
 * the text null. The top renderer depends on the query's sort order to group submenu rows under
 * their parents.
 */
package zenvevio.bimeta.jb.menumgr;

import zenvevio.bimeta.db.DataTable;
import zenvevio.bimeta.db.clsQueryMgr;
import zenvevio.bimeta.db.clsQueryMgrforJDBC;
import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.param.BiSession;
import zenvevio.bimeta.util.Text;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class clsMenuMgrforBDS implements IMenuMgr {
	/**
	 * Passed as the last argument of both PreSelectSQLDS calls in this class.
	 */
	String strGroupName = "MetaDB";
	
	/**
	 * Together with webroot, forms the prefix webroot/images/skin/menu/ used by every image URL
	 * that the renderers emit.
	 */
	private String skin;
	private String webroot;
	
	/**
	 * Only stores the two path segments; nothing is regenerated, so later genTopMenu or
	 * genLeftMenu calls pick up the new values.
	 */
	public void setMenu(String skin, String webroot){
		this.skin 	= skin;
		this.webroot = webroot;
	}
	/**
	 * OLAP 분석보드용 상단 메뉴HTML
	 * @return
	 */	
	public String genTopMenu(BiSession bises) throws Exception{
		String strHtml = "";	

		StringBuffer strSQLStat = new StringBuffer();		
		// One values list and one types list are shared by every codeListCondition call below.
		// Whatever those calls add to them is turned into the parameter arrays of PreSelectSQLDS,
		// so the calls must stay in the same order as their text in the SQL.
		List<String> values = new ArrayList<String>(), types = new ArrayList<String>();
		strSQLStat.append("SELECT ");
		// genHtmlforTopMenu reads MProID, MDepth, MPROID_REF, MUrl, MTarget and MTitleImage from
		// this column list, so dropping any of them breaks rendering.
		strSQLStat.append("\tMPROID, MPROCATE, MPRONAME , MPROID_MAIN, MPROID_SUB, MPROID_REF, MDEPTH, MRANK, MURL, MTARGET, MTITLEIMAGE ");
		strSQLStat.append("FROM METAPROID ");                 
		strSQLStat.append("WHERE "); 
		strSQLStat.append("\tMProType = 'M' ");                       
		strSQLStat.append("\tAND MStatus = 'A' ");
        // 인증정보 작업한다.		
		strSQLStat.append("\tAND MProID IN ( ");
		
		/* 인증정보 조건 */
		strSQLStat.append("\t\t\t\t\t\t SELECT MProID ");
		strSQLStat.append("\t\t\t\t\t\t FROM METAAUTHPRO");
		strSQLStat.append("\t\t\t\t\t\t WHERE ");
		strSQLStat.append("\t\t\t\t\t\t     /*부서권한*/"); 
		// Department rule: a METAAUTHPRO row of map type 'P' matches when its map code belongs to
		// one of the session's LOGINPART codes.
		strSQLStat.append("\t\t\t\t\t\t     (AUTHMAPTYPE='P' AND AUTHMAPCODE IN (SELECT AUTHPARTMAPCODE FROM METAAUTHPARTMAP WHERE " + Text.codeListCondition("PARTCODE", bises.getSessionCode("$[LOGINPART]",1), values, types) + ")) ");
		strSQLStat.append("\t\t\t\t\t\t     /*직급,직위권한*/");
		strSQLStat.append("\t\t\t\t\t\t     OR ( ");
		// Title rule: a METAAUTHPRO row of type 'T' matches through the session's LOGINTITLE
		// codes. This parenthesis stays open so that a position condition can be added inside it.
		strSQLStat.append("\t\t\t\t\t\t     \t\t\tAUTHMAPTYPE='T' AND AUTHMAPCODE IN (SELECT AUTHTITLEMAPCODE FROM METAAUTHTITLEMAP WHERE " + Text.codeListCondition("TITLECODE", bises.getSessionCode("$[LOGINTITLE]",1), values, types) + "  ");
		// The position alternative is added only when the session has a LOGINPOSITION code; with
		// none, the title codes alone decide the 'T' rule.
		if(!bises.getSessionCode("$[LOGINPOSITION]", 1).equals("")){
			strSQLStat.append("\t\t\t\t\t\t     \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tOR " + Text.codeListCondition("POSITIONCODE", bises.getSessionCode("$[LOGINPOSITION]",1), values, types) + " ");
		}
		// Closes the AUTHMAPCODE IN subquery and, on the next line, the type 'T' group; both
		// appends are needed whether or not the position branch ran.
		strSQLStat.append("\t\t\t\t\t\t     \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t ) ");
		strSQLStat.append("\t\t\t\t\t\t     \t) "); 
		strSQLStat.append("\t\t\t\t\t\t     /*담당업무권한*/");
		// The duty rule is added only for a non-empty LOGINDUTY. Without this check, a blank duty
		// would produce IN ('') and the SQL would differ.
		if(!bises.getSessionCode("$[LOGINDUTY]", 1).equals("")){
			// The duty codes are inlined rather than bound. For LOGINDUTY "D1,D2", toSqlList gives
			// D1','D2, and the surrounding quotes make it IN ('D1','D2').
			strSQLStat.append("\t\t\t\t\t\t     OR (AUTHMAPTYPE='D' AND AUTHMAPCODE IN ('"+toSqlList(bises.getSessionCode("$[LOGINDUTY]",1))+"')) ");
		}
		strSQLStat.append("\t\t\t\t\t\t) ");
		// Sorting by MProID_Ref within each depth keeps the children of one parent adjacent, which
		// the renderer needs to open one submenu DIV per parent. TO_NUMBER makes rank 10 follow
		// rank 9 instead of falling between 1 and 2.
		strSQLStat.append("ORDER BY MDepth, MProID_Ref,  TO_NUMBER(MRank) ");       
		
		clsQueryMgr objCom = new clsQueryMgrforJDBC();
		try {
			// The query runs inside the try only so that a biException reaches the caller
			// unchanged; other exceptions leave through the throws clause.
			DataTable dtMenu = objCom.PreSelectSQLDS(strSQLStat.toString(), values.toArray(new String[0]), types.toArray(new String[0]), strGroupName);
			
			//DataTable메뉴 데이테를 OLAP용 HTML로 변환		
			strHtml = genHtmlforTopMenu(dtMenu);
		} catch (biException ex) {
			throw ex;
		}

		return strHtml;
    	
	}
	
	/**
	 * OLAP용 HTML생성
	 * @param dt(DataTnable)
	 * @return
	 */
	 private String genHtmlforTopMenu(DataTable dt){		
			 
		// Renders rows in a single pass into three buffers and assembles them afterwards. Depth
		// "0" rows fill the main strip, depth "1" rows fill submenu DIVs, and depth "T" rows fill
		// the small right-hand strip. Rows of any other depth are ignored.
		int iCnt = 0;
		
		String strMProID_Ref 	= "";		
		String strMProID_Top 	= "";

		StringBuffer strHtml   	   			= new StringBuffer();		
		StringBuffer strHtmlSubMenu			= new StringBuffer();
		StringBuffer strHtmlTopMenu			= new StringBuffer();
		StringBuffer strHtmlMainMenu			= new StringBuffer();
		
		String img_out = new String();
		String img_over = new String();
		String img_act = new String();
		

		// Maps each depth-0 MProID to its 1-based main-menu number as a String, so later submenu
		// rows can locate their parent's slot.
		Hashtable htMenu = new Hashtable();
		
		// mainno counts main items from 1. topno starts at 100 so top-strip images are named
		// Image101 and up. topwidth begins at 30 for the strip's end pieces.
		int mainno 	= 0;
		int topno 	= 100;
		int subno	= 0;
		int topwidth = 30;

		for(iCnt = 0; iCnt < dt.getRowCount(); iCnt++){

			//이미지 경로를 나눈다.
			if(!dt.getData(iCnt, "MTitleImage").equals("")) {
				img_out 	= dt.getData(iCnt, "MTitleImage");
				// The over and active image names come from the text before the first dot. For
				// example, report.gif becomes report_over.gif and report_act.gif, and a.b.gif
				// becomes a_over.gif.
				img_over	= Text.split(img_out,'.')[0]+"_over.gif";
				img_act		= Text.split(img_out,'.')[0]+"_act.gif";
			} else {
				// Rows with no MTitleImage fall back to the system images, so each item still has
				// three image variants.
				img_out	=	"top_menu_system.gif";
				img_over = 	"top_menu_system_over.gif";
				img_act	=	"top_menu_system_act.gif";
			}
			if(dt.getData(iCnt, "MDepth").equals("0")) {		//TOP메뉴
				mainno++;
			
				// mainno is recorded here before any depth-1 row is processed; the depth sort is
				// what makes the lookup at the submenu step find it.
				htMenu.put(dt.getData(iCnt, "MProID"), String.valueOf(mainno));
				// Items whose MTarget is "sub" only call setOnClick when clicked and open no page.
				// The JavaScript handlers receive the 0-based index mainno-1, while the image name
				// uses the 1-based mainno.
				if(dt.getData(iCnt, "MTarget").equals("sub")) {	//하위 메뉴가 있을때
					strHtmlMainMenu.append("                 <td ID=\"mainmenu\" mProID='"+dt.getData(iCnt, "MProID")+"' onClick=\"setOnClick(this,"+(mainno-1)+");\"><a href=\"#\" onMouseOut=\"setMouseOut("+(mainno-1)+")\" onMouseOver=\"setMouseOver('"+dt.getData(iCnt, "MProID")+"',"+(mainno-1)+")\" onfocus='this.blur();'><img src=\""+webroot+"/images/"+skin+"/menu/"+img_out+"\" outSrc=\""+webroot+"/images/"+skin+"/menu/"+img_out+"\" overSrc=\""+webroot+"/images/"+skin+"/menu/"+img_over+"\" clickSrc=\""+webroot+"/images/"+skin+"/menu/"+img_act +"\" name=\"Main"+mainno+"\" border=\"0\"></a></td> \n");
				} else {
					// Any other target also calls goMainMenuLink with the row's MProID and MUrl,
					// so clicking navigates directly.
					strHtmlMainMenu.append("                 <td ID=\"mainmenu\" mProID='"+dt.getData(iCnt, "MProID")+"' onClick=\"setOnClick(this,"+(mainno-1)+");goMainMenuLink('"+dt.getData(iCnt, "MProID")+"','"+dt.getData(iCnt, "MUrl")+"');\"><a href=\"#\" onMouseOut=\"setMouseOut("+(mainno-1)+")\" onMouseOver=\"setMouseOver('"+dt.getData(iCnt, "MProID")+"',"+(mainno-1)+")\" onfocus='this.blur();'><img src=\""+webroot+"/images/"+skin+"/menu/"+img_out+"\" outSrc=\""+webroot+"/images/"+skin+"/menu/"+img_out+"\" overSrc=\""+webroot+"/images/"+skin+"/menu/"+img_over+"\" clickSrc=\""+webroot+"/images/"+skin+"/menu/"+img_act +"\" name=\"Main"+mainno+"\" border=\"0\"></a></td> \n");
				}
			} else if (dt.getData(iCnt, "MDepth").equals("1")) { //하위메뉴
				// subno is the parent's main-menu number, or 0 when MPROID_REF names no depth-0
				// row in this result. For example, children of the second main item get DIV SUB2
				// and handler index 1.
				subno = htMenu.get(dt.getData(iCnt, "MPROID_REF")) == null ? 0 : Integer.parseInt((String)htMenu.get(dt.getData(iCnt, "MPROID_REF")));
				// A change of parent ends the current group. strMProID_Ref still holds the
				// previous parent here, and it is empty only before the first submenu row.
				if(!dt.getData(iCnt, "MPROID_REF").equals(strMProID_Ref)) {
					// The close markup is skipped for the first group because no DIV is open yet.
					if(!strMProID_Ref.equals("")) {
						strHtmlSubMenu.append("                              <td><img src=\""+webroot+"/images/"+skin+"/menu/sub_back_02.gif\"></td> \n");
						strHtmlSubMenu.append("                          </tr> \n");
						strHtmlSubMenu.append("                      </table> \n");
						strHtmlSubMenu.append("                  </td> \n");
						strHtmlSubMenu.append("               </tr> \n");
						strHtmlSubMenu.append("             </table> \n");
						strHtmlSubMenu.append("            </DIV> \n");
					}
					
					// Each group is one hidden, absolutely positioned DIV. SGID carries the parent
					// MProID, and the mouse handlers receive the same 0-based index as the
					// parent's main-menu cell.
					strHtmlSubMenu.append("            <DIV ID=\"SUB"+subno+"\" SGID=\""+dt.getData(iCnt, "MPROID_REF")+"\" STYLE=\"position:absolute;display:none;\" onmouseout=\"setOutSubGroup("+(subno-1)+");\" onmouseover=\"setOverSubGroup("+(subno-1)+");\"> \n");
					strHtmlSubMenu.append("            <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" > \n");
					strHtmlSubMenu.append("               <tr> \n");
					strHtmlSubMenu.append("                 <td height=\"5\"> \n");
					strHtmlSubMenu.append("                 </td> \n");
					strHtmlSubMenu.append("               </tr> \n");
					strHtmlSubMenu.append("               <tr> \n");
					strHtmlSubMenu.append("                 <td> \n");
					strHtmlSubMenu.append("                     <table width=\"100%\"  border=\"0\" cellspacing=\"0\" cellpadding=\"0\" > \n");
					strHtmlSubMenu.append("                         <tr> \n");
					strHtmlSubMenu.append("                             <td><img src=\""+webroot+"/images/"+skin+"/menu/sub_back_01.gif\"></td> \n");
				}
				// Because strMProID_Ref is updated only after the item is written, this comparison
				// is true for every item except the first in its group. As a result, a tab image
				// separates neighbours but never leads a group.
				if(strMProID_Ref.equals(dt.getData(iCnt, "MPROID_REF"))) {
					strHtmlSubMenu.append("                                         <td><img src=\""+webroot+"/images/"+skin+"/menu/submenu_tab.gif\"></td> \n");
				}
				
				// The image name uses the row index iCnt, which keeps each name unique across all
				// groups for MM_swapImage.
				strHtmlSubMenu.append("                                         <td><span class=\"style1\" ID=\""+dt.getData(iCnt, "MPROID")+"\" onclick=\"setSubMenuClick(this,"+(subno-1)+");goMainMenuLink('"+dt.getData(iCnt, "MProID")+"','"+dt.getData(iCnt, "MUrl")+"');\"><img onmouseout=\"MM_swapImgRestore()\" onMouseOver=\"MM_swapImage('submenu"+iCnt+"','','"+webroot+"/images/"+skin+"/menu/"+img_act +"',1)\" src=\""+webroot+"/images/"+skin+"/menu/"+img_out+"\"  name=\"submenu"+iCnt+"\" border=\"0\"></span></td> \n");
				strMProID_Ref = dt.getData(iCnt, "MPROID_REF");
			} else if(dt.getData(iCnt, "MDepth").equals("T")) {
				// topno is incremented before use. Two "T" rows therefore become Image101 and
				// Image102, and topwidth reaches 90.
				topno++;
				topwidth += 30;
				strHtmlTopMenu.append("                 <td bgcolor=\"#FFFFFF\" align=\"center\"><a href=\"#\" onclick=\"goTopMenuLink('"+dt.getData(iCnt, "MProID")+"','"+dt.getData(iCnt, "MUrl")+"');\" onMouseOut=\"MM_swapImgRestore()\" onMouseOver=\"MM_swapImage('Image"+topno+"','','"+webroot+"/images/"+skin+"/menu/"+img_act +"',1)\" onfocus='this.blur();'><img src=\""+webroot+"/images/"+skin+"/menu/"+img_out+"\" name=\"Image"+topno+"\" border=\"0\"></a></td> ");
				strHtmlTopMenu.append("                 <td><img src=\""+webroot+"/images/"+skin+"/menu/sidemenu_tab.gif\"></td> ");
			}
		}	
		
		// The logout button takes the next number after the last top-strip image, for example
		// Image103 after two "T" rows, so its name never clashes.
		topno++;
		
		// The last open group is closed only if at least one submenu row was written; with no
		// depth-1 rows, the submenu area stays empty.
		if(!strHtmlSubMenu.toString().equals("")) {
			strHtmlSubMenu.append("                                     </tr> \n");
			strHtmlSubMenu.append("                                 </table> \n");
			strHtmlSubMenu.append("                             </td> \n");
			strHtmlSubMenu.append("                              <td><img src=\""+webroot+"/images/"+skin+"/menu/sub_back_02.gif\"></td> \n");
			strHtmlSubMenu.append("                          </tr> \n");
			strHtmlSubMenu.append("                      </table> \n");
			strHtmlSubMenu.append("                  </td> \n");
			strHtmlSubMenu.append("               </tr> \n");
			strHtmlSubMenu.append("             </table> \n");
			strHtmlSubMenu.append("            </DIV> \n");
		}
		
		strHtml.append(" <table width=\"1014\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\"> \n");
		strHtml.append("   <tr> ");
		strHtml.append("     <td height=\"98\" style='padding:0 0 0 0;'> \n");
		strHtml.append("<img style=\"margin:0 0 0 0;\" border='0' src=\""+webroot+"/images/"+skin+"/menu/top_back.gif\" width=1014 height=98>");
		strHtml.append("<table width=\"100%\" height=\"100%\"  border=\"0\" cellpadding=\"0\" cellspacing=\"0\" style=\"position:absolute;top:0;left:0;z-index:0;\"> \n");
		strHtml.append("         <tr> \n");
		strHtml.append("         <td width=\"230\" height=\"32\">&nbsp;</td> \n");
		strHtml.append("         <td valign=\"top\" style=\"padding-right:9px;padding-top:6px; \"> \n");
		// The top strip's table width grows by 30 for each "T" row and is right-aligned, so the
		// strip widens leftwards as items are added.
		strHtml.append("             <table width=\""+String.valueOf(topwidth)+"\" height=\"14\" border=\"0\" align=\"right\" cellpadding=\"0\" cellspacing=\"0\"> \n");
		strHtml.append("               <tr> \n");
		strHtml.append("                 <td width=\"14\"><img src=\""+webroot+"/images/"+skin+"/menu/sidemenu_back_01.gif\"></td> ");
		strHtml.append(strHtmlTopMenu.toString());
		// The logout cell always follows the "T" items, even when there are none.
		strHtml.append("                 <td bgcolor=\"#FFFFFF\" align='center'><a href=\"javascript:goLogout();\" onMouseOut=\"MM_swapImgRestore()\" onMouseOver=\"MM_swapImage('Image"+topno+"','','"+webroot+"/images/"+skin+"/menu/sidemenu_logout_act.gif',1)\" onfocus='this.blur();'><img src=\""+webroot+"/images/"+skin+"/menu/sidemenu_logout.gif\" name=\"Image"+topno+"\" border=\"0\"></a></td> ");
		strHtml.append("                 <td><img src=\""+webroot+"/images/"+skin+"/menu/sidemenu_back_02.gif\"></td> ");
		strHtml.append("               </tr> \n");
		strHtml.append("             </table> \n");
		strHtml.append("         </td> \n");
		strHtml.append("       </tr> \n");
		strHtml.append("       <tr> \n");
		strHtml.append("         <td height=\"17\">&nbsp;</td> \n");
		strHtml.append("         <td height=\"17\" style=\"padding-top:6px; \"> \n");
		strHtml.append("             <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" bordercolor=red> \n");
		strHtml.append("               <tr> \n");
		// The main items fill one table row, in the MRank order given by the query.
		strHtml.append(strHtmlMainMenu.toString());
        strHtml.append("               </tr> \n");
        strHtml.append("             </table> \n");
        strHtml.append("         </td> \n");
        strHtml.append("       </tr> \n");
        strHtml.append("       <tr> \n");
        strHtml.append("         <td height=\"48\">&nbsp;</td> \n");
        strHtml.append("         <td height=\"48\" valign=\"top\"> \n");
	    // The submenu DIVs all sit in one cell below the main row; they are hidden until page
	    // scripts show them.
	    strHtml.append(strHtmlSubMenu.toString());
	    strHtml.append("         </td> \n");
        strHtml.append("       </tr> \n");
        strHtml.append("     </table> \n");
        strHtml.append("   </td> \n");
        strHtml.append(" </tr> \n");
        strHtml.append(" </table> \n");
        
        /* 상태바를 위한 Html */
    	strHtml.append("\t<table width=\"1014\" style='margin:0 0 0 0' border='0' cellpadding='0' cellspacing='0' background='"+webroot+"/images/"+skin+"/menu/status_bar.gif'>\n");
		strHtml.append("      <tr>\n");
		// The status bar rows are fixed markup: their spans are empty and nothing from the
		// DataTable goes into them.
		strHtml.append("        <td id='top_td1' width='158' height='29'><span id='threadBarNoFrame' style='color:#EEF8E7;padding-left:10px;display:none;'></span><img id='left_top' src='"+webroot+"/images/"+skin+"/menu/left_top.gif' width='158' height='29'></td>\n");
		strHtml.append("        <td id='top_td2' width='552' height='29'><span id='threadBar' style='color:#EEF8E7;padding-left:5px;'></span></td>\n");
		strHtml.append(" <td id='top_td3' align=right valign=middle><span style='color:#EEF8E7;padding-left:5px;'></span>");
		strHtml.append("</td> ");
		strHtml.append("            </tr>\n");
		strHtml.append("        </table>\n");
        
		return strHtml.toString();                                                                                           
	}    	    	    

	 
	/**
	 * OLAP 분석보드용 하위 메뉴HTML
	 * @return
	 */	
	public String genLeftMenu(String proid, BiSession bises) throws Exception{

		// Loads the active 'S' rows whose MPROID_MAIN equals proid, filters them with the same
		// permission conditions as genTopMenu, and renders them as a vertical menu.
		String strHtml = "";	

		StringBuffer strSQLStat = new StringBuffer();
		List<String> values = new ArrayList<String>(), types = new ArrayList<String>();
        strSQLStat.append("SELECT * ");
		strSQLStat.append("FROM METAPROID ");
		strSQLStat.append("WHERE MPROTYPE = 'S' ");
		strSQLStat.append("    AND MSTATUS = 'A' ");
		// 작은따옴표를 이스케이프하여 SQL 문자열 리터럴 밖으로 벗어나지 않게 한다.
		strSQLStat.append("    AND MPROID_MAIN = '"+String.valueOf(proid).replace("'", "''")+"' ");
        // This permission filter is built the same way as in genTopMenu, including the optional
        // position and duty branches. Any change to one should be copied to the other.
        strSQLStat.append("\tAND MProID IN ( ");
		
		/* 인증정보 조건 */
		strSQLStat.append("\t\t\t\t\t\t SELECT MProID ");
		strSQLStat.append("\t\t\t\t\t\t FROM METAAUTHPRO");
		strSQLStat.append("\t\t\t\t\t\t WHERE ");
		strSQLStat.append("\t\t\t\t\t\t     /*부서권한*/"); 
		strSQLStat.append("\t\t\t\t\t\t     (AUTHMAPTYPE='P' AND AUTHMAPCODE IN (SELECT AUTHPARTMAPCODE FROM METAAUTHPARTMAP WHERE " + Text.codeListCondition("PARTCODE", bises.getSessionCode("$[LOGINPART]",1), values, types) + ")) ");
		strSQLStat.append("\t\t\t\t\t\t     /*직급,직위권한*/");
		strSQLStat.append("\t\t\t\t\t\t     OR ( ");
		strSQLStat.append("\t\t\t\t\t\t     \t\t\tAUTHMAPTYPE='T' AND AUTHMAPCODE IN (SELECT AUTHTITLEMAPCODE FROM METAAUTHTITLEMAP WHERE " + Text.codeListCondition("TITLECODE", bises.getSessionCode("$[LOGINTITLE]",1), values, types) + "  ");
		if(!bises.getSessionCode("$[LOGINPOSITION]", 1).equals("")){
			strSQLStat.append("\t\t\t\t\t\t     \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tOR " + Text.codeListCondition("POSITIONCODE", bises.getSessionCode("$[LOGINPOSITION]",1), values, types) + " ");
		}
		strSQLStat.append("\t\t\t\t\t\t     \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t ) ");
		strSQLStat.append("\t\t\t\t\t\t     \t) "); 
		strSQLStat.append("\t\t\t\t\t\t     /*담당업무권한*/");
		if(!bises.getSessionCode("$[LOGINDUTY]", 1).equals("")){
			strSQLStat.append("\t\t\t\t\t\t     OR (AUTHMAPTYPE='D' AND AUTHMAPCODE IN ('"+toSqlList(bises.getSessionCode("$[LOGINDUTY]",1))+"')) ");
		}
		strSQLStat.append("\t\t\t\t\t\t) ");
		// No MProID_Ref key is needed here because the renderer finds children by a full scan, not
		// by adjacency. The first row after this sort provides the start page URL.
		strSQLStat.append("ORDER BY MDEPTH,TO_NUMBER(MRANK) ");
		
		clsQueryMgr objCom = new clsQueryMgrforJDBC();
		try {	
			DataTable dtMenu = objCom.PreSelectSQLDS(strSQLStat.toString(), values.toArray(new String[0]), types.toArray(new String[0]), strGroupName);
			
			//DataTable메뉴 데이테를 OLAP용 HTML로 변환		
			strHtml = genHtmlforLeftMenu(dtMenu);
		} catch (biException ex) {
			throw ex;
		}

		return strHtml;
    	
	}
	
	/**
	 * OLAP용 HTML생성
	 * @param dt(DataTnable)
	 * @return
	 */
	 private String genHtmlforLeftMenu(DataTable dt){		
			 
		// Emits a cell for each depth-0 row. The rows that name it in MProID_Ref follow as hidden
		// rows, then a closing line row if any child exists.
		int iCnt = 0;
		int iSub = 0;
		
		String strMProID_Ref 	= "";		
		String strLeftMenuWidth = "158";
		
		StringBuffer strHtml    = new StringBuffer();
		StringBuffer strTagHtml = new StringBuffer();
			
		// The fixed width of 158 matches the 158-pixel left_top image in the top menu's status bar
		// and the separator image below.
		strHtml.append("      <table class='left_back_img' width='"+strLeftMenuWidth+"' height='100%' border='0' cellspacing='0' cellpadding='0'>\n");
		strHtml.append("        <tr><td valign='top'>\n");
		strHtml.append("<table width='100%' border='0' cellpadding='0' cellspacing='0' onLoad=\"MM_preloadImages('/images/"+skin+"/menu/top_menu_home_act.gif','/images/"+skin+"/menu/top_menu_logout_act.gif','/images/"+skin+"/menu/status_menu_back_act.gif','/images/"+skin+"/menu/status_menu_prev_act.gif')\">\n");
		for(iCnt = 0; iCnt < dt.getRowCount(); iCnt++){
			if(dt.getData(iCnt, "MDepth").equals("0")) {		//TOP메뉴
				strHtml.append("<tr>\n");
			strHtml.append("    <td id='leftMenu' menuid='"+dt.getData(iCnt, "MProID")+"' style='padding-left:30px;padding-top:4px;' height='28' SEL='url("+webroot+"/images/"+skin+"/menu/left_01.gif)' background='"+webroot+"/images/"+skin+"/menu/left_01.gif' ");
			 // The second argument, true, marks a top-level item; child rows pass false to
			 // goLeftSubMenu instead.
			 strHtml.append(" onclick=\"goLeftMenu(this,true,'"+dt.getData(iCnt, "MProID")+"','"+dt.getData(iCnt, "MUrl")+"','"+dt.getData(iCnt, "MTarget")+"');\"");
			 strHtml.append(" onmouseover='setLeftMouseOver(this);' onmouseout='setLeftMouseOut(this);' style='cursor:hand;padding-left:30px;padding-top:4px; '>");
			strHtml.append("<span class='left_menu'>"+dt.getData(iCnt, "MProName")+"</span></td>\n");
			    strHtml.append("  </tr>\n");
			    strMProID_Ref = dt.getData(iCnt, "MProID");
			    boolean chkSub = false;
			    // The whole table is scanned again for each parent, so children are found wherever
			    // they sort; n rows cost n×n comparisons. A child row matches on MProID_Ref alone,
			    // whatever its own depth.
			    for (iSub = 0; iSub < dt.getRowCount(); iSub++) {
			    	if (strMProID_Ref.equals(dt.getData(iSub, "MProID_Ref"))) {
			    		
			    		// Every child row takes its parent's MProID as its id, so all of a
			    		// parent's children share one id and start hidden with display:none.
			    		strHtml.append("  <tr id='"+dt.getData(iCnt, "MProID")+"' style='display:none'>\n");				    	
					    strHtml.append("    <td height='24' background='"+webroot+"/images/"+skin+"/menu/left_sub_01.gif' SEL='url("+webroot+"/images/"+skin+"/menu/left_sub_01.gif)' ");
					    // Each child's click passes its own MProID, MUrl and MTarget plus the
					    // parent's MPRONAME.
					    strHtml.append(" onclick=\"goLeftSubMenu(this,false,'"+dt.getData(iSub, "MProID")+"','"+dt.getData(iSub, "MUrl")+"','"+dt.getData(iSub, "MTarget")+"','"+dt.getData(iCnt, "MPRONAME")+"');\"");
					    strHtml.append(" onmouseover='setLeftSubMouseOver(this);' onmouseout='setLeftSubMouseOut(this);' style='cursor:hand;padding-left:40px;padding-top:3px; '>");
				    	strHtml.append("<span class='left_menu'>"+dt.getData(iSub, "MProName")+"</span></td>\n");	
				    	strHtml.append("  </tr>\n");
				    	
				    	chkSub = true;
					}
			    }
			    // The separator row shares the parent's id, so it is shown and hidden together
			    // with the children; parents without children get no separator.
			    if(chkSub){
			    	strHtml.append("  <tr id='"+dt.getData(iCnt, "MProID")+"' style='display:none'>\n");
			    	strHtml.append("    <td id='lastline' height='2'><img src='"+webroot+"/images/"+skin+"/menu/left_line.gif' width='158' height='2'></td>\n");
			    	strHtml.append("  </tr>\n");
			    }
			}
		}			

		strHtml.append("            </table>\n");
		strHtml.append("\t  </td>\n");
		strHtml.append("\t</tr>\n");
		strHtml.append("      </table>\n");
		// The two hidden fields both start as false and are emitted once per menu.
		strHtml.append("      <input type='hidden' name='LinkCheck' value='false'>\n");
		strHtml.append("      <input type='hidden' name='LinkMainCheck' value='false'>\n");
		strHtml.append("<script>\n");
		// The start page is the first row's MUrl, meaning the lowest MDEPTH and then the lowest
		// rank.
		strHtml.append("goFirstPage('"+dt.getData(0, "MUrl")+"');\n");
		strHtml.append("</script>\n");
		
		return strHtml.toString();	
	}
	 
	 /**
	  * 작은따옴표를 이스케이프한 뒤 쉼표로 구분된 값을 SQL 문자열 목록으로 변환
	  */
	 private String toSqlList(String value){
		 // Quotes are doubled before commas are expanded. For example, O'K,D2 becomes O''K','D2,
		 // which is ready to sit inside a pair of quotes.
		 String escaped = (value == null) ? null : value.replace("'", "''");
		 return Text.replace(escaped, ",", "','");
	 }

	 private int getTitleWidth(String title){
		 int size = 60;

	   	int int_cont_length = title.length();
	   	int kk              = 0;
	   	int cont_pix        = 0;

	   	boolean substr_flag = false;

	   	if(int_cont_length > 0) {
	   		char[] char_content = Text.NullToTrim(title).toCharArray();
	   		byte[] byte_content = Text.NullToTrim(title).getBytes();
	   		
	   		for(kk=0;kk<char_content.length;kk++) {
	   			if( byte_content[kk] > 47 && byte_content[kk] < 58 ){
		   			cont_pix+=6;
		   		} else if ( (byte_content[kk] > 57 && byte_content[kk] < 127) ) {
	                  cont_pix+=7;
	            } else
                  cont_pix+=14;				   		
	   		}        
	   	}
	   	
	   	if(size < cont_pix) size = cont_pix;
	   	
	   	return size;
	 }
}
