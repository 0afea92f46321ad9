/*
 * Builds the HTML for a portal's top menu bar and its left-side menu from the METAPROID rows the
 * logged-in user may see. genTopMenu and genLeftMenu each assemble a SELECT statement. Its MProID
 * IN subquery admits a program through the user's department, title or position, or duty mappings
 * in METAAUTHPRO. Each method runs the statement through a JDBC query manager and hands the
 * resulting DataTable to a private renderer. The renderers emit table markup with inline
 * JavaScript handler calls that the hosting page must define, and end with a goFirstPage call for
 * row 0. setMenu must run first because every image path is built from the skin and webroot
 * fields.
 */
package zenvevio.bimeta.jb.menumgr;

import zenvevio.bimeta.db.DataTable;
import zenvevio.bimeta.db.clsQueryMgr;
import zenvevio.bimeta.db.clsQueryMgrforJDBC;
import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.param.BiSession;
import zenvevio.bimeta.util.Text;

import java.util.ArrayList;
import java.util.List;

public class clsMenuMgrforDEFAULT implements IMenuMgr {
	/**
	 * Connection group name passed to every PreSelectSQLDS call in this class.
	 */
	String strGroupName = "MetaDB";
	
	/**
	 * Skin folder and web root prefix are concatenated into all image URLs; until setMenu runs
	 * both are null, and Java string concatenation then writes the text null into every path.
	 */
	private String skin;
	private String webroot;
	
	public void setMenu(String skin,String webroot){
		this.skin=skin;
		this.webroot=webroot;
	}
	
	/**
	 * 메인화면 메뉴 표현
	 * */
	public String genTopMenu(BiSession bises) throws Exception{
		String strHtml = "";
		StringBuffer strSQLStat = new StringBuffer();
		// values and types are handed to each Text.codeListCondition call and later become the
		// bind arrays for PreSelectSQLDS, so the conditions must be appended in the same order as
		// their placeholders appear in the SQL text.
		List<String> values = new ArrayList<String>(), types = new ArrayList<String>();
		
	    strSQLStat.append("SELECT ");
	    strSQLStat.append("	MPROID, MPROCATE, MPRONAME , MPROID_MAIN, MPROID_SUB, MPROID_REF, MDEPTH, MRANK, MURL, MTARGET ");
	    strSQLStat.append("FROM METAPROID ");
	    strSQLStat.append("WHERE ");
	    strSQLStat.append("	MProType = 'M' ");     
        strSQLStat.append("	AND MStatus = 'A' ");
		strSQLStat.append("	AND MProID IN ( ");
		strSQLStat.append("						 SELECT MProID ");
		strSQLStat.append("						 FROM METAAUTHPRO");
		strSQLStat.append("						 WHERE ");
		strSQLStat.append("						     /*부서권한*/");
		// Department grant: the user's LOGINPART codes select part map codes, and any METAAUTHPRO
		// row of type P carrying one of those codes admits the program.
		strSQLStat.append("						     (AUTHMAPTYPE='P' AND AUTHMAPCODE IN (SELECT AUTHPARTMAPCODE FROM METAAUTHPARTMAP WHERE " + Text.codeListCondition("PARTCODE", bises.getSessionCode("$[LOGINPART]", 1), values, types) + ")) ");
		strSQLStat.append("						     /*직급,직위권한*/");
		strSQLStat.append("						     OR ( ");
		strSQLStat.append("						     			AUTHMAPTYPE='T' AND AUTHMAPCODE IN (SELECT AUTHTITLEMAPCODE FROM METAAUTHTITLEMAP WHERE " + Text.codeListCondition("TITLECODE", bises.getSessionCode("$[LOGINTITLE]", 1), values, types) + "  ");
			// Position codes are OR-ed into the title condition only when the session has one, so
			// an empty position adds nothing to the SQL or to the bind lists.
			if(!bises.getSessionCode("$[LOGINPOSITION]", 1).equals("")){
				strSQLStat.append("						     																			OR " + Text.codeListCondition("POSITIONCODE", bises.getSessionCode("$[LOGINPOSITION]", 1), values, types) + " ");
			}
		strSQLStat.append("						     																	 ) ");
		strSQLStat.append("						     	) "); 
		strSQLStat.append("						     /*담당업무권한*/");
		// Duty codes are written into the SQL as literals rather than bound; toSqlCodeList doubles
		// quotes and turns commas into ',' so the surrounding quotes yield a list such as
		// 'D1','D2'.
		if(!bises.getSessionCode("$[LOGINDUTY]", 1).equals("")){
			strSQLStat.append("						     OR (AUTHMAPTYPE='D' AND AUTHMAPCODE IN ('"+toSqlCodeList(bises.getSessionCode("$[LOGINDUTY]", 1))+"')) ");
		}
		strSQLStat.append("						) ");
	    // Sorting by depth first puts all top-level rows before any child rows. Sorting children
	    // by MProID_Ref keeps each parent's children consecutive, which genHtmlforTopMenu relies
	    // on to open one submenu div per parent. TO_NUMBER makes rank 10 sort after 9 rather than
	    // after 1.
	    strSQLStat.append("ORDER BY MDepth, MProID_Ref,  TO_NUMBER(MRank) ");
	    
	    // A new query manager is created on every call; this class keeps no connection state of
	    // its own.
	    clsQueryMgr objCom = new clsQueryMgrforJDBC();
	    try {
	        DataTable dtMenu = objCom.PreSelectSQLDS(strSQLStat.toString(), values.toArray(new String[0]), types.toArray(new String[0]), strGroupName);
			strHtml = genHtmlforTopMenu(dtMenu);
	    } catch (biException ex) {
	        throw ex;
	    }
	    return strHtml;
	}
	
