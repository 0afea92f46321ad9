/*
 * Builds the HTML for a page's top banner menu and left side menu from menu rows in METAPROID,
 * keeping only rows the logged-in user is granted through METAAUTHPRO. genTopMenu and genLeftMenu
 * each build an SQL text from session values: part, title, position, duty and union codes, plus
 * the ADDAUTH extras. Each runs the text through a JDBC query manager against the MetaDB group and
 * passes the resulting DataTable to a private renderer that concatenates table markup. The
 * renderers read the skin and webroot fields for every image path, so setMenu has to be called
 * before either generator. The emitted markup calls page-side script functions such as setOnClick,
 * goMainMenuLink and goLeftMenu by name.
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

public class clsMenuMgrforMDPS implements IMenuMgr {

	/**
	 * Query group name passed to every PreSelectSQLDS call made by both generators.
	 */
	String strGroupName = "MetaDB";
	
	//스킨값
	private String skin;
	//WEBROOT
	private String webroot;
	
	/**
	 * Stores the skin folder and web root used in every image URL; fields left unset are
	 * concatenated as the text "null", so call this before generating any menu.
	 */
	public void setMenu(String skin, String webroot){
		this.skin = skin;
		this.webroot = webroot;
	}
		
	/**
	 * Returns the whole top area HTML from rows of type 'M' with status 'A' that the session may
	 * see, ordered by depth, parent and numeric rank, rendered by genHtmlforTopMenu. The order
	 * matters, because the renderer numbers main menus in row order and groups submenus by
	 * contiguous parent ids.
	 */
	public String genTopMenu(BiSession bises)  throws Exception{

		String strHtml = "";

		StringBuffer strSQLStat = new StringBuffer();
		// values and types are handed to each Text.codeListCondition call and later passed to
		// PreSelectSQLDS with the SQL text; the calls run in the same order as their fragments
		// appear in the text, so keep that order when moving conditions.
		List<String> values = new ArrayList<String>(), types = new ArrayList<String>();

		strSQLStat.append("SELECT ");
		strSQLStat.append("\tMPROID, MPROCATE, MPRONAME , MPROID_MAIN, MPROID_SUB, MPROID_REF, MDEPTH, MRANK, MURL, MTARGET, MTITLEIMAGE ");
		strSQLStat.append("FROM METAPROID ");
		strSQLStat.append("WHERE ");
		strSQLStat.append("\tMProType = 'M' ");
		strSQLStat.append("\tAND MStatus = 'A' ");
		strSQLStat.append("\tAND MProID IN ( ");
		strSQLStat.append("\t\t\t\t\t\t SELECT MProID ");
		strSQLStat.append("\t\t\t\t\t\t FROM METAAUTHPRO");
		strSQLStat.append("\t\t\t\t\t\t WHERE ");
		strSQLStat.append("\t\t\t\t\t\t     /*부서권한*/");
		// Part grant: a METAAUTHPRO row matches when its type is 'P' and its map code belongs to
		// one of the user's part codes in METAAUTHPARTMAP; this is the first branch, and every
		// later grant is joined to it with OR.
		strSQLStat.append("\t\t\t\t\t\t     (AUTHMAPTYPE='P' AND AUTHMAPCODE IN (SELECT AUTHPARTMAPCODE FROM METAAUTHPARTMAP WHERE " + Text.codeListCondition("PARTCODE", bises.getSessionCode("$[LOGINPART]",1), values, types) + ")) ");
		
		// The ADDAUTH session strings go inside IN ( ) exactly as stored, so they must already be
		// a comma-separated list of quoted codes; an empty string leaves the branch out.
		if(!bises.getString("$[ADDAUTHPART]").equals(""))
		{		
			strSQLStat.append("\t\t\t\t\t\t     /*추가 부서권한*/");		
			strSQLStat.append("\t\t\t\t\t\t OR  (AUTHMAPTYPE='P' AND AUTHMAPCODE IN (" + bises.getString("$[ADDAUTHPART]") + ")) ");
		}			
		
		strSQLStat.append("\t\t\t\t\t\t     /*직급,직위권한*/");
		strSQLStat.append("\t\t\t\t\t\t     OR ( ");
		strSQLStat.append("\t\t\t\t\t\t     \t\t\tAUTHMAPTYPE='T' AND AUTHMAPCODE IN (SELECT AUTHTITLEMAPCODE FROM METAAUTHTITLEMAP WHERE " + Text.codeListCondition("TITLECODE", bises.getSessionCode("$[LOGINTITLE]",1), values, types) + "  ");
		// Position codes widen the title branch inside the same METAAUTHTITLEMAP subquery, so a
		// match on either title or position grants the 'T' map code.
		if(!bises.getSessionCode("$[LOGINPOSITION]",1).equals(""))
		{
			strSQLStat.append("\t\t\t\t\t\t     \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tOR " + Text.codeListCondition("POSITIONCODE", bises.getSessionCode("$[LOGINPOSITION]",1), values, types) + " ");		
		}                																	
		if(!bises.getString("$[ADDAUTHTITLE]").equals(""))
		{
			strSQLStat.append("\t\t\t\t\t\t     /*추가 직급권한*/");									    	
			strSQLStat.append("\t\t\t\t\t\t OR  (AUTHMAPTYPE='T' AND AUTHMAPCODE IN (" + bises.getString("$[ADDAUTHTITLE]") + ")) ");
		}			
		strSQLStat.append("\t\t\t\t\t\t     \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t ) ");
		strSQLStat.append("\t\t\t\t\t\t     \t) ");
		strSQLStat.append("\t\t\t\t\t\t     /*담당업무권한*/");
		
		// Duty codes come as one comma list, which toSqlList turns into quoted IN items, e.g.
		// "D1,D2" becomes IN ('D1','D2'); an empty code skips the branch.
		if(!bises.getSessionCode("$[LOGINDUTY]",1).equals(""))
			strSQLStat.append("\t\t\t\t\t\t     OR (AUTHMAPTYPE='D' AND AUTHMAPCODE IN ('" + toSqlList(bises.getSessionCode("$[LOGINDUTY]",1)) + "')) ");
		
		if(!bises.getString("$[ADDAUTHDUTY]").equals(""))
		{		
			strSQLStat.append("\t\t\t\t\t\t     /*추가 담당업무권한*/");		
			strSQLStat.append("\t\t\t\t\t\t OR  (AUTHMAPTYPE='D' AND AUTHMAPCODE IN (" + bises.getString("$[ADDAUTHDUTY]") + ")) ");
		}					
		strSQLStat.append("\t\t\t\t\t\t     /*UNION권한*/");
		// Union codes follow the same rule as duty codes, with map type 'U'.
		if(!bises.getSessionCode("$[LOGINAUTHUNION]",1).equals(""))
			strSQLStat.append("\t\t\t\t\t\t     OR (AUTHMAPTYPE='U' AND AUTHMAPCODE IN ('" + toSqlList(bises.getSessionCode("$[LOGINAUTHUNION]",1)) + "')) ");
		
		if(!bises.getString("$[ADDAUTHUNION]").equals(""))
		{		
			strSQLStat.append("\t\t\t\t\t\t     /*추가 UNION권한*/");		
			strSQLStat.append("\t\t\t\t\t\t OR  (AUTHMAPTYPE='U' AND AUTHMAPCODE IN (" + bises.getString("$[ADDAUTHUNION]") + ")) ");
		}			
		strSQLStat.append("\t\t\t\t\t\t) ");
		// MRank is ordered through TO_NUMBER, so rank "10" sorts after "9" rather than before "2".
		strSQLStat.append("ORDER BY MDepth, MProID_Ref,  TO_NUMBER(MRank) ");

		// A new query manager is made per call; nothing is kept between calls.
		clsQueryMgr objCom = new clsQueryMgrforJDBC();

		try {
			// The arrays are taken from the lists only after the whole SQL text is assembled, so
			// they hold every value added while the conditions were built.
			DataTable dtMenu = objCom.PreSelectSQLDS(strSQLStat.toString(), values.toArray(new String[0]), types.toArray(new String[0]), strGroupName);

			strHtml = genHtmlforTopMenu(dtMenu);

			return strHtml;

		}
		catch (biException ex) {
			// biException passes through unchanged; any other exception leaves through the throws
			// clause.
			throw ex;
		}

	}

	/**
	 * Makes one pass over the rows and builds three pieces, then wraps them in fixed layout
	 * tables. Depth "0" rows become main menu cells, depth "1" rows go into a hidden DIV per
	 * parent, and depth "T" rows become small top links. A logout link and a status bar with a
	 * search box follow. Rows with any other depth add nothing.
	 */
	private String genHtmlforTopMenu(DataTable dt) {

		int iCnt    = 0;
		String strMProID_Ref = "";
		String strMProID_Top = "";
		StringBuffer strHtml = new StringBuffer();
		StringBuffer strHtmlSubMenu = new StringBuffer();
		StringBuffer strHtmlTopMenu = new StringBuffer();
		StringBuffer strHtmlMainMenu = new StringBuffer();

		String img_out = new String();
		String img_over = new String();
		String img_act = new String();
		
		// Maps each main menu MProID to its one-based position as a string, so depth "1" rows can
		// find the DIV number of their parent.
		Hashtable htMenu = new Hashtable();

		// mainno counts main menus from 1; script calls get mainno-1 while image names use mainno,
		// e.g. the third main menu calls setOnClick(this,2) and its image is named Main3.
		int mainno = 0;
		// Top link image names are built from this counter, which is incremented before use, so
		// they run Image101, Image102 and so on.
		int topno = 100;
		int subno = 0;
		
		// Width of the right-hand top link table: 30 plus 30 per top link, e.g. two links give 90.
		int topwidth = 30;//상단메뉴 테이블 기본 길이
		 

		//메뉴생성
		for (iCnt=  0; iCnt < dt.getRowCount(); iCnt++) {

			//메뉴 이미지
			if(!dt.getData(iCnt,"MTitleImage").equals("")){
				// When a row names a title image, the hover and active names come from the part
				// before the first dot: "menu_a.gif" gives "menu_a_over.gif" and "menu_a_act.gif".
				img_out = dt.getData(iCnt,"MTitleImage");
				img_over = Text.split(img_out, '.')[0] + "_over.gif";
				img_act = Text.split(img_out, '.')[0] + "_act.gif";
			}
			else{
				// Rows without a title image fall back to the top_menu_system image set.
				img_out = "top_menu_system.gif";
				img_over = "top_menu_system_over.gif";
				img_act = "top_menu_system_act.gif";
			}
			
			
			//메인메뉴
			if ( dt.getData(iCnt, "MDepth").equals("0") ) {
				mainno++;
				
				// Must be registered before any child row is read; this relies on the query's
				// depth ordering placing main rows ahead of submenu rows.
				htMenu.put(dt.getData(iCnt, "MProID"), String.valueOf(mainno));
				
				// MTarget "sub" marks a main menu that only opens its submenu group, so its click
				// has no goMainMenuLink call; any other target also navigates to MUrl. Both
				// branches add the same 1-pixel divider after the cell.
				if( dt.getData(iCnt, "MTarget").equals("sub") ){
					//서브메뉴를 가진 메뉴는 링크 없이 메뉴 아이디만 기록
					strHtmlMainMenu.append("                 <td ID=\"mainmenu\" mProID='"+dt.getData(iCnt, "MProID")+"' onClick=\"setOnClick(this,"+(mainno-1)+");\"><a href=\"#\" onMouseOut=\"setMouseOut(" + (mainno-1)+ ")\" onMouseOver=\"setMouseOver('"+dt.getData(iCnt, "MProID")+"',"+(mainno-1)+")\"><img src=\"" + webroot + "/images/"+skin+"/menu/" + img_out + "\" outSrc=\"" + webroot + "/images/"+skin+"/menu/" + img_out + "\" overSrc=\"" + webroot + "/images/"+skin+"/menu/" + img_over + "\" clickSrc=\"" + webroot +"/images/"+skin+"/menu/" +img_act + "\" name=\"Main" + mainno + "\" border=\"0\"></a></td> \n"); 
					strHtmlMainMenu.append("                 <td width=\"1\" height=\"17\"><img src=\"" + webroot + "/images/" + skin + "/menu/top_menu_tab.gif\" width=\"1\" height=\"17\"></td> \n");
				}
				else {
					strHtmlMainMenu.append("                 <td ID=\"mainmenu\" mProID='"+dt.getData(iCnt, "MProID")+"' onClick=\"setOnClick(this,"+(mainno-1)+");goMainMenuLink('"+ dt.getData(iCnt, "MProID") +"','"+ dt.getData(iCnt, "MUrl") + "');\"><a href=\"#\" onMouseOut=\"setMouseOut(" + (mainno-1)+ ")\" onMouseOver=\"setMouseOver('"+ dt.getData(iCnt, "MProID")+"',"+(mainno-1)+")\"><img src=\"" + webroot + "/images/"+skin+"/menu/" + img_out + "\" outSrc=\"" + webroot + "/images/"+skin+"/menu/" + img_out + "\" overSrc=\"" + webroot + "/images/"+skin+"/menu/" + img_over + "\" clickSrc=\"" + webroot +"/images/"+skin+"/menu/" + img_act + "\" name=\"Main" + mainno + "\" border=\"0\"></a></td> \n"); 
					strHtmlMainMenu.append("                 <td width=\"1\" height=\"17\"><img src=\"" + webroot + "/images/" + skin + "/menu/top_menu_tab.gif\" width=\"1\" height=\"17\"></td> \n");
				}
				//서브메뉴
			} else if ( dt.getData(iCnt, "MDepth").equals("1") ) {
				
				// Looks up the parent's number; a parent not among the returned main rows, for
				// example one not granted to the user, leaves subno at 0, which yields DIV SUB0
				// and script index -1.
				if( htMenu.get(dt.getData(iCnt, "MPROID_REF")) != null ){
					//서브 아이디 값을 얻기 위함
					subno = Integer.parseInt((String)htMenu.get(dt.getData(iCnt, "MPROID_REF")));
				} else {
					subno = 0;
				}
				

				// Rows arrive grouped by MPROID_REF, so a change of parent id closes the open
				// group and opens a new DIV; the empty starting value lets the first submenu row
				// open a group without closing anything.
				if (!dt.getData(iCnt, "MPROID_REF").equals(strMProID_Ref)) {

					if (!strMProID_Ref.equals("")) {

						strHtmlSubMenu.append("                                     </tr> \n");
						strHtmlSubMenu.append("                                 </table> \n");
						strHtmlSubMenu.append("                             </td> \n");
						strHtmlSubMenu.append("                              <td width=\"11\" height=\"21\"><img src=\"" + webroot + "/images/"+skin+"/menu/sub_back_02.gif\" width=\"11\" height=\"21\"></td> \n");
						strHtmlSubMenu.append("                          </tr> \n");
						strHtmlSubMenu.append("                      </table> \n");
						strHtmlSubMenu.append("                  </td> \n");
						strHtmlSubMenu.append("               </tr> \n");
						strHtmlSubMenu.append("             </table> \n");
						strHtmlSubMenu.append("            </DIV> \n");
					}

					// The DIV id SUB<n> matches the parent's main menu number, and SGID carries
					// the parent id; the DIV starts hidden and is shown by script.
					strHtmlSubMenu.append("            <DIV ID=\"SUB"+subno + "\" SGID=\"" + dt.getData(iCnt, "MPROID_REF") + "\" STYLE=\"position:absolute;display:none;\" onmouseout=\"setOutSubGroup("+(subno-1)+");\" onmouseover=\"setOverSubGroup("+(subno-1)+");\"> \n");
					strHtmlSubMenu.append("            <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" > \n");
					strHtmlSubMenu.append("               <tr> \n");
					strHtmlSubMenu.append("                 <td> \n");
					strHtmlSubMenu.append("                     <table width=\"100%\"  border=\"0\" cellspacing=\"0\" cellpadding=\"0\"> \n");
					strHtmlSubMenu.append("                       <tr> \n");
					strHtmlSubMenu.append("                         <td width=\"38\" height=\"7\"><img src=\"" + webroot + "/images/"+skin+"/menu/sub_top.gif\"></td> \n");
					strHtmlSubMenu.append("                         <td></td> \n");
					strHtmlSubMenu.append("                         <td align=right height=\"7\" style=\"display:none;padding-right:25px\"><img src=\"" + webroot + "/images/"+skin+"/menu/sub_top.gif\"></td> \n");
					strHtmlSubMenu.append("                       </tr> \n");
					strHtmlSubMenu.append("                     </table> \n");
					strHtmlSubMenu.append("                 </td> \n");
					strHtmlSubMenu.append("               </tr> \n");
					strHtmlSubMenu.append("               <tr> \n");
					strHtmlSubMenu.append("                 <td> \n");
					strHtmlSubMenu.append("                     <table width=\"100%\"  border=\"0\" cellspacing=\"0\" cellpadding=\"0\" > \n");
					strHtmlSubMenu.append("                         <tr> \n");
					strHtmlSubMenu.append("                             <td width=\"11\" height=\"21\"><img src=\"" + webroot + "/images/"+skin+"/menu/sub_back_01.gif\"></td> \n");
					strHtmlSubMenu.append("                             <td bgcolor=\"#4BA0FF\" style=\"padding-left:8px; \"> \n");
					strHtmlSubMenu.append("                                 <table width=\"100%\"  border=\"0\" cellspacing=\"0\" cellpadding=\"0\"> \n");
					strHtmlSubMenu.append("                                    <tr> \n");
				}

				// Each submenu item adds two cells to the same table row, so all items of one
				// parent sit side by side in its DIV.
				strHtmlSubMenu.append("                                         <td width=\"10\" height=\"21\"><img src=\"" + webroot + "/images/"+skin+"/menu/sub_icon.gif\"></td> \n");
				strHtmlSubMenu.append("                                         <td style='padding-right:10px' nowrap><span class=\"style1\" ID=\"" + dt.getData(iCnt, "MPROID") + "\" onclick=\"setSubMenuClick(this,"+(subno-1)+");goMainMenuLink('"+dt.getData(iCnt, "MProID") + "','"+dt.getData(iCnt, "MUrl")+"');\" onmouseover=\"setSubMenuOver(this);\" onmouseout=\"setSubMenuOut(this);\">" + dt.getData(iCnt, "MPRONAME") + "</span></td> \n");

				// Remembered so the next depth "1" row can tell whether it belongs to the open
				// group.
				strMProID_Ref = dt.getData(iCnt, "MPROID_REF");
				
			} else if ( dt.getData(iCnt, "MDepth").equals("T") ) {
				
				// Incremented before use, so each top link gets its own image name starting at
				// Image101.
				topno++;
				// Each top link widens the table by 30, matching the per-link step described at
				// the start value.
				topwidth = topwidth + 30; //상단메뉴가 추가될때마다에 대한 길이값
				strHtmlTopMenu.append("                 <td bgcolor=\"#FFFFFF\" align=\"center\"><a href=\"#\" onclick=\"goTopMenuLink('"+ dt.getData(iCnt, "MProID") +"','"+ dt.getData(iCnt, "MUrl") + "');\" onMouseOut=\"MM_swapImgRestore()\" onMouseOver=\"MM_swapImage('Image" + topno + "','','" + webroot + "/images/"+skin+"/menu/" + img_act + "',1)\"><img src=\"" + webroot + "/images/"+skin+"/menu/" + img_out + "\" name=\"Image" + topno + "\" border=\"0\"></a></td> ");
				strHtmlTopMenu.append("                 <td><img src=\"" + webroot + "/images/"+skin+"/menu/sidemenu_tab.gif\" width=\"15\" height=\"14\"></td> ");				

			}

		}
		
		// One more step gives the logout image the next free number, e.g. after two top links
		// (Image101, Image102) logout is Image103.
		topno++;

		//열려 있는 마지막 서브메뉴 닫기
		if(strHtmlSubMenu.length() > 0){
			// Closes the group still open after the last submenu row, with the same markup used
			// when the parent changes; an empty buffer means no submenu row was seen and nothing
			// is open.
			strHtmlSubMenu.append("                                     </tr> \n");
			strHtmlSubMenu.append("                                 </table> \n");
			strHtmlSubMenu.append("                             </td> \n");
			strHtmlSubMenu.append("                              <td width=\"11\" height=\"21\"><img src=\"" + webroot + "/images/"+skin+"/menu/sub_back_02.gif\" width=\"11\" height=\"21\"></td> \n");
			strHtmlSubMenu.append("                          </tr> \n");
			strHtmlSubMenu.append("                      </table> \n");
			strHtmlSubMenu.append("                  </td> \n");
			strHtmlSubMenu.append("               </tr> \n");
			strHtmlSubMenu.append("             </table> \n");
			strHtmlSubMenu.append("            </DIV> \n");
		}
				
		// Layout: a flash background with an absolutely placed table over it, holding the top
		// links and logout row, the main menu row and the submenu DIV area; a separate status bar
		// table follows.
		strHtml.append(" <table width=\"1014\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\"> \n");
		strHtml.append("   <tr> ");
		strHtml.append("     <td height=\"97\" style='padding:0 0 0 0;'> \n");
		strHtml.append("<embed style=\"margin:0 0 0 0;\" src=\"" + webroot + "/images/"+skin+"/top/top_back.swf\"  wmode=\"transparent\"  width=1014 height=97></embed>");
		strHtml.append("<table width=\"100%\" height=\"100%\"  border=\"0\" cellpadding=\"0\" cellspacing=\"0\" style=\"position:absolute;top:0;left:0;z-index:0;\"> \n");
		strHtml.append("         <tr> \n");
		strHtml.append("         <td width=\"230\" height=\"32\">&nbsp;</td> \n");
		strHtml.append("         <td valign=\"top\" style=\"padding-right:7px;padding-top:4px; \"> \n");
		//상단메뉴의 길이만큼 TABLE WIDTH 조정
		strHtml.append("             <table width=\"" +  String.valueOf(topwidth)  + "\" height=\"14\" border=\"0\" align=\"right\" cellpadding=\"0\" cellspacing=\"0\"> \n");
		strHtml.append("               <tr> \n");
		strHtml.append("                 <td width=\"14\"><img src=\"" + webroot + "/images/"+skin+"/menu/sidemenu_back_01.gif\" width=\"7\" height=\"14\"></td> ");
		// Top links sit between the left and right side caps, followed by the logout link.
		strHtml.append(strHtmlTopMenu.toString());
		//로그아웃버튼 코딩
		strHtml.append("                 <td bgcolor=\"#FFFFFF\" align='center'><a href=\"javascript:goLogout();\" onMouseOut=\"MM_swapImgRestore()\" onMouseOver=\"MM_swapImage('Image" + topno + "','','"+ webroot +"/images/"+skin+"/menu/sidemenu_logout_act.gif',1)\"><img src=\""+ webroot +"/images/"+skin+"/menu/sidemenu_logout.gif\" name=\"Image"+ topno +"\" border=\"0\"></a></td> ");
		strHtml.append("                 <td><img src=\"" + webroot + "/images/"+skin+"/menu/sidemenu_back_02.gif\" width=\"7\" height=\"14\"></td> ");
		strHtml.append("               </tr> \n");	
		strHtml.append("             </table> \n");
		strHtml.append("         </td> \n");
		strHtml.append("       </tr> \n");
		strHtml.append("       <tr> \n");
		strHtml.append("         <td height=\"17\">&nbsp;</td> \n");
		strHtml.append("         <td height=\"17\"> \n");
		strHtml.append("             <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" bordercolor=red> \n");
		strHtml.append("               <tr> \n");
		strHtml.append("                 <td width=\"1\"><img src=\"" + webroot + "/images/"+skin+"/menu/top_menu_tab.gif\" width=\"1\" height=\"17\"></td> \n");
		// Main menu cells follow one opening divider; each cell already carries its own trailing
		// divider.
		strHtml.append(strHtmlMainMenu.toString());
		strHtml.append("               </tr> \n");
		strHtml.append("             </table> \n");
		strHtml.append("         </td> \n");
		strHtml.append("       </tr> \n");
		strHtml.append("       <tr> \n");
		strHtml.append("         <td height=\"48\">&nbsp;</td> \n");
		strHtml.append("         <td height=\"48\" valign=\"top\"> \n");				
		// All submenu DIVs are placed together in one cell, and script positions and shows them.
		strHtml.append(strHtmlSubMenu.toString());
		strHtml.append("         </td> \n");
		strHtml.append("       </tr> \n");
		strHtml.append("     </table> \n");	
		strHtml.append("   </td> \n");
		strHtml.append(" </tr> \n");
		strHtml.append(" </table> \n");
		
		//맨윗줄 테이블 시작
		strHtml.append("\t<table width=\"1014\" style='margin:0 0 0 0' border='0' cellpadding='0' cellspacing='0' background='" + webroot + "/images/"+skin+"/menu/status_bar.gif'>\n");
		// Status bar row: thread bar spans filled by script, a search input, and a search image
		// that calls goSearch on click.
		strHtml.append("      <tr>\n");
		strHtml.append("        <td id='top_td1' width='158'><span id='threadBarNoFrame' style='color:#EEF8E7;padding-left:10px;display:none;'></span><img id='left_top' src='" + webroot + "/images/"+skin+"/menu/left_top.gif' width='158' height='29'></td>\n");
		strHtml.append("        <td id='top_td2' width='552'><span id='threadBar' style='color:#EEF8E7;padding-left:5px;'></span></td>\n");
		strHtml.append(" <td id='top_td3' align=right valign=middle><span style='color:#EEF8E7;padding-left:5px;'></span>");
		strHtml.append("<img src='" + webroot + "/images/"+skin+"/menu/status_search.gif' align=absMiddle> ");
		strHtml.append("<input type=\"text\" name=\"Name\" value=\"\" style=\"border:1px solid #7fadc7;background-color:#c5e4ff;width:170;height:21\">");
		strHtml.append("<img id='imgSrh' src='" + webroot + "/images/"+skin+"/icon/icon_search.gif' align=absMiddle style='margin: 2 7 2 2;cursor:hand' onclick='javascript:goSearch();' onMouseOut=\"MM_swapImgRestore()\" onMouseOver=\"MM_swapImage('imgSrh','','" + webroot + "/images/"+skin+"/icon/icon_searchh.gif',1)\"'> </td> ");
		strHtml.append("            </tr>\n");
		strHtml.append("        </table>\n");
		strHtml.append("\t\t</td>\n");
		strHtml.append("      </tr>\n");
		strHtml.append("    </table>\n");	
		strHtml.append("</td>\n");
		strHtml.append("  </tr>\n");
		strHtml.append("</table>\n");	
		return strHtml.toString();

	}


	/**
	 * Returns the left menu for one main menu id. It selects rows of type 'S' with status 'A'
	 * whose MPROID_MAIN equals proid and that the session may see, using the same grant conditions
	 * as genTopMenu, ordered by depth and numeric rank.
	 */
	public String genLeftMenu(String proid, BiSession bises)  throws Exception{

		String strHtml = "";

		StringBuffer strSQLStat = new StringBuffer();
		List<String> values = new ArrayList<String>(), types = new ArrayList<String>();

		strSQLStat.append("SELECT * ");
		strSQLStat.append("FROM METAPROID ");
		strSQLStat.append("WHERE MPROTYPE = 'S' ");
		strSQLStat.append("    AND MSTATUS = 'A' ");
		// Single quotes in proid are doubled before it goes into the literal; a null proid becomes
		// the text "null" through String.valueOf.
		strSQLStat.append("    AND MPROID_MAIN = '" + String.valueOf(proid).replace("'", "''") + "' ");
		
		// From here to the closing parenthesis the grant subquery matches the one in genTopMenu;
		// keep the two in step when grant rules change.
		strSQLStat.append("\tAND MProID IN ( ");
		strSQLStat.append("\t\t\t\t\t\t SELECT MProID ");
		strSQLStat.append("\t\t\t\t\t\t FROM METAAUTHPRO");
		strSQLStat.append("\t\t\t\t\t\t WHERE ");
		strSQLStat.append("\t\t\t\t\t\t     /*부서권한*/");
		strSQLStat.append("\t\t\t\t\t\t     (AUTHMAPTYPE='P' AND AUTHMAPCODE IN (SELECT AUTHPARTMAPCODE FROM METAAUTHPARTMAP WHERE " + Text.codeListCondition("PARTCODE", bises.getSessionCode("$[LOGINPART]",1), values, types) + ")) ");
		
		if(!bises.getString("$[ADDAUTHPART]").equals(""))
		{		
			strSQLStat.append("\t\t\t\t\t\t     /*추가 부서권한*/");		
			strSQLStat.append("\t\t\t\t\t\t OR  (AUTHMAPTYPE='P' AND AUTHMAPCODE IN (" + bises.getString("$[ADDAUTHPART]") + ")) ");
		}			
		
		strSQLStat.append("\t\t\t\t\t\t     /*직급,직위권한*/");
		strSQLStat.append("\t\t\t\t\t\t     OR ( ");
		strSQLStat.append("\t\t\t\t\t\t     \t\t\tAUTHMAPTYPE='T' AND AUTHMAPCODE IN (SELECT AUTHTITLEMAPCODE FROM METAAUTHTITLEMAP WHERE " + Text.codeListCondition("TITLECODE", bises.getSessionCode("$[LOGINTITLE]",1), values, types) + "  ");
		if(!bises.getSessionCode("$[LOGINPOSITION]",1).equals(""))
		{
			strSQLStat.append("\t\t\t\t\t\t     \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tOR " + Text.codeListCondition("POSITIONCODE", bises.getSessionCode("$[LOGINPOSITION]",1), values, types) + " ");		
		}                																	
		if(!bises.getString("$[ADDAUTHTITLE]").equals(""))
		{
			strSQLStat.append("\t\t\t\t\t\t     /*추가 직급권한*/");									    	
			strSQLStat.append("\t\t\t\t\t\t OR  (AUTHMAPTYPE='T' AND AUTHMAPCODE IN (" + bises.getString("$[ADDAUTHTITLE]") + ")) ");
		}			
		strSQLStat.append("\t\t\t\t\t\t     \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t ) ");
		strSQLStat.append("\t\t\t\t\t\t     \t) ");
		strSQLStat.append("\t\t\t\t\t\t     /*담당업무권한*/");
		
		if(!bises.getSessionCode("$[LOGINDUTY]",1).equals(""))
			strSQLStat.append("\t\t\t\t\t\t     OR (AUTHMAPTYPE='D' AND AUTHMAPCODE IN ('" + toSqlList(bises.getSessionCode("$[LOGINDUTY]",1)) + "')) ");
		
		if(!bises.getString("$[ADDAUTHDUTY]").equals(""))
		{		
			strSQLStat.append("\t\t\t\t\t\t     /*추가 담당업무권한*/");		
			strSQLStat.append("\t\t\t\t\t\t OR  (AUTHMAPTYPE='D' AND AUTHMAPCODE IN (" + bises.getString("$[ADDAUTHDUTY]") + ")) ");
		}					
		strSQLStat.append("\t\t\t\t\t\t     /*UNION권한*/");
		if(!bises.getSessionCode("$[LOGINAUTHUNION]",1).equals(""))
			strSQLStat.append("\t\t\t\t\t\t     OR (AUTHMAPTYPE='U' AND AUTHMAPCODE IN ('" + toSqlList(bises.getSessionCode("$[LOGINAUTHUNION]",1)) + "')) ");
		
		if(!bises.getString("$[ADDAUTHUNION]").equals(""))
		{		
			strSQLStat.append("\t\t\t\t\t\t     /*추가 UNION권한*/");		
			strSQLStat.append("\t\t\t\t\t\t OR  (AUTHMAPTYPE='U' AND AUTHMAPCODE IN (" + bises.getString("$[ADDAUTHUNION]") + ")) ");
		}	
		
		strSQLStat.append("\t\t\t\t\t\t) ");

		// There is no ordering by parent here; the renderer finds children by scanning the whole
		// table instead.
		strSQLStat.append("ORDER BY MDEPTH,TO_NUMBER(MRANK) ");

		clsQueryMgr objCom = new clsQueryMgrforJDBC();

		try {
			DataTable dtMenu = objCom.PreSelectSQLDS(strSQLStat.toString(), values.toArray(new String[0]), types.toArray(new String[0]), strGroupName);

			strHtml = genHtmlforLeftMenu(dtMenu);

			return strHtml;

		}
		catch (biException ex) {
			throw ex;
		}

	}


	/**
	 * Renders a vertical menu: each depth "0" row becomes a clickable cell, followed by hidden
	 * rows for its children and, when any child exists, a hidden separator line. A script block at
	 * the end calls goFirstPage with the first row's URL.
	 */
	private String genHtmlforLeftMenu(DataTable dt) {

		int iCnt    = 0;
		int iSub = 0;
		// Holds the current depth "0" row's id while its children are searched.
		String strMProID_Ref = "";

		// Used both as the menu table width and as the separator image width.
		String strLeftMenuWidth = "158";//If I want to change 'LeftMenuWidth' change this 'strLeftMenuWidth' is all right.

		StringBuffer strHtml = new StringBuffer();
		StringBuffer strTdHtml = new StringBuffer();

		//왼쪽 메뉴도 시스템별로 적용
		strHtml.append("      <table class='left_back_img' width='"+strLeftMenuWidth+"' height='100%' border='0' cellspacing='0' cellpadding='0'>\n");
		strHtml.append("        <tr><td valign='top'>\n");
		strHtml.append("<table width='100%' border='0' cellpadding='0' cellspacing='0' onLoad=\"MM_preloadImages('/images/"+skin+"/menu/top_menu_home_act.gif','/images/"+skin+"/menu/top_menu_logout_act.gif','/images/"+skin+"/menu/status_menu_back_act.gif','/images/"+skin+"/menu/status_menu_prev_act.gif')\">\n");				

		for (iCnt=  0; iCnt < dt.getRowCount(); iCnt++) {
			
			// Only depth "0" rows start an entry; other rows appear only as children found by the
			// inner scan, so a row whose parent is not a depth "0" row in this table is not shown.
			if ( dt.getData(iCnt, "MDepth").equals("0") ) {
				strHtml.append("<tr>\n");
				strHtml.append("    <td id='leftMenu' menuid='"+dt.getData(iCnt, "MProID")+"' style='padding-left:30px;padding-top:4px;' height='28' SEL='url("+webroot+"/images/"+skin+"/menu/left_01.gif)' background='"+webroot+"/images/"+skin+"/menu/left_01.gif' ");
				strHtml.append(" onclick=\"goLeftMenu(this,true,'"+ dt.getData(iCnt, "MProID") +"','"+ dt.getData(iCnt, "MUrl") + "','"+dt.getData(iCnt, "MTarget")+"');\"");				
				strHtml.append(" onmouseover='setLeftMouseOver(this);' onmouseout='setLeftMouseOut(this);' style='cursor:hand;padding-left:30px;padding-top:4px; '>");
				strHtml.append("<span class='left_menu'>"+dt.getData(iCnt, "MProName")+"</span></td>\n");
				strHtml.append("  </tr>\n");

				strMProID_Ref = dt.getData(iCnt, "MProID");

				//현재 메뉴에 속한 하위메뉴 출력
				boolean chkSub = false;
				// Scans every row for each parent, so children keep table order (depth, then rank)
				// and the work grows with the square of the row count.
				for(iSub=0;iSub<dt.getRowCount();iSub++){
					if(strMProID_Ref.equals(dt.getData(iSub, "MProID_Ref"))){										
						// Child rows take the parent's MProID as their id, so script can show or
						// hide the whole group by that id; menuid keeps the child's own id.
						strHtml.append("  <tr id='"+dt.getData(iCnt, "MProID")+"' menuid='"+dt.getData(iSub, "MProID")+"' style='display:none'>\n");
						strHtml.append("    <td id='leftsubmenu' height='24' background='"+webroot+"/images/"+skin+"/menu/left_sub_01.gif' SEL='url("+webroot+"/images/"+skin+"/menu/left_sub_01.gif)' ");
						// The parent's name is passed as the last argument, so the click handler
						// gets the group name as well as the child's link and target.
						strHtml.append(" onclick=\"goLeftSubMenu(this,false,'"+ dt.getData(iSub, "MProID") +"','"+ dt.getData(iSub, "MUrl") + "','"+dt.getData(iSub, "MTarget")+"','"+dt.getData(iCnt, "MPRONAME")+"');\"");
						strHtml.append(" onmouseover='setLeftSubMouseOver(this);' onmouseout='setLeftSubMouseOut(this);' style='cursor:hand;padding-left:40px;padding-top:3px; '>");
						strHtml.append("<span class='left_menu'>"+dt.getData(iSub, "MProName")+"</span></td>\n");
						strHtml.append("  </tr>\n");						
						chkSub = true;
					}
				}
				// The separator shares the group id, so it shows and hides with the children; a
				// parent without children gets no separator.
				if(chkSub)
				{
					strHtml.append("  <tr id='"+dt.getData(iCnt, "MProID")+"' style='display:none'>\n");
					strHtml.append("    <td id='lastline' height='2'><img src='"+webroot+"/images/"+skin+"/menu/left_line.gif' width='"+strLeftMenuWidth+"' height='2'></td>\n");
					strHtml.append("  </tr>\n");
				}
			}

		}

		strHtml.append("            </table>\n");

		strHtml.append("\t  </td>\n");
		strHtml.append("\t</tr>\n");
		strHtml.append("      </table>\n");
		strHtml.append("      <input type='hidden' name='LinkCheck' value='false'>\n");
		strHtml.append("      <input type='hidden' name='LinkMainCheck' value='false'>\n");
		strHtml.append("<script>\n");
		// Row 0 is the first row in depth and rank order, and its URL is handed to goFirstPage
		// when the menu markup is loaded.
		strHtml.append("goFirstPage('"+dt.getData(0, "MUrl")+"');\n");
		strHtml.append("</script>\n");
		
		return strHtml.toString();

	}

	/**
	 * Doubles each single quote, then turns each comma into ',' so the caller can wrap the result
	 * in quotes: "A,B'C" becomes "A','B''C", and inside IN ('...') gives the two items 'A' and
	 * 'B''C'.
	 */
	private String toSqlList(String value) {
		return Text.replace(value == null ? null : value.replace("'", "''"), ",", "','");
	}

	/**
	 * Estimates a pixel width for a title by checking, at each character position, the byte at
	 * that same position. A byte in the digit range adds 6, a byte from 58 to 126 adds 7, and any
	 * other byte, such as a space or a non-ASCII byte, adds 14. The result is never below 60: "Ab
	 * 1" gives 7+7+14+6 = 34, so 60, and "Sales Report" gives 11*7+14 = 91.
	 */
	private int getTitleWidth(String title){
		int size = 60;
		int int_cont_length = title.length();
		int cont_pix = 0;
		boolean substr_flag = false;							
		
		if (int_cont_length > 0) {				
		      char[] char_content = Text.NullToTrim(title).toCharArray();
		      byte[] byte_content = Text.NullToTrim(title).getBytes();

		     for( int kk = 0; kk < char_content.length; kk ++ ){
		              if( byte_content[kk] > 47 && byte_content[kk] < 58 ){  //0-9
		                  cont_pix = cont_pix + 6;
		              }else if ( byte_content[kk] > 57  && byte_content[kk] < 127 ){  // 대문자 소문자
		                	cont_pix = cont_pix + 7;
		              }else{   //한글
		                 cont_pix = cont_pix + 14;
		              }
		           }							
		     }							
		 if ( size < cont_pix )
			 size = cont_pix;	
		
		return size;
	}
}