	/**
	 * 상단 메뉴와 하위 메뉴 레이어의 HTML 생성
	 */
	private String genHtmlforTopMenu(DataTable dt) {
		// Depth-0 rows become tabs in the first bar, and every deeper row is collected into
		// hidden, absolutely positioned divs in a separate buffer appended after the fixed layout.
		// strMProID_Ref holds the parent of the submenu div currently open, with the empty string
		// meaning none is open yet.
		int iCnt = 0;
		String strMProID_Ref = "";
		StringBuffer strHtml = new StringBuffer();
		StringBuffer strHtmlSubMenu = new StringBuffer();
		strHtml.append("<table width='1024' border='0' cellspacing='0' cellpadding='0'>\n");
		strHtml.append("  <tr>\n");
		strHtml.append("    <td height='31' bgcolor='#0D1E37' class='menu'>\n");

		strHtml.append("<table width='100%' border='0' cellspacing='0' cellpadding='0'>\n");
		strHtml.append("        <tr>\n");
		
		for (iCnt = 0; iCnt < dt.getRowCount(); iCnt++) {
			if (dt.getData(iCnt, "MDepth").equals("0")) {
				// A tab whose MTarget is sub only opens a submenu on hover: showSubMenu is given
				// the element whose id is this tab's MProID, which is the div opened below for
				// children whose MProID_Ref equals that id.
				if(dt.getData(iCnt, "MTarget").equals("sub")){
					strHtml.append("          <td width='6' height='20'><img id='imgMainMenuTab' mProID='"+dt.getData(iCnt, "MProID")+"' src='"+webroot+"/images/"+skin+"/menu/top_menu_tab.gif'></td>\n");
					strHtml.append("          <td width='"+getTitleWidth(dt.getData(iCnt, "MProName"))+"' id='mainmenu' class='menu' currentClass='menu' align=center mProID='"+dt.getData(iCnt, "MProID")+"' ");
					strHtml.append("					onClick=\"setOnClick(this);\"");
					strHtml.append("					onMouseOver=\"setMouseOver(this);showSubMenu(document.all."+dt.getData(iCnt, "MProID")+", '"+dt.getData(iCnt, "MProID")+"');\" ");
					strHtml.append("					onMouseOut=\"setMouseOut(this);hideSubMenu('document.all."+dt.getData(iCnt, "MProID")+"', '"+dt.getData(iCnt, "MProID")+"');\" style='cursor:hand;'>"+dt.getData(iCnt, "MProName")+"</td>\n");
				}else{
					// Any other target makes the tab a direct link: clicking hides every submenu
					// and navigates to MUrl for this MProID.
					strHtml.append("          <td width='6' height='20'><img id='imgMainMenuTab' mProID='"+dt.getData(iCnt, "MProID")+"' src='"+webroot+"/images/"+skin+"/menu/top_menu_tab.gif'></td>\n");
					strHtml.append("          <td  width='"+getTitleWidth(dt.getData(iCnt, "MProName"))+"' id='mainmenu' class='menu' currentClass='menu' align=center mProID='"+dt.getData(iCnt, "MProID")+"' ");
					strHtml.append("					onClick=\"setOnClick(this);hideAllSubMenu();goMainMenuLink('"+dt.getData(iCnt, "MProID")+"','"+dt.getData(iCnt, "MUrl")+"');\"");
					strHtml.append("					onMouseOver='setMouseOver(this);' ");
					strHtml.append("					onMouseOut='setMouseOut(this);' style='cursor:hand;'>"+dt.getData(iCnt, "MProName")+"</td>\n");
				}
			} else {
				// A new parent value means the previous group is complete, so its cell, right-edge
				// image, row, table and div are closed before a new div opens; this works only
				// because the query orders children by MProID_Ref.
				if (!strMProID_Ref.equals(dt.getData(iCnt, "MProID_Ref"))) {
					// Skipped for the first child row, when no div has been opened yet.
					if (!strMProID_Ref.equals("")) {
						strHtmlSubMenu.append("</td>\n");
						strHtmlSubMenu.append("<td width='11' height='33'><img src='"+webroot+"/images/"+skin+"/menu/top_menu_sub_right.gif'></td>\n");
						strHtmlSubMenu.append("</tr>\n");
						strHtmlSubMenu.append("</table>\n");
						strHtmlSubMenu.append("</div>");
					}
					strMProID_Ref = dt.getData(iCnt, "MProID_Ref");
					strHtmlSubMenu.append("<div id='"+dt.getData(iCnt, "MProID_Ref")+"' style='display:none;height:39px;position:absolute;' ");
					strHtmlSubMenu.append("    onMouseOver='clearTimer();'");
					strHtmlSubMenu.append("    onMouseOut=\"hideSubMenu('document.all."+dt.getData(iCnt, "MProID_Ref")+"', '"+dt.getData(iCnt, "MProID_Ref")+"');\">\n");
					strHtmlSubMenu.append("	<table border='0' cellspacing='0' cellpadding='0'>\n");
					strHtmlSubMenu.append("		<tr>\n");
					strHtmlSubMenu.append("			<td><td width='9' height='33'><img src='"+webroot+"/images/"+skin+"/menu/top_menu_sub_left.gif'></td>\n");
					strHtmlSubMenu.append("			<td background='"+webroot+"/images/"+skin+"/menu/top_menu_sub_center.gif' style='padding-top:6px;' align='center'>\n");
				} else {
					// Later items in the same group are preceded by a white bar separator, so a
					// group of three reads A | B | C.
					strHtmlSubMenu.append("<font color='#FFFFFF'>|</font>&nbsp;");
				}
				strHtmlSubMenu.append("<span ");
				strHtmlSubMenu.append("					onClick=\"goMainMenuLink('"+dt.getData(iCnt, "MProID")+"','"+dt.getData(iCnt, "MUrl")+"');setOnSubClick(this);\"");
				strHtmlSubMenu.append("					onMouseOver=\"setOnSubOver(this);\" ");
				strHtmlSubMenu.append("					onMouseOut=\"setOnSubOut(this);\" class='menu-sub'>"+dt.getData(iCnt, "MProName")+"</span>&nbsp;");
			}
		}
		
		// Closes the last open submenu div, since the loop closes a group only when the next one
		// starts; with no child rows nothing was opened and nothing is closed.
		if (!strMProID_Ref.equals("")) {
			strHtmlSubMenu.append("</td>\n");
			strHtmlSubMenu.append("<td width='11' height='33'><img src='"+webroot+"/images/"+skin+"/menu/top_menu_sub_right.gif'></td>\n");
			strHtmlSubMenu.append("</tr>\n");
			strHtmlSubMenu.append("</table>\n");
			strHtmlSubMenu.append("</div>");
		}
		
		// Fixed parts follow the tabs: home and logout buttons with rollover images, the title
		// banner, and a status bar holding the thread bar, a hidden help icon, and history back
		// and forward buttons.
		strHtml.append("          <td height='20'>&nbsp;</td>\n");
		strHtml.append("          <td width='50'><a href=\"javascript:goHome();\" onMouseOut='MM_swapImgRestore()' onMouseOver=\"MM_swapImage('Image12','','"+webroot+"/images/"+skin+"/menu/top_menu_home_act.gif',1)\"><img src='"+webroot+"/images/"+skin+"/menu/top_menu_home.gif' name='Image12' width='53' height='17' border='0'></a></td>\n");
		strHtml.append("          <td width='60'><a href=\"javascript:goLogout();\" onMouseOut='MM_swapImgRestore()' onMouseOver=\"MM_swapImage('Image13','','"+webroot+"/images/"+skin+"/menu/top_menu_logout_act.gif',1)\"><img src='"+webroot+"/images/"+skin+"/menu/top_menu_logout.gif' name='Image13' width='65' height='17' border='0'></a></td>\n");
		strHtml.append("          <td width='10'>&nbsp;</td>\n");
		strHtml.append("        </tr>\n");
		strHtml.append("      </table></td>\n");
		strHtml.append("  </tr>\n");
		strHtml.append("  <tr>\n");
		strHtml.append("    <td height='67'>");
		strHtml.append("<table width='100%' height='67'  border='0' cellpadding='0' cellspacing='0' background='"+webroot+"/images/"+skin+"/main/top_title_img_back.gif'>");
		strHtml.append("      <tr>");
		strHtml.append("        <td width='24%'><img id=imgTopTitle01 src='"+webroot+"/images/"+skin+"/main/top_title_img_01.gif' width='245' height='67'></td>");
		strHtml.append("        <td width='3%'><img id=imgTopTitle02 src='"+webroot+"/images/"+skin+"/main/top_title_img_02.gif' width='381' height='67'></td>");
		strHtml.append("        <td width='73%' align='right' style='padding-right:25px;'><img id=imgTopTitle03 src='"+webroot+"/images/"+skin+"/main/top_title_img_03.gif' width='134' height='67'></td>");  
		strHtml.append("      </tr>");
		strHtml.append("</table>");
		strHtml.append("</td>\n");
		strHtml.append("  </tr>\n");
		strHtml.append("  <tr>\n");
		strHtml.append("    <td height='21' bgcolor='#4C7656' style='border-bottom:1 solid #ffffff;'>");
		strHtml.append("	<table width='100%' border='0' cellpadding='0' cellspacing='0' background='"+webroot+"/images/"+skin+"/menu/status_bar.gif'>");
		strHtml.append("      <tr>");
		strHtml.append("        <td id='top_td1' width='158'><span id='threadBarNoFrame' style='color:#EEF8E7;padding-left:10px;display:none;'></span><img id='left_top' src='"+webroot+"/images/"+skin+"/menu/left_top.gif' width='158' height='29'></td>");
		strHtml.append("        <td id='top_td2' width='777'><span id='threadBar' style='color:#EEF8E7;padding-left:5px;'></span></td>");
		strHtml.append("        <td id='top_td3' width='30' align='center'>&nbsp;<span id='HelpIconSpan' style='display:none'><a href='javascript:goHelpWindow();' onMouseOut='MM_swapImgRestore()' onMouseOver=\"MM_swapImage('HelpIconImg','','"+webroot+"/images/"+skin+"/menu/icon_help.gif',1)\"><img src='"+webroot+"/images/"+skin+"/menu/icon_help_act.gif' name='HelpIconImg' width='22' height='29' border='0'></a></span></td>");
		strHtml.append("        <td width='10' background='"+webroot+"/images/"+skin+"/menu/status_menu_02.gif'><img src='"+webroot+"/images/"+skin+"/menu/status_menu_01.gif' width='7' height='29'></td>");
		strHtml.append("        <td width='60' background='"+webroot+"/images/"+skin+"/menu/status_menu_02.gif' style='padding-left:5px '><table width='44'  border='0' align='left' cellpadding='0' cellspacing='0'>");
		strHtml.append("          <tr>");
		strHtml.append("            <td width='56%'><a href='javascript:history.go(-1);' onMouseOut='MM_swapImgRestore()' onMouseOver=\"MM_swapImage('status_back','','"+webroot+"/images/"+skin+"/menu/status_menu_back_act.gif',1)\"><img src='"+webroot+"/images/"+skin+"/menu/status_menu_back.gif' name='status_back' width='22' height='29' border='0'></a></td>");
		strHtml.append("            <td width='44%'><a href='javascript:history.go(1);' onMouseOut='MM_swapImgRestore()' onMouseOver=\"MM_swapImage('status_prev','','"+webroot+"/images/"+skin+"/menu/status_menu_prev_act.gif',1)\"><img src='"+webroot+"/images/"+skin+"/menu/status_menu_prev.gif' name='status_prev' width='22' height='29' border='0'></a></td>");
		strHtml.append("            </tr>");
		strHtml.append("        </table>");
		strHtml.append("		</td>");
		strHtml.append("      </tr>");
		strHtml.append("    </table>");
		strHtml.append("</td>\n");
		strHtml.append("  </tr>\n");
		strHtml.append("</table>\n");
		
		// Submenu divs are placed after the whole outer table, outside its cells.
		strHtml.append(strHtmlSubMenu.toString());

		strHtml.append("<script>\n");
		// Opens the first row's URL with its MProID as proid; because of the depth ordering, row 0
		// is a top-level menu whenever one exists.
		strHtml.append("goFirstPage('"+dt.getData(0, "MUrl")+"?proid="+dt.getData(0, "MProID")+"');\n");
		strHtml.append("</script>\n");
		
		return strHtml.toString();
		
	}
	
	/**
	 * 메인화면 좌측 메뉴 표현
	 * */
	public String genLeftMenu(String proid,BiSession bises) throws Exception{
		String strHtml = "";
		StringBuffer strSQLStat = new StringBuffer();
		List<String> values = new ArrayList<String>(), types = new ArrayList<String>();
		
	    // Left menu rows are programs of type S under the top menu given by proid, limited by the
	    // same permission subquery as the top menu.
	    strSQLStat.append("SELECT * ");
	    strSQLStat.append("FROM METAPROID ");
	    strSQLStat.append("WHERE MPROTYPE = 'S' ");      
        strSQLStat.append("    AND MSTATUS = 'A' ");
	    // 작은따옴표를 이스케이프하여 SQL 문자열 리터럴을 벗어나지 못하게 함
	    strSQLStat.append("    AND MPROID_MAIN = '"+(proid == null ? null : proid.replace("'", "''"))+"' ");
		// Grant conditions and bind lists are built exactly as in genTopMenu, so a change to the
		// permission rules must be made in both places.
		strSQLStat.append("	AND MProID IN ( ");
		strSQLStat.append("						 SELECT MProID ");
		strSQLStat.append("						 FROM METAAUTHPRO");
		strSQLStat.append("						 WHERE ");
		strSQLStat.append("						     /*부서권한*/");
		strSQLStat.append("						     (AUTHMAPTYPE='P' AND AUTHMAPCODE IN (SELECT AUTHPARTMAPCODE FROM METAAUTHPARTMAP WHERE " + Text.codeListCondition("PARTCODE", bises.getSessionCode("$[LOGINPART]", 1), values, types) + ")) ");
		strSQLStat.append("						     /*직급,직위권한*/");
		strSQLStat.append("						     OR ( ");
		strSQLStat.append("						     			AUTHMAPTYPE='T' AND AUTHMAPCODE IN (SELECT AUTHTITLEMAPCODE FROM METAAUTHTITLEMAP WHERE " + Text.codeListCondition("TITLECODE", bises.getSessionCode("$[LOGINTITLE]", 1), values, types) + "  ");
			if(!bises.getSessionCode("$[LOGINPOSITION]", 1).equals("")){
				strSQLStat.append("						     																			OR " + Text.codeListCondition("POSITIONCODE", bises.getSessionCode("$[LOGINPOSITION]", 1), values, types) + " ");
			}
		strSQLStat.append("						     																	 ) ");
		strSQLStat.append("						     	) "); 
		strSQLStat.append("						     /*담당업무권한*/");
		if(!bises.getSessionCode("$[LOGINDUTY]", 1).equals("")){
			strSQLStat.append("						     OR (AUTHMAPTYPE='D' AND AUTHMAPCODE IN ('"+toSqlCodeList(bises.getSessionCode("$[LOGINDUTY]", 1))+"')) ");
		}
		strSQLStat.append("						) ");
	    // Rows are ordered by depth and numeric rank only; children need not be consecutive
	    // because genHtmlforLeftMenu finds each parent's children by a full scan.
	    strSQLStat.append("ORDER BY MDEPTH,TO_NUMBER(MRANK) ");
	    
	    clsQueryMgr objCom = new clsQueryMgrforJDBC();
	    try {
	        DataTable dtMenu = objCom.PreSelectSQLDS(strSQLStat.toString(), values.toArray(new String[0]), types.toArray(new String[0]), strGroupName);
			strHtml = genHtmlforLeftMenu(dtMenu);
	    } catch (biException ex) {
	        throw ex;
	    }
	    return strHtml;
	}
	
	/**
	 * A row whose MProID_Ref is not the MProID of some depth-0 row is never rendered, whatever its
	 * own depth.
	 */
	private String genHtmlforLeftMenu(DataTable dt) {
		int iCnt = 0;
		int iSub = 0;
		String strMProID_Ref = "";
		// Width in pixels of the left menu table; the divider image below is fixed at the same
		// 158.
		String strLeftMenuWidth = "158";
		
		StringBuffer strHtml = new StringBuffer();
		strHtml.append("      <table class='left_back_img' width='"+strLeftMenuWidth+"' height='100%' border='0' cellspacing='0' cellpadding='0'>\n");
		strHtml.append("        <tr><td valign='top'>\n");

		strHtml.append("<table width='100%' border='0' cellpadding='0' cellspacing='0' onLoad=\"MM_preloadImages('/images/"+skin+"/menu/top_menu_home_act.gif','/images/"+skin+"/menu/top_menu_logout_act.gif','/images/"+skin+"/menu/status_menu_back_act.gif','/images/"+skin+"/menu/status_menu_prev_act.gif')\">\n");
		for (iCnt = 0; iCnt < dt.getRowCount(); iCnt++) {
			if (dt.getData(iCnt, "MDepth").equals("0")) {
				strHtml.append("<tr>\n");
				strHtml.append("    <td id='leftMenu' menuid='"+dt.getData(iCnt, "MProID")+"' style='padding-left:30px;padding-top:4px;' height='28' SEL='url("+webroot+"/images/"+skin+"/menu/left_01.gif)' background='"+webroot+"/images/"+skin+"/menu/left_01.gif' "); 
				strHtml.append(" onclick=\"goLeftMenu(this,true,'"+dt.getData(iCnt, "MProID")+"','"+dt.getData(iCnt, "MUrl")+"','"+dt.getData(iCnt, "MTarget")+"');\"");
				strHtml.append(" onmouseover='setLeftMouseOver(this);' onmouseout='setLeftMouseOut(this);' style='cursor:hand;padding-left:30px;padding-top:4px; '>");
				strHtml.append("<span class='left_menu'>"+dt.getData(iCnt, "MProName")+"</span></td>\n");
				strHtml.append("  </tr>\n");
				
				// The current top-level ID is compared with every row's MProID_Ref in the inner
				// scan, which costs rows-squared comparisons but does not depend on row order.
				strMProID_Ref = dt.getData(iCnt, "MProID");
				boolean chkSub = false;
				for (iSub = 0; iSub < dt.getRowCount(); iSub++) {
					if (strMProID_Ref.equals(dt.getData(iSub, "MProID_Ref"))) {
						// Every child row and the divider share the parent's MProID as their id
						// and start hidden, so the client can show or hide a parent's whole group
						// through that one id. The child's click handler also receives the
						// parent's name.
						strHtml.append("  <tr id='"+dt.getData(iCnt, "MProID")+"' style='display:none'>\n");
						strHtml.append("    <td height='24' background='"+webroot+"/images/"+skin+"/menu/left_sub_01.gif' SEL='url("+webroot+"/images/"+skin+"/menu/left_sub_01.gif)' "); 
						strHtml.append(" onclick=\"goLeftSubMenu(this,false,'"+dt.getData(iSub, "MProID")+"','"+dt.getData(iSub, "MUrl")+"','"+dt.getData(iSub, "MTarget")+"','"+dt.getData(iCnt, "MPRONAME")+"');\"");
						strHtml.append(" onmouseover='setLeftSubMouseOver(this);' onmouseout='setLeftSubMouseOut(this);' style='cursor:hand;padding-left:40px;padding-top:3px; '>");
						strHtml.append("<span class='left_menu'>"+dt.getData(iSub, "MProName")+"</span></td>\n");
						strHtml.append("  </tr>\n");
						chkSub = true;
					}
				}
				// The divider row is added only when at least one child was found, so a top-level
				// item without children gets no divider.
				if(chkSub){
					strHtml.append("  <tr id='"+dt.getData(iCnt, "MProID")+"' style='display:none'>\n");
					strHtml.append("    <td id='lastline' height='2'><img src='"+webroot+"/images/"+skin+"/menu/left_line.gif' width='158' height='2'></td>\n");
					strHtml.append("  </tr>\n");
				}
			}
		}
		strHtml.append("            </table>\n");
		strHtml.append("	  </td>\n");
		strHtml.append("	</tr>\n");
		strHtml.append("      </table>\n");
		// Hidden LinkCheck and LinkMainCheck inputs start as false for the client script to read.
		strHtml.append("      <input type='hidden' name='LinkCheck' value='false'>\n");
		strHtml.append("      <input type='hidden' name='LinkMainCheck' value='false'>\n");

		strHtml.append("<script>\n");
		// Unlike the top menu, row 0's URL is passed here without a proid parameter.
		strHtml.append("goFirstPage('"+dt.getData(0, "MUrl")+"');\n");
		strHtml.append("</script>\n");
		
		return strHtml.toString();
		
	}


	/**
	 * Example: D1,D2 becomes D1','D2, and O'X becomes O''X so the quote cannot end the literal;
	 * null is passed on to Text.replace unchanged.
	 */
	private String toSqlCodeList(String codes){
		if (codes == null) {
			return Text.replace(codes, ",", "','");
		}
		return Text.replace(codes.replace("'", "''"), ",", "','");
	}

	/**
	 * Estimates a tab's pixel width from its title, never returning less than 60.
	 */
	private int getTitleWidth(String title){
		int size = 60;
		String cont = title;
		int int_cont_length = cont.length();
		int cont_pix = 0;
		boolean substr_flag = false;
		if ( int_cont_length > 0) {
			// The loop runs over the trimmed title's characters, while each character is
			// classified by the byte at the same index of the default-charset encoding.
			char[] char_content = Text.NullToTrim(cont).toCharArray();
			byte[] byte_content = Text.NullToTrim(cont).getBytes();
			for ( int kk = 0 ; kk < char_content.length ; kk ++ ) {
				// Bytes 48 to 57 (ASCII digits) count 6 px and 58 to 126 (other printable ASCII)
				// count 7 px. Everything else counts 14 px, including space, lower punctuation and
				// the negative bytes Java gives non-ASCII encodings. Example: Menu12 gives 4×7+2×6
				// = 40, so 60 is returned; Statistics gives 10×7 = 70.
				if ( (byte_content[kk] > 47) && (byte_content[kk] < 58) )
					cont_pix += 6;
				else if ( (byte_content[kk] > 57) && (byte_content[kk] < 127) )
					cont_pix += 7;
				else 
					cont_pix += 14;
			}
		}		
		// The estimate replaces the 60 pixel floor only when it is larger.
		if(size < cont_pix){
			size = cont_pix;
		}
		return size;
	}
	
}
