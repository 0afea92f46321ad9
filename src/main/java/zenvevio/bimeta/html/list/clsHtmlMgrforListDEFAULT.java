/*
 * Builds the HTML for a list screen from metadata: a title bar, a search form, a sortable grid of
 * result rows and a paging bar, plus a variant that emits at most 15 plain rows for a union
 * screen. genControlListPage reads the meta table "META<ProID>L" from the MetaInfo's DataSet three
 * times: once for search controls, once for the grid header and once while rendering each row of
 * "MMMM<ProID>". It finally reads "TOTRECORD<ProID>" to build the paging links. The per-field
 * strM* fields and strControlID are shared state: each loop overwrites them, and genClientScript,
 * genButtonInfo and genControlID read whatever the loop loaded last. Server scripts are
 * '†'-separated key/value pairs. setSpan and setFilter park fragments in the span and filter maps,
 * and placeholders such as $SearchPartStart$, $TotalWidth$, H@#@7 and P@#@6 are written first and
 * replaced once their values are known.
 */
package zenvevio.bimeta.html.list;

import zenvevio.bimeta.db.DataSet;
import zenvevio.bimeta.db.DataTable;
import zenvevio.bimeta.encrypt.Encrypt;
import zenvevio.bimeta.env.clsSharedPropertyMgr;
import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.param.AuthorityInfo;
import zenvevio.bimeta.param.BiSession;
import zenvevio.bimeta.param.MetaInfo;
import zenvevio.bimeta.util.DateTime;
import zenvevio.bimeta.util.Html;
import zenvevio.bimeta.util.Text;
import zenvevio.bimeta.variable.MetaType;
import zenvevio.bimeta.variable.WebType;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

/**
 * An instance keeps its state between calls. pSpan, pFilter, pFilterCombo, strBodyEndScript and
 * SessionInfo are created once per instance and are only added to. intTotalWidth is only ever
 * raised. A second page rendered with the same instance therefore starts from whatever the first
 * page left behind.
 */
public class clsHtmlMgrforListDEFAULT implements clsHtmlMgrforList {

	/**
	 * These values come from the program row of the MetaInfo program table whose MProID matches
	 * the requested program ID.
	 */
	private String strMThreadText;
	private String strMTitleBar;
	private String strMProReg;
	private String strMProName;
	private String strMTitleText;
	private String strMTitleText_Eng;
	private String strMTitleImage;
	private String strMTitleMenu;
	private String strMInputMenu;
	/**
	 * Counts the visible grid columns while the header is built. The empty-result message row and
	 * the closing one-pixel row use it as their colspan.
	 */
	private int headCnt;
	/**
	 * Minimum width of the grid table in pixels. When the summed column widths are larger, it is
	 * raised to that sum plus one and then stays raised for later calls on this instance.
	 */
	private int intTotalWidth = 818;
	/**
	 * Fixed width used for the title bar, the search box and the paging bar.
	 */
	private int intBasicWidth = 820;

	/**
	 * Metadata of the meta row currently being processed. Every loop reloads these fields row by
	 * row. Helpers such as genClientScript (strMFieldDesc, strMCtrlType) and genButtonInfo read
	 * them without receiving them as parameters, so they must be loaded before those helpers are
	 * called.
	 */
	private String strMProID;
	private String strMSeq;
	private String strMRank;
	private String strMTableOwner;
	private String strMTableName;
	private String strMFieldName;
	private String strMFieldDesc;
	private String strMFieldUniqueID;
	private String strMFieldComment;
	private String strMLabelWidth;
	private String strMCtrlWidth;
	private String strMCtlHeight;
	private String strMStatus;
	private String strMQueryType;
	private String strMCtrlType;
	private String strMEtcInfo1;
	private String strMEtcInfo2;
	private String strMEtcInfo3;
	private String strMEtcInfo4;
	private String strMEssential;
	private String strMEdit;
	/**
	 * In the search form the value N starts the control on a new line. In grid rows C, L and R
	 * become the TD align; any other value leaves the align empty.
	 */
	private String strMCtrlLocation; // C,L,R
	private String strMCScript;
	private String strMSScript;
	private String strMCtrlPointer;
	private String strMButton;
	private String strMMaxLength;

	private String strLoginID;
	/**
	 * DataSet taken from the MetaInfo. It holds the meta table, the code tables for combos,
	 * checkboxes and radios, the result rows and the total count, each looked up by name.
	 */
	private DataSet rtnDS;
	private String strProID;
	private BiSession session;
	/**
	 * Request parameters. They supply the View<ID> text of code fields, the selected filter combo
	 * values, and the substitutions made in getDefaultValue.
	 */
	private Properties rParam;
	/**
	 * Form name and control prefix, "ListForm" followed by the MetaInfo prefix number. Child
	 * screens also put it in front of their script function names.
	 */
	private String strPrefix;
	/**
	 * ID of the control being rendered. genClientScript and genButtonInfo read it through
	 * replaceCScriptValue, so it must be set before they run.
	 */
	private String strControlID;

	/**
	 * Shared helper instances, created once for the class and used by every instance.
	 */
	private static Text utilText = new Text();
	private static DateTime utilDateTime = new DateTime();
	private static zenvevio.bimeta.util.Integer utilInteger = new zenvevio.bimeta.util.Integer();
	/**
	 * Collects script lines from BODYEND client scripts and the onchange calls queued by
	 * setFilter. The whole buffer is written in one script block at the very end of the page.
	 */
	private StringBuffer strBodyEndScript = new StringBuffer();
	/**
	 * Session keys named by SESSIONCLEAR are stored here with empty values. getSessionInfo hands
	 * them to the caller; this class does not touch the session itself.
	 */
	private Properties SessionInfo = new Properties();
	private String skin,webroot;
	/**
	 * Maps a SPAN group name to the HTML of every control assigned to that group, concatenated in
	 * meta order.
	 */
	private Properties pSpan = new Properties();
	/**
	 * Maps a filter group name to the concatenated HTML of every control that belongs to that
	 * FILTER or FILTERSET group.
	 */
	private Properties pFilter = new Properties();
	/**
	 * Maps a filter group name to the select box HTML that chooses which control of the group is
	 * shown. The FILTERSET control opens the select box and later FILTER controls add options to
	 * it.
	 */
	private Properties pFilterCombo = new Properties();

	/**
	 * Row-span state, one slot per meta column. It holds the content of the last cell that started
	 * a run and the number of rows merged so far. initializeRowSpan resets it for each page.
	 */
	String[] strRowSpanContent;
	int[] intRowSpanSize;

	/**
	 * Reads the skin and web root used in every image path from the shared ASP.NETConfig settings.
	 * If the lookup throws, the exception is swallowed and both stay null.
	 */
	public clsHtmlMgrforListDEFAULT(){
		clsSharedPropertyMgr objSPM = new clsSharedPropertyMgr();
		try{
			skin = objSPM.getSharedProperty("ASP.NETConfig","Skin");
			webroot = objSPM.getSharedProperty("ASP.NETConfig","WebRoot");
		}catch (biException e){

		}
	}

	/**
	 *  <b>method Name</b>   : genControlListPage<br>
	 *  <b>method Purpose</b>   : 조회폼, 목록, 페이징을 포함한 List 화면 Html을 생성한다.<br>
	 *
	 *  @param        p MetaInfo 객체
	 *  @return       String 생성된 Html소스
	 *  @exception biException
	 */

	public String genControlListPage(MetaInfo p) throws biException {
		// Every exception inside the method is wrapped in a biException that carries this label.
		String METHOD_NAME = toString() + " : genControlListPage";

		// The DataSet, program ID and session are copied into fields because genServerScript and
		// getDefaultValue read them from there.
		rtnDS = p.getDsMeta();
		strProID = p.getStrProID();
		session = p.getSession();

		// Control ID Prefix
		strPrefix = "ListForm" + p.getIntPrefix();

		// Stored before any server script runs, because DEFAULT values and filter combo selections
		// are resolved against these parameters.
		rParam = p.getPropParam();

		// Stays empty for top-level screens. For child screens it becomes the prefix plus "_", so
		// the goDetail call in each row becomes, for example, ListForm2_goDetail.
		String strScriptIndex = "";

		// Thread Bar Title Bar
		int indexRow = getCurrentRowOfMetaProID(p.getDtMetaProID(), strProID);
		// getCurrentRowOfMetaProID returns the row count when no row matches, so every getData
		// call below uses that index.
		strMThreadText = p.getDtMetaProID().getData(indexRow, "MThreadText");
		strMTitleBar = p.getDtMetaProID().getData(indexRow, "MTITLETEXT");
		strMProReg = p.getDtMetaProID().getData(indexRow, "MPROREG");
		strMTitleImage = p.getDtMetaProID().getData(indexRow, "MTITLEIMAGE");
		strMTitleMenu = p.getDtMetaProID().getData(indexRow, "MTITLEMENU");

		//####################################### 생성된 HTML을 누적시킬 버퍼 선언 ############################################
		StringBuffer tempHtml = new StringBuffer();
		//#####################################################################################################################

		//######################################### TitlePart Output ########################################################################
		StringBuffer buttonHtml = new StringBuffer();

			// Everything from the title bar to the body-end script runs inside this try. Any
			// failure, including a missing table or a bad number, surfaces as one biException.
			try {
				if("".equals(strMThreadText)){//예외 처리 : 스레드Bar 가 셋팅되지 않은 경우
					strMThreadText = Html.getDicMessage("MSG_NONAVIGATION", "네이게이션이 설정되지 않았습니다.");
				}

				// 권한처리
				AuthorityInfo auth = p.getAuthorityInfo();
				// Runs before auth is consulted for the register flag of the top button and for
				// the register, update and delete checks in getButton.
				auth.setListButtonAuthInfo();

				// Thread Bar 생성
				tempHtml.append(Html.genThreadBar(p.getDtMetaProID().getData(indexRow, "MThreadText")));

				// Marks the current menu using the program's main and sub menu IDs.
				tempHtml.append(Html.genSeletedMenu(p.getDtMetaProID().getData(indexRow, "MProID_Main"), p.getDtMetaProID().getData(indexRow, "MProID_Sub")));

				// An empty title falls back to the text "List ".
				if("".equals(strMTitleBar)) strMTitleBar = "List ";
				if (p.getStrParentProType().equals("C")){ // 자식 화면인 경우 스크립트 함수명 앞에 prefix를 붙인다.
					strScriptIndex = strPrefix + "_";
				}else{
					// Only screens that are not children write the window resize and load
					// handlers.
					tempHtml.append("<SCRIPT LANGUAGE='JavaScript'>\n");
					tempHtml.append("<!--\n");
					tempHtml.append("\twindow.onresize = setResizeList; \n");
					tempHtml.append("\twindow.onload = setLoadList;\n");
					tempHtml.append("//-->\n");
					tempHtml.append("</SCRIPT>\n");
				}

				// The outer padded table opened here is closed just after the paging bar.
				tempHtml.append("<table width='100%' cellpadding='0' cellspacing='0' border='0' style='padding:17 18 0 17;'><tr><td>\n");
				tempHtml.append("<table id='titleBar' width=\"" + intBasicWidth + "\" width='171'  border='0' cellspacing='0' cellpadding='0'>\n");
				tempHtml.append("  <tr>\n");
				tempHtml.append("\t<td width='35'><img src='" + webroot + "/images/" + skin + "/main/title_sub_01.gif' width='35' height='31'></td>\n");
				// The title text is written into the page through a client-side SetTitle call
				// instead of as plain text.
				tempHtml.append("\t<td id='TitleBar' width='112' background='" + webroot + "/images/" + skin + "/main/title_sub_02.gif' class='sub_title'><SCRIPT LANGUAGE=\"JavaScript\">SetTitle(\""+ strMTitleBar + "\");</SCRIPT></td>\n");
				tempHtml.append("\t<td width='24'><img src='" + webroot + "/images/" + skin + "/main/title_sub_03.gif' width='24' height='31'></td>\n");
				tempHtml.append("   <td id=\"TopButton\">&nbsp;</td>\n");
				tempHtml.append("   <td>");
				// The top buttons receive the script prefix, so child screens call their own
				// prefixed functions. They also receive the register permission.
				tempHtml.append(Html.getTopButton(strMTitleMenu, strScriptIndex, skin, webroot, true, auth.getRegister()));
				tempHtml.append("</td>\n");

				tempHtml.append("</tr>");
				tempHtml.append("</table>\n");

				//######################################### SearchPart Output ########################################################################
				String strValue = "";
				// Counts the search controls. It decides whether the search box is shown, and it
				// is subtracted from the meta row count to size the header event array.
				int searchcnt = 0;
				int metaSize = 0;
				// These nine buffers get one '¶'-prefixed entry per search control, in the same
				// order, so entry n of each describes the same control. The leading '¶' is dropped
				// when they are written; for example, fields A and B give "¶A¶B", which is written
				// as "A¶B".
				StringBuffer metaSearchTableName = new StringBuffer();
				StringBuffer metaSearchFieldName = new StringBuffer();
				StringBuffer metaSearchFieldOperater = new StringBuffer();
				StringBuffer metaSearchFieldType = new StringBuffer();
				StringBuffer metaSearchFieldID = new StringBuffer();
				StringBuffer metaSearchSScript = new StringBuffer();
				StringBuffer metaSearchEtcInfo3 = new StringBuffer();
				StringBuffer metaSearchEtcInfo4 = new StringBuffer();
				StringBuffer metaSearchCtrlPointer = new StringBuffer();

				// Maps a control ID to the value submitted with the last search. It is filled only
				// when data binding is on and a page-where string exists.
				HashMap hmParam = new HashMap();
				if (p.isChkDataBind() && p.getStrPageWhere().length() > 0){ // 조건파라메터 저장

					// Index 0 is skipped, so the string is expected to start with '&', as it must
					// for the paging links that append it right after a number. For example,
					// "&txtA=1&txtB=2" gives txtA→1 and txtB→2. Each pair needs an '=' to yield
					// two parts.
					String[] strTemp1 = Text.split(p.getStrPageWhere(), '&');
					for(int i=1; i < strTemp1.length; i++ ){
						String[] strTemp2 = Text.split(strTemp1[i], '=');
						hmParam.put(strTemp2[0], strTemp2[1]);
					}
				}

				//조회폼 Setting
				DataTable dtMeta = rtnDS.get("META" + strProID + "L"); // 해당 ProID에 대한 Meta
				// The box table that opens the search area. It is substituted for
				// $SearchPartStart$ only if at least one search control was written.
				String strSearchPartStart = "";
				String strBullet = ""; // 불릿이미지
				String strViewValue = "";

				if(dtMeta != null){//조회폼 소스 생성
					// Written as a placeholder because whether the search box is needed is only
					// known after the loop has counted the search controls.
					tempHtml.append("$SearchPartStart$");

					strSearchPartStart = "<TABLE id='searchbox' CLASS='box_blue'  width='"	+ intBasicWidth + "' cellspacing='0' cellpadding='0' border='0'><tr><td>\n";
					// $display$ is replaced after the loop, either with nothing or with a hidden
					// style when no search control exists.
					tempHtml.append("<FORM NAME=" + strPrefix + " METHOD=\"POST\" ACTION=\"\" $display$ >\n");
					tempHtml.append("<input type='hidden' name='FormName' value='" + strPrefix + "'>\n");

					// Each meta row is a HashMap keyed by upper-case column names.
					ArrayList aryMetaRow = dtMeta.getData();
					metaSize = aryMetaRow.size();

					for(int iCnt = 0; iCnt < metaSize; iCnt++) { // 필드 Loop
						HashMap hmMetaColumn = (HashMap)aryMetaRow.get(iCnt);

						strMTableName = (String)hmMetaColumn.get("MTABLENAME");
						strMFieldName = (String)hmMetaColumn.get("MFIELDNAME");
						strMEtcInfo2 = (String)hmMetaColumn.get("METCINFO2");
						// METCINFO3 is null-checked because the combo branch calls equals on it to
						// choose the code table.
						strMEtcInfo3 = utilText.nullCheck((String)hmMetaColumn.get("METCINFO3"));
						strMFieldDesc = (String)hmMetaColumn.get("MFIELDDESC");
						strMCtrlWidth = (String)hmMetaColumn.get("MCTRLWIDTH");
						strMLabelWidth = (String)hmMetaColumn.get("MLABELWIDTH");
						strMCtlHeight = (String)hmMetaColumn.get("MCTLHEIGHT");
						strMCtrlType = (String)hmMetaColumn.get("MCTRLTYPE");
						strMQueryType = (String)hmMetaColumn.get("MQUERYTYPE");
						strMCScript = (String)hmMetaColumn.get("MCSCRIPT");
						strMSScript = (String)hmMetaColumn.get("MSSCRIPT");
						strMCtrlPointer = (String)hmMetaColumn.get("MCTRLPOINTER");
						strMMaxLength = (String)hmMetaColumn.get("MMAXLENGTH");
						strMFieldUniqueID = (String) hmMetaColumn.get("MFIELDUNIQUEID");
						strMCtrlLocation = (String) hmMetaColumn.get("MCTRLLOCATION");
						strMEdit = (String) hmMetaColumn.get("MEDIT");
						strMButton = (String) hmMetaColumn.get("MBUTTON");
						strMStatus = (String) hmMetaColumn.get("MSTATUS");
						int intCtrlType = MetaType.getIntControlType(strMCtrlType); // Type을 Integer로 뽑아냄

						// A null server script becomes "" so that every indexOf test below can run
						// without a null check.
						if(strMSScript == null) strMSScript = "";

						// 조회폼 작성
						if(strMCtrlType.indexOf("search") == 0 && strMStatus.equals("A")){
							searchcnt++;

							// Location N puts the control on a new line. Other values in the
							// search form are ignored.
							if(strMCtrlLocation.equals("N")){
								tempHtml.append("<br>");
							}

							// Reset first, so that if genControlID throws, the control gets an
							// empty ID instead of the previous control's ID.
							strControlID = "";

							try{
								// An unknown control type makes genControlID throw. That error is
								// dropped here and the control is still rendered with an empty ID.
								strControlID = genControlID(strMCtrlType, strMFieldName, strMFieldUniqueID);
							}catch(biException e){

							}

							// These hidden descriptors let the next request rebuild the search
							// condition for each control: table, field, operator, query type,
							// control ID, scripts and pointer.
							metaSearchTableName.append("¶" + strMTableName);
							metaSearchFieldName.append("¶" + strMFieldName);
							metaSearchFieldOperater.append("¶" + strMEtcInfo2);
							metaSearchFieldType.append("¶" + strMQueryType);
							metaSearchFieldID.append("¶" + strControlID);
							metaSearchSScript.append("¶" + strMSScript);
							metaSearchEtcInfo3.append("¶" + strMEtcInfo3);
							metaSearchEtcInfo4.append("¶" + strMEtcInfo4);
							metaSearchCtrlPointer.append("¶" + strMCtrlPointer);

							// getLabel처리
							if(strMSScript.indexOf("LABEL") >= 0){
								// A LABEL server script replaces the field description shown as
								// the label, and the bullet image is dropped for that control.
								strMFieldDesc = genServerScript(strMSScript, "LABEL", "");
								strBullet = ""; // 불릿 없앰
							}else{
								strBullet = "<img class='search-b' src=\"" + webroot + "/images/" + skin + "/icon/icon02.gif\">";
							}

							// Session에 들어가 있는 값 초기화
							if(strMSScript.indexOf("SESSIONCLEAR") >= 0){
								// The return value is ignored. The call is made only so that the
								// named session key is recorded in SessionInfo as cleared.
								genServerScript(strMSScript, "SESSIONCLEAR", "");
							}

							switch(intCtrlType){
								case MetaType.mIntControlType.SearchText: { // 조회 텍스트

									String lblNew = strBullet + "<span class='searchLabel' style='width:" + strMLabelWidth + ";'>" + strMFieldDesc + "</span>";

									strValue = "";
									// On first display the value comes from server-script
									// defaults. After a search submit with data binding on, it
									// comes from the submitted parameters. Otherwise it stays
									// empty.
									if(!p.isPostBack()){ // 처음 List를 조회한 경우
										// For code fields the hidden code value uses HDEFAULT,
										// while the visible text further down uses DEFAULT.
										if (strMQueryType.equals("code")){
											if(strMSScript.indexOf("HDEFAULT") >= 0) strValue = genServerScript(strMSScript, "HDEFAULT", "");
										}else{
											// DefaultValue처리
											if(strMSScript.indexOf("DEFAULT") >= 0) strValue = genServerScript(strMSScript, "DEFAULT", "");
										}

										// 날짜 formatting 처리 예)yyyy-MM-dd
										if(strMSScript.indexOf("FORMATDATE") >= 0) strValue = genServerScript(strMSScript, "FORMATDATE", strValue);

									}else if(p.isChkDataBind()){ // 조회 Submit이 일어난 경우
										// A control that was not submitted gets "" instead of
										// null.
										strValue = (String) hmParam.get(strControlID);
										strValue = strValue == null ? "":strValue;
									}

									String txtNew = "";

									// A first MEDIT character of "0" renders the box read-only
									// with the disabled style. Any other value renders an editable
									// box. MEDIT must not be empty.
									if(strMEdit.substring(0, 1).equals("0")){ // edit mode가 0이면 읽기전용
										txtNew = "<INPUT readonly class='txtBasicDisabled' TYPE='text' ";
									}else{
										txtNew = "<INPUT class='txtBasic' TYPE='text' ";
									}

									// Code fields get two inputs: a visible text box named
									// View<ID> for the display text and a hidden input named <ID>
									// for the code. For example, ID searchtxtDEPT gives
									// ViewsearchtxtDEPT and searchtxtDEPT.
									if (strMQueryType.equals("code")){ // MQueryType이 Code
										txtNew += "NAME='" + "View" + strControlID + "' ID='" + "View" + strControlID + "' ";
										txtNew += " style='width:" + strMCtrlWidth + ";";
										txtNew += "' ";

										// After a postback the display text is taken back from the
										// submitted View<ID> parameter. On first display it may be
										// overwritten by DEFAULT.
										strViewValue = utilText.nullCheck(rParam.getProperty("View" + strControlID));

										if(!p.isPostBack()){
											if(strMSScript.indexOf("DEFAULT") >= 0) strViewValue = genServerScript(strMSScript, "DEFAULT", "");
										}

										// Both values are TAG-encoded before they go into the
										// value attribute.
										txtNew += genClientScript(strMCScript) + " value=\"" + Text.SCEnCode("TAG", strViewValue) + "\" >";

										String hiddenNew = "<INPUT TYPE=\"HIDDEN\" NAME=\"" + strControlID + "\" ID=\"" + strControlID + "\" ";
										hiddenNew += " value=\"" + Text.SCEnCode("TAG", strValue) + "\" >";

										String strControl = txtNew + hiddenNew;

										if(strMButton != null){
											strControl += genButtonInfo(strMButton);
										}

										// UNIT appends its text after the whole control, including
										// any attached buttons.
										if(strMSScript.indexOf("UNIT") >= 0){
											strControl = genServerScript(strMSScript, "UNIT", strControl);
										}
										// Without SPANSET, a filter control is wrapped in a hidden
										// span whose ID is <ID>FLT. The filter select box later
										// shows it by that ID, which is also passed to setSpan as
										// the option value.
										if(strMSScript.indexOf("SPANSET") < 0){
											if(strMSScript.indexOf("FILTER") >= 0 || strMSScript.indexOf("FILTERSET") >= 0)  strControl = "<span ID='" + strControlID + "FLT' style='display:none;'>"+ strControl + "</span>";
										}

										// setSpan decides where the control goes: with its label
										// inline, parked in a SPAN group, or registered in a
										// filter group.
										strControl = setSpan(strControl, lblNew, strMSScript, strMFieldDesc, strControlID+"FLT", strMLabelWidth, rParam);

										tempHtml.append(strControl);

									} else {
										txtNew += "NAME='" + strControlID + "' ID='" + strControlID + "' ";
										txtNew += " style='width:" + strMCtrlWidth + ";";
										txtNew += "' ";

										txtNew += genClientScript(strMCScript) + " value=\"" + Text.SCEnCode("TAG", strValue) + "\" >";

										String strControl = txtNew;

										if(strMButton != null){
											strControl += genButtonInfo(strMButton);
										}

										if(strMSScript.indexOf("UNIT") >= 0){
											strControl = genServerScript(strMSScript, "UNIT", strControl);
										}
										// SPANSET이 없는 필터 컨트롤은 숨김 span으로 감싼다.
										if(strMSScript.indexOf("SPANSET") < 0){
											if(strMSScript.indexOf("FILTER") >= 0 || strMSScript.indexOf("FILTERSET") >= 0)  strControl = "<span ID='" + strControlID + "FLT' style='display:none;'>"+ strControl + "</span>";
										}
										strControl = setSpan(strControl, lblNew, strMSScript, strMFieldDesc, strControlID+"FLT", strMLabelWidth, rParam);

										tempHtml.append(strControl);
									}

									break;
								}

								case MetaType.mIntControlType.SearchComboBox: { // 조회 콤보
									String lblNew = strBullet + "<span class='searchLabel' style='width:" + strMLabelWidth + ";'>" + strMFieldDesc + "</span>";

									// The VAL attribute starts as the literal $VAL$ and is filled
									// only when a DEFAULT applies on first display.
									String cmbNew = "<SELECT class='searchControl' NAME='" + strControlID;
									cmbNew += "' ID='" + strControlID + "' style='width:" + strMCtrlWidth + "px;";
									cmbNew += "' VAL='$VAL$' ";
									cmbNew += genClientScript(strMCScript) + " >";

									strValue = "";
									if(!p.isPostBack()){ // 처음 List를 조회한 경우
										if(strMSScript.indexOf("DEFAULT") >= 0){
											strValue = genServerScript(strMSScript, "DEFAULT", "");
											cmbNew = utilText.replace(cmbNew, "$VAL$", strValue);
										}
									}else if(p.isChkDataBind()){ // 검색버튼을 누른 경우
										strValue = (String) hmParam.get(strControlID);
										strValue = strValue == null ? "":strValue;
									}

									DataTable dtCode;

									// An empty METCINFO3 makes the code table the one named after
									// the field description. Otherwise the second '†' part names
									// it; for example "X†DEPTCODE" reads table DEPTCODE. With a
									// single part the field description is used again.
									if(strMEtcInfo3.equals("")){
										dtCode = rtnDS.get(strMFieldDesc);
									}else{
										String[] aCodeDTName = Text.split(strMEtcInfo3, '†');
										if(aCodeDTName.length > 1){
											dtCode = rtnDS.get(aCodeDTName[1]); // 두번째 항목을 키로 DataSet에서 DataTable 읽어옴
										}else{
											dtCode = rtnDS.get(strMFieldDesc);
										}
									}
									String selected = "";
									// The empty first option uses dictionary text. COMBOTEXT can
									// override that text, and the text "false" removes the empty
									// option entirely.
									String comboText = Html.getDicMessage("LBL_CMBTXT", "선택안됨");

									if(dtCode != null){
										ArrayList aryCodeRow = dtCode.getData(); // DataTable 의 RowData

										if(strMSScript.indexOf("COMBOTEXT") >= 0){
											comboText = genServerScript(strMSScript, "COMBOTEXT", "");
										}
										if (!comboText.equals("false")) cmbNew += "<option value=''>" + comboText + "</option>";

										for(int i = 0; i < aryCodeRow.size(); i++) { // 콤보 항목만큼 Loop
											HashMap hmCodeColumn = (HashMap)aryCodeRow.get(i);

											String strCode = (String)hmCodeColumn.get("CODE"); // CODE
											String strName = (String)hmCodeColumn.get("NAME"); // NAME

											// The stored code is trimmed both for the comparison
											// and for the option value, so codes padded with
											// spaces still match the submitted value.
											if (strValue.equals(strCode.trim())){
												selected = "selected";
											}else{
												selected = "";
											}

											cmbNew += "<option value='" + strCode.trim() + "' " + selected + " >" + strName + "</option>\n";
										}
									}
									cmbNew += "</SELECT>";

									String strControl = cmbNew;

									if(strMButton != null){
										strControl += genButtonInfo(strMButton);
									}

									if(strMSScript.indexOf("UNIT") >= 0){
										strControl = genServerScript(strMSScript, "UNIT", strControl);
									}

									if(strMSScript.indexOf("SPANSET") < 0){
										if(strMSScript.indexOf("FILTER") >= 0 || strMSScript.indexOf("FILTERSET") >= 0)  strControl = "<span ID='" + strControlID + "FLT' style='display:none;'>"+ strControl + "</span>";
									}
									strControl = setSpan(strControl, lblNew, strMSScript, strMFieldDesc, strControlID+"FLT", strMLabelWidth, rParam);

									tempHtml.append(strControl);

									break;
								}

								case MetaType.mIntControlType.SearchCheckBox: { // 조회 체크박스
									// 체크된 항목이 없으면 값이 빈 체크박스를 하나 더 만들어 빈 값이 넘어가게 한다.
									String lblNew = "";
									String chkNew = "";
									String strControl;
									// Code checkboxes render one box per code row, all sharing the
									// control's name and ID. An extra empty-valued box is put in
									// front and is checked only when no code matched the current
									// value.
									if(strMQueryType.equals("code")){
										lblNew = strBullet + "<span class='searchLabel' style='width:" + strMLabelWidth + ";'>" + strMFieldDesc + "</span>";
										String chkDesc = "";
										String checked = "";
										boolean bChecked = false;

										StringBuffer chkBox = new StringBuffer();

										strValue = "";
										if(!p.isPostBack()){ // 처음 List를 조회한 경우
											if(strMSScript.indexOf("DEFAULT") >= 0) strValue = genServerScript(strMSScript, "DEFAULT", "");
										}else if(p.isChkDataBind()){ // 검색버튼을 누른 경우
											strValue = (String) hmParam.get(strControlID);
											strValue = strValue == null ? "":strValue;
										}

										DataTable dtCode = rtnDS.get(strMFieldDesc);

										if(dtCode != null){

											ArrayList aryCodeRow = dtCode.getData();

											chkNew = "";
											chkDesc = "";

											for(int i = 0; i < aryCodeRow.size(); i++) { // 항목만큼 Loop

												HashMap hmCodeColumn = (HashMap)aryCodeRow.get(i);

												String strCode = (String)hmCodeColumn.get("CODE"); // CODE
												String strName = (String)hmCodeColumn.get("NAME"); // NAME

												if (strValue.equals(strCode.trim())){
													checked = "checked";
													bChecked = true;
												}else{
													checked = "";
												}

												chkNew = "<INPUT TYPE='checkbox' NAME='" + strControlID + "' ID='" + strControlID + "' value='" + strCode + "' style='padding-left:5px;margin-top:3px;' " + checked + " ";
												chkNew += genClientScript(strMCScript) + " >";

												// The label width is the name length times 20; for
												// example, a four-character name gets width 80.
												chkDesc = "<span style='margin-top:3px;padding-bottom:2px;width:" + strName.length() * 20 + ";'>" + strName + "</span>";

												chkBox.append(chkNew + chkDesc);
											}
										}
										// The empty box is checked whenever no code matched, for
										// example on first display with no DEFAULT, where the
										// value is "".
										if(!bChecked){
											checked = "checked";
										}else{
											checked = "";
										}

										String comboText = Html.getDicMessage("LBL_CMBTXT", "선택안됨");
										if(strMSScript.indexOf("COMBOTEXT") >= 0){
											comboText = genServerScript(strMSScript, "COMBOTEXT", "");
										}

										// COMBOTEXT "false" drops the empty box, which can leave
										// no box checked.
										if (!comboText.equals("false")){
											chkNew = "<INPUT TYPE='checkbox' NAME='" + strControlID + "' ID='" + strControlID + "' value='' style='padding-left:5px;margin-top:3px;' " + checked + " >";
											chkDesc = "<span style='margin-top:3px;padding-bottom:2px;width:60;'>" + comboText + "</span>";
										}else{
											chkNew = "";
											chkDesc = "";
										}
										// An empty searchControl span is appended after the boxes.
										strControl = chkNew + chkDesc + chkBox.toString() + "<span class='searchControl'></span>";

									}else{
										// Other checkboxes render a single box without a value
										// attribute or code rows.
										lblNew = strBullet + "<span class='searchLabel' style='width:" + strMLabelWidth + ";'>" + strMFieldDesc + "</span>";
										chkNew = "<INPUT class='searchControl' TYPE='checkbox' NAME='" + strControlID + "' ID='" + strControlID + "' ";
										chkNew += genClientScript(strMCScript) + " >";

										strControl = chkNew;
									}

									if(strMButton != null){
										strControl += genButtonInfo(strMButton);
									}

									if(strMSScript.indexOf("UNIT") >= 0){
										strControl = genServerScript(strMSScript, "UNIT", strControl);
									}
									// SPANSET이 없는 필터 컨트롤은 숨김 span으로 감싼다.
									if(strMSScript.indexOf("SPANSET") < 0){
										if(strMSScript.indexOf("FILTER") >= 0 || strMSScript.indexOf("FILTERSET") >= 0)  strControl = "<span ID='" + strControlID + "FLT' style='display:none;'>"+ strControl + "</span>";
									}
									strControl = setSpan(strControl, lblNew, strMSScript, strMFieldDesc, strControlID+"FLT", strMLabelWidth, rParam);

									tempHtml.append(strControl);

									break;
								}

								// Radio buttons follow the same rules as code checkboxes: one
								// radio per code row from the table named by the field
								// description, and an empty-valued radio first.
								case MetaType.mIntControlType.SearchRadioButton: { // 조회 라디오

									String lblNew = strBullet + "<span class='searchLabel' style='width:" + strMLabelWidth + ";'>" + strMFieldDesc + "</span>";

									String rdoNew = "";

									String rdoDesc = "";
									String checked = "";
									boolean bChecked = false;

									StringBuffer rdoBtn = new StringBuffer();

									strValue = "";
									if(!p.isPostBack()){ // 처음 List를 조회한 경우

										if(strMSScript.indexOf("DEFAULT") >= 0){
											strValue = genServerScript(strMSScript, "DEFAULT", "");
										}
									}else if(p.isChkDataBind()){ // 검색버튼을 누른 경우
										strValue = (String) hmParam.get(strControlID);
										strValue = strValue == null ? "":strValue;
									}

									// Unlike the combo, the code table here always comes from the
									// field description and ignores METCINFO3.
									DataTable dtCode = rtnDS.get(strMFieldDesc);

									if(dtCode != null){

										ArrayList aryCodeRow = dtCode.getData();
										rdoNew = "";
										rdoDesc = "";

										for(int i = 0; i < aryCodeRow.size(); i++) { // 항목만큼 Loop
											HashMap hmCodeColumn = (HashMap)aryCodeRow.get(i);

											String strCode = (String)hmCodeColumn.get("CODE");
											String strName = (String)hmCodeColumn.get("NAME");

											if (strValue.equals(strCode.trim())){
												checked = "checked";
												bChecked = true;
											}else{
												checked = "";
											}

											rdoNew = "<INPUT TYPE='radio' NAME='" + strControlID + "' ID='" + strControlID + "' value='" + strCode + "' style='padding-left:5px;margin-top:3px;' " + checked + " ";
											rdoNew += genClientScript(strMCScript) + " >";

											rdoDesc = "<span style='margin-top:3px;padding-bottom:2px;width:" + strName.length() * 20 + ";'>" + strName + "</span>";

											rdoBtn.append(rdoNew + rdoDesc);
										}
									}

									// The empty radio is pre-checked when no code matched the
									// value, so the group normally submits "" instead of nothing.
									if(!bChecked){
										checked = "checked";
									}else{
										checked = "";
									}

									String comboText = Html.getDicMessage("LBL_CMBTXT", "선택안됨");
									if(strMSScript.indexOf("COMBOTEXT") >= 0){
										comboText = genServerScript(strMSScript, "COMBOTEXT", "");
									}
									// With COMBOTEXT "false" there is no empty radio, and with no
									// match no radio starts checked.
									if (!comboText.equals("false")){
										rdoNew = "<INPUT TYPE='radio' NAME='" + strControlID + "' ID='" + strControlID + "' value='' style='padding-left:5px;margin-top:3px;' " + checked + " >";
										rdoDesc = "<span style='margin-top:3px;padding-bottom:2px;width:60;'>" + comboText + "</span>";
									}else{
										rdoNew = "";
										rdoDesc = "";
									}

									String strControl = rdoNew + rdoDesc + rdoBtn.toString() + "<span class='searchControl'></span>";
									if(strMButton != null){
										strControl += genButtonInfo(strMButton);
									}

									if(strMSScript.indexOf("UNIT") >= 0){
										strControl = genServerScript(strMSScript, "UNIT", strControl);
									}
									// SPANSET이 없는 필터 컨트롤은 숨김 span으로 감싼다.
									if(strMSScript.indexOf("SPANSET") < 0){
										if(strMSScript.indexOf("FILTER") >= 0 || strMSScript.indexOf("FILTERSET") >= 0)  strControl = "<span ID='" + strControlID + "FLT' style='display:none;'>"+ strControl + "</span>";
									}

									strControl = setSpan(strControl, lblNew, strMSScript, strMFieldDesc, strControlID+"FLT", strMLabelWidth, rParam);
									tempHtml.append(strControl);

									break;
								}

								// Other search types produce no markup. They were already counted
								// and added to the hidden descriptor buffers above.
								default:
									break;
							}

						}

					}
					// The filter maps are applied before the span map. setSpan stores a SPANSET
					// control that is also a filter in pFilter with its own SPAN#<id># marker
					// inside it, so such span markers only reach the buffer once the filter
					// content has been expanded.
					Html.replaceFilterValue(tempHtml, pFilter, pFilterCombo);
					Html.replaceSpanValue(tempHtml, pSpan); // span replace
					// With at least one search control, the box table opens and a second cell
					// holds the search button. Otherwise the form stays hidden.
					if(searchcnt > 0) {
						utilText.replace(tempHtml, "$SearchPartStart$", strSearchPartStart);
						utilText.replace(tempHtml, "$display$", "");

						tempHtml.append("</td><td width='70' align='center'>\n");

						// 조회 조건 정보를 hidden으로 넘긴다.
						tempHtml.append("<input type=\"hidden\" name=\"MetaSearchTableName\" value=\"" + metaSearchTableName.toString().substring(1) + "\">\n");
						tempHtml.append("<input type=\"hidden\" name=\"MetaSearchFieldName\" value=\"" + metaSearchFieldName.toString().substring(1) + "\">\n");
						tempHtml.append("<input type=\"hidden\" name=\"MetaSearchFieldOperater\" value=\"" + metaSearchFieldOperater.toString().substring(1) + "\">\n");
						tempHtml.append("<input type=\"hidden\" name=\"MetaSearchFieldType\" value=\"" + metaSearchFieldType.toString().substring(1) + "\">\n");
						tempHtml.append("<input type=\"hidden\" name=\"MetaSearchFieldID\" value=\"" + metaSearchFieldID.toString().substring(1) + "\">\n");
						tempHtml.append("<input type=\"hidden\" name=\"MetaSearchSScript\" value=\"" + metaSearchSScript.toString().substring(1) + "\">\n");
						tempHtml.append("<input type=\"hidden\" name=\"MetaSearchEtcInfo3\" value=\"" + metaSearchEtcInfo3.toString().substring(1) + "\">\n");
						tempHtml.append("<input type=\"hidden\" name=\"MetaSearchEtcInfo4\" value=\"" + metaSearchEtcInfo4.toString().substring(1) + "\">\n");
						tempHtml.append("<input type=\"hidden\" name=\"MetaSearchCtrlPointer\" value=\"" + metaSearchCtrlPointer.toString().substring(1) + "\">\n");

						// The current sort expression is carried in a hidden field so the next
						// request keeps the same order.
						tempHtml.append("<input type=\"hidden\" name=\"order\" value=\"" + Text.SCEnCode("TAG", p.getStrOrderBy()) + "\">\n");
						// Adds every request parameter whose name is not already in the buffer as
						// a hidden input, so parameters from earlier requests carry over to the
						// next one.
						AddHiddenValue(p.getPropParam(), tempHtml); // 조회시 넘어온 hidden 유지
						tempHtml.append("</FORM>\n");
						tempHtml.append("<a href=\"javascript:doListQuery('" + p.getClientUrl() + "','" + strPrefix + "');\" onMouseOut=\"MM_swapImgRestore()\" onMouseOver=\"MM_swapImage('btnSearch','','" + webroot + "/images/" + skin + "/icon/btn_search_act.gif',1)\">");
						tempHtml.append("<img src='" + webroot + "/images/" + skin + "/icon/btn_search.gif' name='btnSearch' border='0' title='" + Html.getDicMessage("TLTIP_SCH", "검색") +"'></a>");
						tempHtml.append("</td></tr></table>\n");
					} else {
						// With no search controls, the form is still written but hidden, so the
						// order field and the carried parameters are still submitted.
						utilText.replace(tempHtml, "$SearchPartStart$", "");
						utilText.replace(tempHtml, "$display$", "style='display:none'"); // 조회폼 없으면 숨김

						tempHtml.append("<input type=\"hidden\" name=\"order\" value=\"" + Text.SCEnCode("TAG", p.getStrOrderBy()) + "\">\n");
						AddHiddenValue(p.getPropParam(), tempHtml); // 조회시 넘어온 hidden 유지
						tempHtml.append("</FORM>\n");
					}
				}

				// Both permission maps are written after the form has closed.
				tempHtml.append("<input type='hidden' name='AuthMapEdit' value='" + Html.getAuthMapEdit(auth) + "'>\n");		//신규,수정권한 넘기기 위한 input
				tempHtml.append("<input type='hidden' name='AuthMapEdit2' value='" + Html.getAuthMapEdit2(auth) + "'>\n");	//신규,수정권한 넘기기 위한 input

				//######### Content Part Output ###################################################

				headCnt = 0;
				// The same meta table is read again, this time to build the grid header.
				dtMeta = rtnDS.get("META" + strProID + "L"); // 해당 ProID에 대한 Meta

				// Head 부분 생성
				StringBuffer headerHtml = new StringBuffer();			// header에 그려질 부분
				StringBuffer strGroup = new StringBuffer();				// header 그룹부분
				StringBuffer strGroupLabelWidth = new StringBuffer(); 	// 그룹헤더 넓이
				boolean chkHeaderGroup = false;							//그룹헤더 존재여부 체크
				// One slot per non-search meta row. Only visible grid columns fill a slot, in
				// order; for example, 10 meta rows of which 3 are search controls give 7 slots.
				String eventHtml[] = new String[metaSize-searchcnt];	//소팅 이벤트 작성부분
				// The width of each visible column plus one pixel for its border. For example,
				// widths 100, 80 and 120 give 303.
				int intSumWidth = 0;									//그리드 컨트롤 넓이 합산
				String strAscDescTemp = "";								//정렬 표시
				String headerStyle = "header";							//헤더 스타일

				if(dtMeta != null){
					ArrayList aryMetaRow = dtMeta.getData();
					int iCnt=0;
					int ev=0;
					// $TotalWidth$ is replaced once all column widths are summed.
					tempHtml.append("<DIV ID='scrollboxList'><TABLE id='tblContent' width='$TotalWidth$' cellpadding='0' cellspacing='0'>\n");
					for(iCnt=0; iCnt < aryMetaRow.size(); iCnt++) {

						HashMap hmMetaColumn = (HashMap) aryMetaRow.get(iCnt);

						strMTableName = (String) hmMetaColumn.get("MTABLENAME");
						strMFieldName = (String) hmMetaColumn.get("MFIELDNAME");
						strMFieldDesc = (String) hmMetaColumn.get("MFIELDDESC");
						strMLabelWidth = (String) hmMetaColumn.get("MLABELWIDTH");
						strMCtrlType = (String) hmMetaColumn.get("MCTRLTYPE");
						int intCtrlType = MetaType.getIntControlType(strMCtrlType); // Type을 Integer로 뽑아냄
						strMQueryType = (String) hmMetaColumn.get("MQUERYTYPE");
						strMStatus = (String) hmMetaColumn.get("MSTATUS");
						strMSScript = (String) hmMetaColumn.get("MSSCRIPT");
						strMButton = (String) hmMetaColumn.get("MBUTTON");
						strMFieldUniqueID = (String) hmMetaColumn.get("MFIELDUNIQUEID");
						strMEtcInfo1 = (String) hmMetaColumn.get("METCINFO1");
						strMEtcInfo2 = (String) hmMetaColumn.get("METCINFO2");
						strMEtcInfo3 = (String) hmMetaColumn.get("METCINFO3");
						strMEtcInfo4 = (String) hmMetaColumn.get("METCINFO4");

						if(strMSScript == null) strMSScript = "";
						if(strMFieldUniqueID == null) strMFieldUniqueID = "";
						// Visible grid columns are the rows that are not search controls, have
						// status A and are not pass, hidden or button. MLABELWIDTH must parse as
						// an integer.
						if(strMCtrlType.indexOf("search") < 0 && strMStatus.equals("A") && !strMCtrlType.equals("pass") && !strMCtrlType.equals("hidden") && !strMCtrlType.equals("button")) {
							intSumWidth += (Integer.parseInt(strMLabelWidth)+1); // 넓이합계 구함(border 포함)

							switch(intCtrlType){
								case MetaType.mIntControlType.TextBox: // 텍스트

									// 소팅 이벤트
									if(strMQueryType.equals("function")){
										// Columns with query type "function" sort by their
										// description. Other columns sort by table and field name.
										eventHtml[ev] = "goOrder('" + p.getClientUrl() + "','','" + strMFieldDesc + "','" + strPrefix + "');";
									}else{
										eventHtml[ev] = "goOrder('" + p.getClientUrl() + "','" + strMTableName + "','" + strMFieldName + "','" + strPrefix + "');";
									}
									ev++;
									break;

								case MetaType.mIntControlType.CheckBox: // 체크박스
									strControlID = "";
									try{
										// The checkbox header uses the same generated ID as the
										// row checkboxes, so checkAllItem can find every box named
										// lst<ID>.
										strControlID = genControlID(strMCtrlType, strMFieldName, strMFieldUniqueID);
									}catch(biException e){

									}

									// 전체선택 이벤트
									eventHtml[ev] = "checkAllItem('lst" + strControlID + "');";
									ev++;
									break;

								default:	// other columns have no header event
									eventHtml[ev] = "";
									ev++;
									break;
							}

							// 그룹헤더부분 처리
							if(strMSScript.indexOf("HGROUP") >= 0){
								// Any HGROUP column switches the whole header to grouped
								// rendering. Its entry is "$" plus "group#field#" from
								// genServerScript; for example, group Sales over field Q1 adds
								// "$Sales#Q1#".
								chkHeaderGroup = true;
								strGroup.append("$" + genServerScript(strMSScript, "HGROUP", strMFieldDesc));
								strGroupLabelWidth.append("$" + strMLabelWidth);
							}else{
								headerStyle = "header";
								// Only the first plain header cell gets the headerFirst style.
								if (headCnt == 0){
									headerStyle = "headerFirst";
								}
								headerHtml.append("   <TD valign='middle' align='center' class='"+headerStyle+"' width='");
								// ev was already advanced by the switch, so the event for this
								// column is at ev-1.
								headerHtml.append(strMLabelWidth + "' onclick=\"" + eventHtml[ev-1]+ "\" >");

								// 현재 정렬 컬럼이면 정렬 방향 표시를 붙인다.
								if(!p.getStrOrderBy().equals("") && (p.getStrOrderBy().equals("t" + strMTableName + "." + strMFieldName) || p.getStrOrderBy().equals("t" + strMTableName + "." + strMFieldName + " DESC ") || p.getStrOrderBy().equals(strMFieldDesc) || p.getStrOrderBy().equals(strMFieldDesc + " DESC "))){
									// The order expression matches this column either as
									// "t<table>.<field>" or as the description, optionally
									// followed by " DESC ". A second part after splitting on the
									// space means descending: "tEMP.NAME DESC " shows ▼ and
									// "tEMP.NAME" shows ▲.
									String[] strOrderBy = utilText.split(p.getStrOrderBy(),' ');
									if(strOrderBy.length > 1){
										strAscDescTemp = " ▼";
									}else{
										strAscDescTemp = " ▲";
									}
									strOrderBy = utilText.split(strOrderBy[0],'.');
								}else{
									strAscDescTemp = "";
								}

								// 필드명
								headerHtml.append(strMFieldDesc + strAscDescTemp);
								headerHtml.append("</TD>\n");
							}

							headCnt ++;
						} else if(strMCtrlType.equals("button")){

							// Button rows are not grid columns. Their buttons are collected for
							// the right side of the paging bar.
							if(strMButton == null){ // 버튼 스크립트가 없다면 삽입 유도 버튼 출력
								buttonHtml.append(getButton("Button", "alert('" + Html.getDicMessage("MSG_BTNSCRT_INSERT", "버튼스크립트를 삽입하세요") + "');", "1", "", true, strMFieldUniqueID));

							}else{
								// MBUTTON holds the button text and script separated by '†'.
								// METCINFO1–4 and auth decide whether the button is shown.
								String[] btemp = Text.split(strMButton, '†');
								buttonHtml.append(getButton( btemp[0], btemp[1] , "1", "", true, strMFieldUniqueID, strMEtcInfo1, strMEtcInfo2, strMEtcInfo3, strMEtcInfo4, auth));
							}
						}
					}
				}

				if(chkHeaderGroup){ //헤더그룹처리
					// Without its leading "$", the width string lines up with the group entries by
					// column index in genHeadGroup.
					tempHtml.append(genHeadGroup(strGroup.toString(), eventHtml, p.getStrOrderBy(), strGroupLabelWidth.toString().substring(1)));
				}else{
					tempHtml.append("<TR style='cursor:hand;'>\n");
					tempHtml.append(headerHtml.toString());
					tempHtml.append("</TR>\n");
				}

				// The position is found in the buffer now, after the header markup has been
				// appended, and the placeholder is replaced in place.
				int totalWidthIndex = tempHtml.toString().indexOf("$TotalWidth$");

				// The table never becomes narrower than its starting width. For example, a sum of
				// 900 against 818 makes the table 901 wide.
				if (intTotalWidth < intSumWidth){
					intTotalWidth = intSumWidth + 1;
				}
				tempHtml.replace(totalWidthIndex, totalWidthIndex + "$TotalWidth$".length(), String.valueOf(intTotalWidth));

				StringBuffer strHiddenParam = new StringBuffer();
				StringBuffer strListParam = new StringBuffer();
				String tdStyle = "contentTd";
				boolean blnKongPat = false;

				// Row 부분 생성
				DataTable dtTemp = rtnDS.get("MMMM" + strProID);
				dtMeta = rtnDS.get("META" + strProID + "L"); // 해당 ProID에 대한 Meta
				if(dtTemp != null){ // 조회된 ROW가 존재시
					ArrayList aryRow = dtTemp.getData();  // 실제 row
					ArrayList aryMetaRow = dtMeta.getData(); // Meta 필드리스트
					String[] strTreeImages = {"" ,""};
					String strTreeID = "";

					// The row table's keys are used in meta order. Every visible non-pass,
					// non-button column, hidden ones included, takes the next key, so the result
					// columns must be ordered like those meta rows.
					String[] dtKey = dtTemp.getKey();
					int iCnt=0;
					int rowMaxCount = aryRow.size();
					// rowspan 용 변수 초기화
					initializeRowSpan(aryMetaRow.size());

					// Row-span slots are reset for every page, sized to the number of meta rows so
					// that each meta column index has a slot.
					for(; iCnt < rowMaxCount; iCnt++) { // Row Loop
						String strTR = ""; // 한 ROW의 TD를 담아놓는 변수
						HashMap hmColumn = (HashMap)aryRow.get(iCnt);
						int iKeyNo =0;

						String strBGColor;
						// Rows alternate between white and light grey, starting with white.
						if (blnKongPat == true){
							strBGColor = "#F1F1F1";
							blnKongPat = false;
						} else {
							strBGColor = "#FFFFFF";
							blnKongPat = true;
						}
						// TREEID is filled only when a TREE column is processed for this row.
						tempHtml.append("<TR style='cursor:hand;' bgcolor='"+strBGColor+"' onmouseover='setOver(this);' onmouseout='setOut(this);' id='contentTR' TREEID='[TREEID]'>\n");

						// The hidden and list parameter buffers are cleared per row because each
						// row's click passes only its own values.
						strHiddenParam.delete(0, strHiddenParam.length()); // 버퍼 초기화
						strListParam.delete(0, strListParam.length()); // 버퍼 초기화
						// Tracks whether a cell has been emitted yet in this row. Hidden, pass and
						// button columns produce no cell and leave it set.
						boolean tdFirst = true;

						for(int jCnt = 0; jCnt < aryMetaRow.size(); jCnt++) {// 필드 Loop
							String strTD = "";
							HashMap hmMetaColumn = (HashMap)aryMetaRow.get(jCnt);

							strMFieldName = (String)hmMetaColumn.get("MFIELDNAME");
							strMTableName = (String)hmMetaColumn.get("MTABLENAME");
							strMCtrlLocation = (String)hmMetaColumn.get("MCTRLLOCATION"); // C,L,R
							strMStatus = (String)hmMetaColumn.get("MSTATUS");
							strMQueryType = (String)hmMetaColumn.get("MQUERYTYPE");
							strMCtrlType = (String)hmMetaColumn.get("MCTRLTYPE");
							strMCtrlWidth = (String)hmMetaColumn.get("MCTRLWIDTH");
							strMLabelWidth = (String)hmMetaColumn.get("MLABELWIDTH");
							int intCtrlType = MetaType.getIntControlType(strMCtrlType); // Type을 Integer로 뽑아냄
							// Every script and button value is null-checked here, so the equals
							// and indexOf tests below never meet null.
							strMCScript = utilText.nullCheck((String) hmMetaColumn.get("MCSCRIPT"));
							strMSScript = utilText.nullCheck((String) hmMetaColumn.get("MSSCRIPT"));
							strMCtrlPointer = utilText.nullCheck((String) hmMetaColumn.get("MCTRLPOINTER"));
							strMButton = utilText.nullCheck((String) hmMetaColumn.get("MBUTTON"));
							strMFieldUniqueID = utilText.nullCheck((String) hmMetaColumn.get("MFIELDUNIQUEID"));

							strControlID = "";
							strTreeImages[0] = "";
							strTreeImages[1] = "";

							try{
								switch(intCtrlType){
									case MetaType.mIntControlType.CheckBox: // 체크박스
										// Only checkbox columns need a control ID, for the lst<ID>
										// input name.
										strControlID = genControlID(strMCtrlType, strMFieldName, strMFieldUniqueID);
										break;
									default:
										break;
								}
							}catch(biException e){

							}

							// 조회 Control 은 표시하지 않음
							if(strMCtrlType.indexOf("search") < 0 && strMStatus.equals("A")) {

								// pass, button 은 데이터 컬럼이 없음
								String strContent = "";
								// Pass and button columns have no data column and do not take a
								// key.
								if (! (strMCtrlType.equals("pass") || strMCtrlType.equals("button")))
								{
									// A missing value becomes "", and the key index advances even
									// then.
									strContent = utilText.nullCheck((String)hmColumn.get(dtKey[iKeyNo])); // key 값에 연결된 필드 추출
									iKeyNo ++ ;
								}

								String strAlign = "";
								// Any location other than C, L or R leaves the align attribute
								// empty.
								if(strMCtrlLocation.equals("C")){
									strAlign = "center";	//가운데
								} else if(strMCtrlLocation.equals("L")){
									strAlign = "left";		//왼쪽
								} else if(strMCtrlLocation.equals("R")){
									strAlign = "right";		//오른쪽
								}

								//복호화
								if(strMSScript.indexOf("ENCRYPT") >= 0){
									// ENCRYPT decodes the stored value, using the number given
									// after ENCRYPT as its second argument.
									strContent = genServerScript(strMSScript, "ENCRYPT", strContent);
								}

								// 필드 포멧
								if(strMSScript.indexOf("FORMATNUMBER") >= 0){
									// At most one format is applied, checked in the order number,
									// date, string.
									strContent = genServerScript(strMSScript, "FORMATNUMBER", strContent);
								}else if(strMSScript.indexOf("FORMATDATE") >= 0){
									strContent = genServerScript(strMSScript, "FORMATDATE", strContent);
								}else if(strMSScript.indexOf("FORMATSTRING") >= 0){
									strContent = genServerScript(strMSScript, "FORMATSTRING", strContent);
								}
								// Unit처리
								if(strMSScript.indexOf("UNIT") >= 0){
									// UNIT is applied after formatting, so the unit text follows
									// the formatted value.
									strContent = genServerScript(strMSScript, "UNIT", strContent);
								}

								// Session에 들어가 있는 값 초기화
								if(strMSScript.indexOf("SESSIONCLEAR") >= 0){
									// As in the search form, the call is made only to record the
									// cleared session key.
									genServerScript(strMSScript, "SESSIONCLEAR", "");
								}

								tdStyle = "contentTd";
								if (tdFirst == true){
									tdStyle = "contentTdFirst";
								}

								// H@#@7 and P@#@6 are placeholders for this row's hidden and list
								// parameters. They are replaced once every column of the row has
								// been seen.
								String strEvent = "onClick=\"" + strScriptIndex + "goDetail('" + "H@#@7" + "','" + "P@#@6" + "')\"";
								if (!strMCScript.equals("")){
									// A client script replaces the default detail click entirely.
									strEvent = genClientScript(strMCScript);
								}

								// 버튼이 붙어있거나, 로우스팬이 지정되어 있는 경우, 로우에서 클릭 막아줌
								if(!strMButton.equals("") || strMSScript.indexOf("ROWSPAN") >= 0){
									strEvent = "";
								}

								strContent  =	strContent == null ? "":strContent;

								// TREE 처리
								if(strMSScript.indexOf("TREE") >= 0 && !isExistSearchCondition(p)){

									// Tree mode is skipped while any search field has a value. The
									// helper returns the indent images, the text indent and the
									// depth taken from the row.
									strTreeImages = genTreeList(strMSScript, hmColumn, iCnt);

									// The tree path is a list of "¶row,depth" entries. Rows 0
									// (depth 0), 1 (depth 1) and 2 (depth 1) give "¶0,0", then
									// "¶0,0¶1,1", then "¶0,0¶2,1": a depth at or above the last
									// one keeps only that many ancestors.
									if(strTreeImages[2].equals("0")){
										strTreeID = "¶" + iCnt + "," + strTreeImages[2];
									}else{
										String strLastTreeID = Text.split(strTreeID,'¶')[Text.split(strTreeID,'¶').length - 1];
										String strLastDepth = Text.split(strLastTreeID,',')[1];
										String strCurrentTreeID = "";
										int intCurrent = 1;

										if(Integer.parseInt(strTreeImages[2]) <= Integer.parseInt(strLastDepth)){
											for(intCurrent = 1; intCurrent <= Integer.parseInt(strTreeImages[2]) ; intCurrent++){
												strCurrentTreeID += "¶" + Text.split(strTreeID,'¶')[intCurrent];
											}
											strTreeID = strCurrentTreeID + "¶" + iCnt + "," + strTreeImages[2];
										}else{
											strTreeID += "¶" + iCnt + "," + strTreeImages[2];
										}

									}

									// The path fills the row's TREEID attribute, and the click now
									// toggles the tree instead of opening the detail.
									Text.replace(tempHtml, "[TREEID]", strTreeID);
									strEvent = "onClick=\"setTreeList('" + strTreeID + "');\"";
								}

								switch(intCtrlType){
									case MetaType.mIntControlType.TextBox: // 텍스트
										// An empty cell shows a non-breaking space, so it keeps
										// its height.
										if(strContent.equals("")) strContent = "&nbsp;";

										// 내용에 포함된 테이블/스크립트 태그는 '<'를 '['로 바꿔 화면이 깨지지 않게 한다.
										String[] htmltagnot = {"<SCRIPT","<TABLE","<TH","<TR","<TD","<HTML","<BODY","</SCRIPT","</TABLE","</TH","</TR","</TD","</HTML","</BODY"};
										// Each table, script or page tag in the content has its
										// '<' replaced with '[' and is upper-cased, whatever its
										// case. For example, "<td>x" becomes "[TD>x". The while
										// loop repeats until no occurrence is left.
										int iPos = 0;

										for(int i = 0; i<htmltagnot.length; i++){
											while((iPos = strContent.toUpperCase().indexOf(htmltagnot[i])) >= 0) {
												strContent = strContent.substring(0,iPos) + utilText.replace(htmltagnot[i],"<","[") + strContent.substring(iPos+htmltagnot[i].length());
											}
										}

										// Content containing IMG, SPAN or DIV tags is written as
										// is, without a title tooltip and without shortening.
										if(isHtmlCode(strContent)){
											// $[ROWSPAN<col>] is a placeholder for the number of
											// rows this cell will cover. It is filled when the run
											// ends, or removed for columns without ROWSPAN.
											strTD = "<TD class='" + tdStyle + "' valign='middle' align='" + strAlign + "' " + strEvent + " rowSpan='" + "$[ROWSPAN" + jCnt + "]" + "' >" + strContent;
										}else{
											strTD = "<TD class='" + tdStyle + "' valign='middle' align='" + strAlign + "' " + strEvent + " rowSpan='" + "$[ROWSPAN" + jCnt + "]" + "' title='" + Text.SCEnCode("TAG",strContent) + "'>";
											// Content is shortened to the column width unless an
											// OMIT script resolves to "false".
											if(isOmit(strMSScript)){
												strTD += strTreeImages[0] + Text.omit(strTreeImages[1]+strContent, strMLabelWidth);
											}else{
												strTD += strTreeImages[0] + strTreeImages[1]+ strContent;
											}
										}

										// With ROWSPAN, a cell equal to the one above is dropped
										// and the run grows. For values A, A, B, the first A is
										// written, the second is dropped (run 2), and at B the
										// first A's placeholder is set to 2 and a new run of 1
										// starts.
										if(strMSScript.indexOf("ROWSPAN") >= 0){
											if(isRowSpanContentEqual(jCnt, strContent)){
												addRowSpanSize(jCnt);
												strTD = "";
											}else{
												// The replacement targets the placeholder already
												// written in the buffer, which belongs to the cell
												// that started the previous run.
												utilText.replace(tempHtml, "$[ROWSPAN" + jCnt + "]", "" + getRowSpanSize(jCnt) + "' bgcolor='#FFFFFF'");
												setRowSpanContent(jCnt, strContent);
												clearRowSpanSize(jCnt);
											}

											// On the last row, both the placeholder still in the
											// buffer and the current cell's own placeholder are
											// filled.
											if(iCnt == rowMaxCount-1){
												utilText.replace(tempHtml, "$[ROWSPAN" + jCnt + "]", "" + getRowSpanSize(jCnt) + "' bgcolor='#FFFFFF'");
												strTD = utilText.replace(strTD, "$[ROWSPAN" + jCnt + "]", "" + getRowSpanSize(jCnt) + "' bgcolor='#FFFFFF'");
											}
										}else{
											// Without ROWSPAN the whole rowSpan attribute is
											// removed.
											strTD = utilText.replace(strTD, "rowSpan='$[ROWSPAN" + jCnt + "]'", "");
										}

										tdFirst = false;

										break;
									case MetaType.mIntControlType.CheckBox: // 체크박스
										// The row checkbox holds the raw value of the cell.
										strTD = "<TD class='" + tdStyle + "' valign='middle' align='" + strAlign + "' ><INPUT TYPE=\"checkbox\" NAME=\"lst" + strControlID + "\" VALUE=\"" + strContent + "\">";
										tdFirst = false;
										break;
									case MetaType.mIntControlType.button:
									case MetaType.mIntControlType.PASS:
										break;
									case MetaType.mIntControlType.Hidden: // hidden
										// Hidden columns emit no cell. They add
										// "¶NAME@type@value@table", URL-encoded, to the list
										// parameters when the pointer contains PARAM, and to the
										// hidden parameters otherwise.
										if(strMCtrlPointer.indexOf("PARAM") >= 0){

											// For list parameters, a unique ID replaces the field
											// name when one is set. Either name is upper-cased.
											if(strMFieldUniqueID.equals("")){
												strListParam.append("¶" + Text.SCEnCode("URL",strMFieldName.toUpperCase()) + "@" + Text.SCEnCode("URL",strMQueryType) + "@" + Text.SCEnCode("URL",strContent) + "@" + Text.SCEnCode("URL",strMTableName));
											}else{
												strListParam.append("¶" + Text.SCEnCode("URL",strMFieldUniqueID.toUpperCase()) + "@" + Text.SCEnCode("URL",strMQueryType) + "@" + Text.SCEnCode("URL",strContent) + "@" + Text.SCEnCode("URL",strMTableName));
											}
										}else{
											strHiddenParam.append("¶" + Text.SCEnCode("URL",strMFieldName.toUpperCase()) + "@" + Text.SCEnCode("URL",strMQueryType) + "@" + Text.SCEnCode("URL",strContent) + "@" + Text.SCEnCode("URL",strMTableName));
										}
										break;

									default:
										// Other control types render an empty cell.
										strTD = "<TD class='" + tdStyle + "'>&nbsp;";
										tdFirst = false;
										break;
								}

								switch(intCtrlType){
									case MetaType.mIntControlType.TextBox:
									case MetaType.mIntControlType.CheckBox:
										// Buttons are attached only to text and checkbox cells.
										if (!strMButton.equals("")){
											strTD += "&nbsp;" + genButtonInfo(strMButton); //버튼이 있을시 처리
										}
										break;
									default:
										break;
								}

								if(!strTD.equals("")){
									strTR += strTD + "</TD>\n";
								}
							}
						}

						String strTRrep = "";
						// Each placeholder gets its parameters without the leading '¶', or "" when
						// there are none. For example, a single hidden column gives
						// "ID@string@7@EMP".
						if(strHiddenParam.length()==0){
							strTRrep = utilText.replace(strTR, "H@#@7", "");
						}else{
							strTRrep = utilText.replace(strTR, "H@#@7", strHiddenParam.substring(1));
						}

						// Same replacement for the list parameters.
						if(strListParam.length()==0){
							strTRrep = utilText.replace(strTRrep, "P@#@6", "");
						}else{
							strTRrep = utilText.replace(strTRrep, "P@#@6", strListParam.substring(1));
						}

						tempHtml.append(strTRrep);
						tempHtml.append("</TR>\n");

						// 넘길 파라메터가 없으면 클릭 커서를 없앤다.
						if(strHiddenParam.length() == 0 && strListParam.length() == 0) {
							// A row with no parameters to pass loses its hand cursor. lastIndexOf
							// finds the TR just written for this row.
							int iHand = tempHtml.lastIndexOf("style='cursor:hand;' bgcolor='"); // this row's TR
							tempHtml.delete(iHand, iHand + "style='cursor:hand;' ".length());
						}
					}

				}

				// Marks where union rows go on a screen whose parent program type is U.
				if(p.getStrParentProType().equals("U")) tempHtml.append("$UnionPartStart$\n");

				//######################################### 그리드 종료관련 처리 ########################################################################
				// Page 처리 계산
				int iPageSize = p.getIntPageSize(), iPageBlock = WebType.mPaging.PageBlock; // 한페이지에 보여질 size, Block단위
				// The total count table must exist and its first row must hold a numeric TOTALCNT.
				dtTemp = rtnDS.get("TOTRECORD" + strProID); // 전체 건수
				ArrayList aryRow = dtTemp.getData();
				HashMap hmColumn = (HashMap) aryRow.get(0);
				int iTotalRecord = Integer.parseInt((String)hmColumn.get("TOTALCNT")); // 전체 건수
				// With no records, a single message row spans all visible columns.
				if(iTotalRecord == 0){
					tempHtml.append("<TR class='contentTr' onmouseover='setOver(this);' onmouseout='setOut(this);'><TD class='contentTd' colspan='" + String.valueOf(headCnt) + "' align='left' bgcolor='#FFFFFF'>&nbsp;&nbsp;" + Html.getDicMessage("MSG_NORESULT", "검색된 내용이 없습니다.") + "</TD></TR>");
					tempHtml.append("<TR><TD  height='1px' bgcolor='#ffffff' colspan='" + headCnt + "'></TD></TR>\n");
					tempHtml.append("</TABLE></DIV>\n");

				}else{
					tempHtml.append("<TR><TD  height='1px' bgcolor='#ffffff' colspan='" + headCnt + "'></TD></TR>\n");
					tempHtml.append("</TABLE></DIV>\n");

				}

				// For example, 95 records at page size 10 give 10 pages, and with a block of 4
				// pages that is 3 blocks.
				int iTotalPage = (int)Math.ceil((double)iTotalRecord/(double)iPageSize); // 전체 페이지 수
				int iTotalBlock = (int)Math.ceil((double)iTotalPage/(double)iPageBlock); // Block수
				// The leading "/" is dropped again with substring(1) in every paging link.
				String strURL = "/" + p.getClientUrl() + "?"; // 조회페이지 URL
				// The total count is shown grouped with "#,###".
				String strLink = "<font color='#616161'>" + Html.getDicMessage("LBL_LST_TOTAL", "총") + " " + zenvevio.bimeta.util.Integer.getFormatNumber(String.valueOf(iTotalRecord), "#,###") + " " + Html.getDicMessage("LBL_LST_CASE", "건") +"</font> "; // 링크를 저장할 버퍼

				if(p.isChkPaging()){// Paging 사용시
					// The previous-block link goes to the first page of that block. For example,
					// from block 3 with blocks of 10 pages it goes to block 2, page 11.
					if(p.getIntCurrentBlock() > 1) strLink += "<a href=\"javascript:goPaging('" + strURL.substring(1) + "CurrentBlock=" + (p.getIntCurrentBlock()-1) + p.getStrPageWhere() + "&CurrentPage=" + (((p.getIntCurrentBlock()-1)-1) * iPageBlock + 1) + "','" + strPrefix + "')\">" + Html.getDicMessage("LBL_LST_PREV", "[이전]") + "</a>"; // Prev Block Link추가
					// Lists the pages of the current block and stops after the last page. For
					// example, block 2 of 10 pages each, with 15 pages in total, lists 11 to 15.
					for(int iCnt = 1; iCnt <= iPageBlock; iCnt++) { // Block 내 페이지만큼 Loop
						if(((p.getIntCurrentBlock()-1) * iPageBlock + iCnt) > iTotalPage) break;
						strLink += "<a href=\"javascript:goPaging('" + strURL.substring(1) + "CurrentBlock=" + p.getIntCurrentBlock() + p.getStrPageWhere() + "&CurrentPage=" + ((p.getIntCurrentBlock()-1) * iPageBlock + iCnt) + "','" + strPrefix + "')\">";

						// The current page is shown in brackets with a different color.
						if(p.getIntCurrentPage() == ((p.getIntCurrentBlock()-1) * iPageBlock + iCnt)) strLink += "<font color='#A86845'> [";
						else strLink += "<font color='#616161'> ";

						strLink += (p.getIntCurrentBlock()-1) * iPageBlock + iCnt;

						if(p.getIntCurrentPage() == ((p.getIntCurrentBlock()-1) * iPageBlock + iCnt)) strLink += "]</font>";
						else strLink += "</font>";
					}

					// The next-block link goes to the first page of the next block. For example,
					// from block 1 with blocks of 10 pages it goes to page 11.
					if(p.getIntCurrentBlock() < iTotalBlock) strLink += "<a href=\"javascript:goPaging('" + strURL.substring(1) + "CurrentBlock=" + (p.getIntCurrentBlock()+1) + p.getStrPageWhere() + "&CurrentPage=" + (p.getIntCurrentBlock() * iPageBlock + 1) + "','" + strPrefix +"')\"> " + Html.getDicMessage("LBL_LST_NEXT", "[다음]") +"</a>"; // Next Block Link추가
				}

				// The paging bar shows the total and the page links on the left and the grid
				// buttons on the right.
				tempHtml.append("<table id='pagingBar' style='border:5px solid #e3e3e3; margin-top:8px;' width='" + intBasicWidth + "' cellpadding='0' cellspacing='0' border='0'><tr><td width='40%'  bgcolor='#F9F9F9' style='padding-bottom:8px;padding-top:8px;padding-left:8px; '><span>" + strLink + "</span><td><td width='60%'  bgcolor='#F9F9F9' align='right' style='padding-right:8px;padding-bottom:8px;padding-top:8px;'>" + buttonHtml.toString() + "</td></tr></table>\n");

				tempHtml.append("</td></tr></table>");
				//######################################### 다음 조회를 위한 Hidden 변수 처리 ###########################################

				tempHtml.append("<input type='hidden' name='PageSize' value='" + String.valueOf(iPageSize) + "'>");

				// The body-end script is placed after all markup, so statements such as the queued
				// onchange calls run once their elements exist.
				if (!strBodyEndScript.toString().equals("")){
					tempHtml.append("<SCRIPT LANGUAGE=\"JavaScript\">\n");
					tempHtml.append(strBodyEndScript.toString() + "\n");
					tempHtml.append("</SCRIPT>");
				}

			} catch(Exception ex) {
				throw new biException(METHOD_NAME, ex);
			}
		// Request-value placeholders anywhere in the page are substituted from the MetaInfo as a
		// last step.
		return Html.replaceRequestValue(tempHtml.toString(), p);
	}

	/**
	 *  <b>method Name</b>   : genControlID<br>
	 *  <b>method Purpose</b>   : Field의 ControlID를 생성한다<br>
	 *
	 *  @param        strCtrlType 컨트롤 타입
	 *  @param        strFieldName 필드명
	 *  @param        strFieldUniqueID 필드 고유 ID (있으면 그대로 사용)
	 *  @return       String 생성된 ControlID
	 *  @exception biException
	 */
	private String genControlID(String strCtrlType, String strFieldName, String strFieldUniqueID) throws biException {
		// Errors, including an unknown control type, are rethrown as biException with this label.
		String METHOD_NAME = toString() + " : genControlID";
		String strControlID = "";
		try {
			// A unique ID is used as is. Otherwise spaces and hyphens become underscores and a
			// prefix is chosen by type; for example, type searchtext and field "Dept No" give
			// "searchtxtDept_No".
			if(Text.isEmpty(strFieldUniqueID))
			{
				// 공백과 '-'는 '_'로 치환
				strFieldName =	utilText.replace(strFieldName, " ", "_");
				strFieldName =	utilText.replace(strFieldName, "-", "_");

				// Text, multitext, fileupload and postno all share the "txt" prefix, so two such
				// fields with the same name get the same ID.
				if(strCtrlType.equals("hidden")){
					strControlID = "hidden" + strFieldName;
				}else if(strCtrlType.equals("text")){
					strControlID = "txt" + strFieldName;
				}else if(strCtrlType.equals("multitext")){
					strControlID = "txt" + strFieldName;
				}else if(strCtrlType.equals("combo")){
					strControlID = "cmb" + strFieldName;
				}else if(strCtrlType.equals("checkbox")){
					strControlID = "chk" + strFieldName;
				}else if(strCtrlType.equals("radio")){
					strControlID = "rdo" + strFieldName;
				}else if(strCtrlType.equals("fileupload")){
					strControlID = "txt" + strFieldName;
				}else if(strCtrlType.equals("postno")){
					strControlID = "txt" + strFieldName;
				}else if(strCtrlType.equals("searchtext")){
					strControlID = "searchtxt" + strFieldName;
				}else if(strCtrlType.equals("searchcombo")){
					strControlID = "searchcmb" + strFieldName;
				}else if(strCtrlType.equals("searchcheckbox")){
					strControlID = "searchchk" + strFieldName;
				}else if(strCtrlType.equals("searchradio")){
					strControlID = "searchrdo" + strFieldName;
				}else{
					// Any type not listed, for example pass or button, throws.
					throw new Exception("List Page에서 Control을 생성하지 않는 [MCtrlType]입니다.(메타테이블을 확인하십시오.[ControlType:" + strCtrlType + "])");
				}
			}else{
				strControlID = strFieldUniqueID;
			}
		} catch(Exception ex) {
			throw new biException(METHOD_NAME, ex);
		}
		return strControlID;
	}

	/**
	 *  <b>method Name</b>   : getButton<br>
	 *  <b>method Purpose</b>   : 버튼 생성 스크립트를 만든다<br>
	 *
	 *  @return       String 생성된 Html소스
	 */
	public String getButton(String ButtonText, String Script, String Visible, String Height, boolean TDIN_YN, String strButtonID) {

		// Nothing is emitted unless Visible is "1". The button ID is passed to JButton only when
		// it is not empty.
		StringBuffer tempHtml = new StringBuffer();
		String tdin = "false";
		// TypeCasting
		if (TDIN_YN == true){
			tdin = "true";
		}

		// Text and script are inserted without escaping, so a double quote in either ends the
		// JButton argument early.
		if (Visible.equals("1")){
			if(strButtonID.equals("")){
				tempHtml.append("<SCRIPT LANGUAGE=\"JavaScript\">JButton(\"" + ButtonText + "\",\"" + Script + "\",\"" + Height + "\", \"" + tdin + "\");</SCRIPT>");
			}else{
				tempHtml.append("<SCRIPT LANGUAGE=\"JavaScript\">JButton(\"" + ButtonText + "\",\"" + Script + "\",\"" + Height + "\", \"" + tdin + "\", \"" + strButtonID + "\");</SCRIPT>");
			}
		}

		return tempHtml.toString();
	}

	/**
	 * Same output as the shorter overload, but checked against permissions first. METCINFO1, 2 and
	 * 3 set to "T" require the register, update and delete permission respectively; without it the
	 * method returns "".
	 */
	public String getButton(String ButtonText, String Script, String Visible, String Height, boolean TDIN_YN, String strButtonID, String strEtcInfo1, String strEtcInfo2, String strEtcInfo3, String strEtcInfo4, AuthorityInfo auth) {

		// 권한 처리
		StringBuffer tempHtml = new StringBuffer();
		String tdin = "false";

		// NullToTrim lets missing METCINFO values pass these checks without a null error.
		if (utilText.NullToTrim(strEtcInfo1).equals("T") && (!auth.getRegister())) return "";
		if (utilText.NullToTrim(strEtcInfo2).equals("T") && (!auth.getUpdate()))   return "";
		if (utilText.NullToTrim(strEtcInfo3).equals("T") && (!auth.getDelete()))   return "";

		// TypeCasting
		if (TDIN_YN == true){
			tdin = "true";
		}

		if (Visible.equals("1")){
			if(strButtonID.equals("")){
				tempHtml.append("<SCRIPT LANGUAGE=\"JavaScript\">JButton(\"" + ButtonText + "\",\"" + Script + "\",\"" + Height + "\", \"" + tdin + "\");</SCRIPT>");
			}else{
				tempHtml.append("<SCRIPT LANGUAGE=\"JavaScript\">JButton(\"" + ButtonText + "\",\"" + Script + "\",\"" + Height + "\", \"" + tdin + "\", \"" + strButtonID + "\");</SCRIPT>");
			}

			// strEtcInfo4 : (값, 연산자, 비교값) 3개 단위의 조건. 하나라도 맞지 않으면 버튼을 숨긴다.
			boolean isVisible = true;
			// METCINFO4 holds conditions as value†operator†operand triples. The first failing
			// triple hides the button.
			String str0 = null;
			String str1 = null;
			String str2 = null;

			// A null result from split means there are no conditions, and the button stays
			// visible.
			String[] strMCondition = Text.split(strEtcInfo4, '†');
			if(strMCondition != null){

				// For example, "A†=†A†5†>†3" keeps the button, while "5†<†3" hides it. The
				// operators >, <, <= and >= compare as integers, so both sides must parse. Unknown
				// operators are ignored.
				for(int i=0; i < strMCondition.length; i=i+3){
					str0 = strMCondition[i];
					str1 = strMCondition[i+1];
					str2 = strMCondition[i+2];

					if(str1.equals("=") ){
						if (!str0.equals(str2)){
							isVisible =false;
							break;
						}

					}else if(str1.equals("!=")){

						if (str0.equals(str2)){
							isVisible =false;
							break;
						}
					}else if(str1.equals(">")){
						if(Integer.parseInt(str0) <= Integer.parseInt(str2)){
							isVisible =false;
							break;
						}
					}else if(str1.equals("<")){
						if(Integer.parseInt(str0) >= Integer.parseInt(str2)){
							isVisible =false;
							break;
						}
					}else if(str1.equals("<=")){
						if(Integer.parseInt(str0) > Integer.parseInt(str2)){
							isVisible =false;
							break;
						}

					}else if(str1.equals(">=")){
						if(Integer.parseInt(str0) < Integer.parseInt(str2)){
							isVisible =false;
							break;
						}
					}
				}

				// A hidden button is still written; a script call right after it hides it by ID.
				if(!isVisible){
					tempHtml.append("<script>setButtonVisible('"+strButtonID+"',false);</script>\n");
				}
			}
		}
		return tempHtml.toString();
	}

	/**
	 * The script is a '†' list of KEY, value pairs. The method acts on the first pair whose key
	 * equals the action and returns "" when none matches. For example, "FORMATNUMBER†#,###†UNIT†%"
	 * with action UNIT and value "12" gives "12%".
	 */
	private String genServerScript(String strServerScript, String action, String strValue) throws biException {

		String rtnVal = "";
		// The list is read two entries at a time, so it needs an even number of parts.
		String[] ss = utilText.split(strServerScript, '†');

		for(int i=0; i < ss.length; i=i+2){
			if(ss[i].equals("DEFAULT") && ss[i].equals(action)){
				rtnVal = getDefaultValue(ss[i+1]);
				break;
			}else if(ss[i].equals("HDEFAULT") && ss[i].equals(action)){
				rtnVal = getDefaultValue(ss[i+1]);
				break;
			}else if(ss[i].equals("HGROUP") && ss[i].equals(action)){
				// HGROUP returns "group#value#", which genHeadGroup splits on '#' into header
				// levels.
				rtnVal	= ss[i+1] + "#" + strValue + "#";
				break;
			}else if(ss[i].equals("ENCRYPT") && ss[i].equals(action)){
				// The value after ENCRYPT must be an integer.
				rtnVal = Encrypt.decode(strValue, Integer.parseInt(ss[i+1]));
				break;
			}else if(ss[i].equals("FORMATNUMBER") && ss[i].equals(action)){
				rtnVal	= zenvevio.bimeta.util.Integer.getFormatNumber(strValue, ss[i+1]);
				break;
			}else if(ss[i].equals("FORMATDATE") && ss[i].equals(action)){
				rtnVal	= utilDateTime.getFormatDate(strValue, ss[i+1]);
				break;
			}else if(ss[i].equals("FORMATSTRING") && ss[i].equals(action)){
				rtnVal	= Text.getFormatString(strValue, ss[i+1]);
				break;
			}else if(ss[i].equals("UNIT") && ss[i].equals(action)){
				rtnVal	= strValue + ss[i+1];
				break;
			}else if(ss[i].equals("LABEL") && ss[i].equals(action)){
				rtnVal	= ss[i+1];
				break;
			}else if(ss[i].equals("COMBOTEXT") && ss[i].equals(action)){
				rtnVal	= ss[i+1];
				break;
			}else if(ss[i].equals("SESSIONCLEAR") && ss[i].equals(action)){
				// SESSIONCLEAR returns "" and only records the key in SessionInfo.
				setSessionInfo(ss[i+1],"");
				break;
			}
		}

		return rtnVal;
	}

	/**
	 * Returns three strings: the indent plus folder icon, the text indent, and the depth read from
	 * the row column that TREE names. Without a TREE pair all three are "".
	 */
	private String[] genTreeList(String strMSScript, HashMap hm, int indexRow){
		String strDepth = "";
		String[] strContent = {"","",""};
		String[] ss = utilText.split(strMSScript, '†');

		for(int i=0; i < ss.length; i=i+2){

			if(ss[i].equals("TREE")){
				// The depth is the row's value in the column named after TREE and must parse as an
				// integer.
				strDepth = (String) hm.get(ss[i+1]);
				strContent[2] = strDepth;

				// Any depth of 0 or more gets the folder icon and a three-space text indent.
				if(Integer.parseInt(strDepth) >= 0){
					strContent[0] = "<img src='" + webroot + "/images/" + skin + "/icon/icon_folder.gif' width=20 height=15> ";
					strContent[1] = "   ";
				}

				// Each depth level adds five non-breaking spaces before the icon and two spaces to
				// the text indent. Depth 2 gives ten spaces before the icon and a seven-space text
				// indent.
				for(int iCnt=0; iCnt < Integer.parseInt(strDepth); iCnt++){
					strContent[0] = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + strContent[0];
					strContent[1] += "  ";
				}

				return strContent;
			}
		}

		return strContent;
	}


	/**
	 * Session placeholders are substituted first, then request placeholders, so a request value
	 * cannot bring in a session placeholder.
	 */
	private String getDefaultValue(String svrVal){
		//값에 포함된 세션값 변환
		String rtnVal = Html.replaceSessionValue(svrVal, this.session);

		//값에 포함된 파라미터 값 변환
		rtnVal = Html.replaceRequestValue(rtnVal, rParam);
		return rtnVal;
	}

	/**
	 * svrScript holds one "$group#...#field#" path per column. g[] records, per level, runs of
	 * equal labels as "label#colspan#index". r[] adds the row span, after a cell found again on
	 * lower levels has been removed there. Each level of r then becomes one header TR.
	 */
	private  String genHeadGroup(String svrScript, String[] event, String orderby, String strWidth){
		String[] s1 = utilText.split(svrScript.substring(1), '$');
		StringBuffer rtnVal = new StringBuffer();
		String[] strMWidth = Text.split(strWidth, '$');

		int i=0;
		int j;
		int k;
		int startno = 0;

		// 행의 숫자를 구함.
		String[] s2 = utilText.split(s1[0],'#');
		// The number of levels is the number of '#' parts in the first column's path, and every
		// column is expected to have the same number.
		int iRowCnt = s2.length;
		StringBuffer[] g = new StringBuffer[iRowCnt];
		StringBuffer[] r = new StringBuffer[iRowCnt];
		String[] temp = new String[iRowCnt];
		String[] gtd = new String[iRowCnt];
		int[] iColSpan = new int[iRowCnt];

		for(; i < iRowCnt; i++){
			g[i] = new StringBuffer();
			r[i] = new StringBuffer();
			temp[i] = "";
			gtd[i] = "";
			iColSpan[i] = 0;
		}

		// A label change on a level closes the previous run. For "Sales#Q1#", "Sales#Q2#",
		// "Cost#Q1#", level 0 records Sales with colspan 2 and then Cost with colspan 1.
		for(i=0; i < s1.length; i++){
			s2 = utilText.split(s1[i],'#');
			for(j=0; j < s2.length; j++){
				// The index stored for a closed run is i-1, the last column of that run. For a
				// single-column cell it is the column's own position, which is what the event and
				// width lookups use.
				if(!temp[j].equals(s2[j]) && i > 0){
					startno = i-1;
					g[j].append("$"+gtd[j]+"#"+iColSpan[j]+"#"+startno);
					iColSpan[j] = 1;
					gtd[j] = s2[j];
				} else{
					iColSpan[j]++;
					gtd[j] = s2[j];
				}
				temp[j] = s2[j];
			}
		}

		// The open run on each level is closed after the loop, with index total minus colspan.
		for(j=0; j<iRowCnt; j++) g[j].append("$"+gtd[j]+"#"+iColSpan[j]+"#"+(s1.length-iColSpan[j]));
		String strRow = "";

		// Level i only merges downward; a cell also found on a lower level is removed there and
		// its row span grows.
		for(i=0; i < iRowCnt-1; i++){
			strRow = g[i].toString().substring(1);
			String[] strTD = utilText.split(strRow,'$');

			for(j=0; j < strTD.length; j++){
				boolean bRowSpan = true;
				int iRowSpan = 1; // 합쳐질 ROW 갯수

				// Once a lower level lacks the entry, bRowSpan turns false and merging stops for
				// this cell.
				for(k=i+1; k < iRowCnt; k++){
					if(g[k].toString().indexOf(strTD[j]) >= 0 && bRowSpan == true){
						iRowSpan++;
						g[k].delete(g[k].toString().indexOf(strTD[j])-1, g[k].toString().indexOf(strTD[j]) + strTD[j].length());
					}else{
						bRowSpan = false;
					}
				}
				r[i].append("$"+strTD[j]+"#"+iRowSpan);
			}
		}

		// 그룹헤더의 sorting
		String strAscDesc = "";
		String strLebelWidth = "";
		String strAscDescTemp;
		String orderbyTname;
		String orderbyFname;

		// The order expression is taken as "t<table>.<field>" with an optional second word. The
		// leading character is stripped to get the table name that the sort events contain.
		if(!orderby.equals("")){
			String[] strOrderBy = utilText.split(orderby,' ');
			if(strOrderBy.length > 1){
				strAscDescTemp = " ▼";
			}else{
				strAscDescTemp = " ▲";
			}
			strOrderBy = utilText.split(strOrderBy[0],'.');
			// An order expression without '.' has no second part here.
			orderbyTname = strOrderBy[0].substring(1);
			orderbyFname = strOrderBy[1];
		}else{
			strAscDescTemp = "";
			orderbyTname = "";
			orderbyFname = "";
		}

		for(i=0; i < iRowCnt-1; i++){
			strRow = r[i].toString().substring(1);
			String[] strTD = utilText.split(strRow,'$');
			r[i].delete(0, r[i].length());

			for(j=0; j < strTD.length; j++){
				String[] rtnTD = utilText.split(strTD[j],'#');
				strAscDesc = "";
				String eventScript;

				// Only a cell that reaches the bottom header row gets its column's sort event and
				// sort marker.
				if(i+Integer.parseInt(rtnTD[3]) == iRowCnt-1){
					eventScript = event[Integer.parseInt(rtnTD[2])];

					// The marker is shown when the event contains "<table>','<field>", which is
					// how goOrder receives table and field.
					if(eventScript.indexOf(orderbyTname + "','" + orderbyFname) > 0){
						strAscDesc = strAscDescTemp;
					}else{
						strAscDesc = "";
					}

				}else{
					eventScript = "";
				}

				String cssName;

				// The top-left cell spanning several rows gets headerFirstAll, other top
				// single-row cells get headerTop, other top spanning cells get headerAll, and
				// lower rows get headerBottom.
				if (i == 0 && Integer.parseInt(rtnTD[2]) == 0 && Integer.parseInt(rtnTD[3]) > 1){
					cssName = "headerFirstAll";
				}else if(i == 0 && Integer.parseInt(rtnTD[3]) == 1){
					cssName = "headerTop";
				}else if(i == 0 && Integer.parseInt(rtnTD[3]) > 1){
					cssName = "headerAll";
				} else{
					cssName = "headerBottom";
				}

				// Only single-column cells get an explicit width, taken from that column's label
				// width.
				if(rtnTD[1].equals("1")){
					strLebelWidth = " width='" + strMWidth[Integer.parseInt(rtnTD[2])] + "'";
				}else{
					strLebelWidth = "";
				}
				//HEADER 넓이 처리
				r[i].append("<TD style='padding:4px;' class='" + cssName + "' align='center' rowspan='" + rtnTD[3] + "' colspan='" + rtnTD[1] + "' onclick=\"" + eventScript + "\"" + strLebelWidth + ">" + rtnTD[0] + strAscDesc + "</TD>\n");
			}

			rtnVal.append("<TR class='table-top'>" +  r[i].toString() + "</TR>\n");
		}

		return rtnVal.toString();
	}

	/**
	 *  <b>method Name</b>   : genClientScript<br>
	 *  <b>method Purpose</b>   : Client Script를 붙여준다.<br>
	 *
	 *  @param        strMCScript 클라이언트 스크립트 정보
	 *  @return       String 생성된 Html소스
	 *  @exception biException
	 */
	private String genClientScript(String strMCScript) throws biException {

		String METHOD_NAME = toString() + " : genClientScript";
		StringBuffer strClientScript = new StringBuffer();
		String strTmp = "";

		try {
			// An empty script yields "" without any check.
			if(!utilText.isEmpty(strMCScript)){
				String[] strScript = utilText.split(strMCScript, '†');

				// Pairs are read two at a time, so a lone name without an argument is rejected
				// with an exception that names the field.
				if(strScript.length < 2) // 정보가 부족하면 예외를 발생시킨다.
					throw new Exception("MetaConfig의 Client Script 정보가 부족합니다. [" + strMFieldDesc +"]");

				// Each name is mapped to a fixed handler. Every argument first has its control
				// placeholders replaced using the prefix, control ID and control type.
				for(int iCnt=0; iCnt < strScript.length; iCnt=iCnt+2){
					strTmp = strScript[iCnt+1];
					// The control ID used here is the field value, so it must already be set for
					// the current control.
					strTmp = Html.replaceCScriptValue(strTmp, this.strPrefix, this.strControlID, this.strMCtrlType);

					if(strScript[iCnt].equals("getDate")){
						strClientScript.append(" onClick=\"");
						strClientScript.append("GetDate('" + strControlID +"',this.value);\"");
					}else if (strScript[iCnt].equals("chkEmail")){
						strClientScript.append(" onblur=ChkEmail(this)");
					}else if (strScript[iCnt].equals("chkNumeric")){
						strClientScript.append(" style='text-align:right;'");
						strClientScript.append(" onKeyUp=\"");
						strClientScript.append("ChkNumeric(this," + strTmp + ");\"");
					}else if (strScript[iCnt].equals("chkResidentNumber")){
						strClientScript.append(" onblur=\"if(this.value!='') ChkResident(this);\"");
					}else if (strScript[iCnt].equals("goSearch")){
						strClientScript.append(" onClick=\"");
						strClientScript.append("goSearch('" + strTmp + "');\"");
					}else if (strScript[iCnt].equals("chkLength")){

						strClientScript.append(" onblur=\"");
						strClientScript.append("if(this.value!='') ChkLength(this, '" + strMFieldDesc + "', " + strTmp + " );\"");
					}else if(strScript[iCnt].equals("chkEmpty")){ // 콤보는 기본 선택값도 빈 값으로 체크
						// Combos pass 1 to ChkEmpty and all other types pass 0.
						if(strMCtrlType.equals("text") || strMCtrlType.equals("multitext")){
							strClientScript.append(" onblur=\"");
							strClientScript.append("ChkEmpty(this, '" + strMFieldDesc + "', 0);\"");
						} else if(strMCtrlType.equals("combo")) {
							strClientScript.append(" onblur=\"");
							strClientScript.append("ChkEmpty(this, '" + strMFieldDesc + "', 1);\"");
						} else {
							strClientScript.append(" onblur=\"");
							strClientScript.append("ChkEmpty(this, '" + strMFieldDesc + "', 0);\"");
						}

					}else if(strScript[iCnt].equals("BODYEND")){
						// BODYEND adds nothing to the tag; its argument is run once at the end of
						// the page.
						strBodyEndScript.append(strTmp + "\n");

					}else if(strScript[iCnt].equals("DBLCLICKCLEAR")){ // 더블클릭시 내용 지우기
						strClientScript.append(" ondblclick=\"" + strTmp + "\" onselectstart=\"return false;\" title=\"" + Html.getDicMessage("TLTIP_DBLCLK_CLR", "더블클릭하면 내용이 지워집니다.") + "\" ");
					}else{
						// Any other name becomes an attribute with the argument as its value; for
						// example "onchange†doX()" gives onchange="doX()".
						strClientScript.append(strScript[iCnt] + "=\"");
						strClientScript.append(strTmp + "\"");
					}
				}
			}
		} catch(Exception ex) {
			throw new biException(METHOD_NAME, ex);
		}
		return strClientScript.toString();
	}

	/**
	 *  <b>method Name</b>   : getCurrentRowOfMetaProID<br>
	 *  <b>method Purpose</b>   : MProID가 일치하는 행 번호를 찾는다.<br>
	 *
	 *  @param        dtMetaProID 프로그램 정보 테이블
	 *  @param        strProID 프로그램 ID
	 *  @return       int 행 번호 (없으면 행 개수)
	 *  @exception biException
	 */
	private int getCurrentRowOfMetaProID(DataTable dtMetaProID, String strProID) throws biException{
		// A linear scan. The result equals the row count when no row has the requested MProID.
		String METHOD_NAME = toString() + " : getCurrentRowOfMetaProID";
		try{
			int iCnt = 0;
			// getData is called with the mixed-case name "MProID", while the other reads of this
			// table use upper-case names.
			for(; iCnt < dtMetaProID.getRowCount(); iCnt++){
				if(dtMetaProID.getData(iCnt, "MProID").equals(strProID)) break;
			}
			return iCnt;
		} catch(Exception ex) {
			throw new biException(METHOD_NAME, ex);
		}
	}

	/**
	 *  <b>method Name</b>   : genControlListPageforUnion<br>
	 *  <b>method Purpose</b>   : Union 화면용 목록 행(최대 15행)을 생성한다.<br>
	 *
	 *  @param        p MetaInfo 객체
	 *  @return       String 생성된 Html소스
	 *  @exception biException
	 */
	public String genControlListPageforUnion(MetaInfo p) throws biException {
		// Emits rows only, with no table, header or paging; the caller places them. Only the
		// DataSet and program ID are refreshed here, and the helpers use the session and
		// parameters left by the last genControlListPage call.
		String METHOD_NAME = toString() + " : genControlListPageforUnion";

		rtnDS = p.getDsMeta();
		strProID = p.getStrProID();

		StringBuffer tempHtml = new StringBuffer();

			try {
				int rowMaxCount=0;
				String strBGColor;

				// Union rows use a fixed grey background.
				strBGColor = "#D3D3D3";
				DataTable dtTemp = rtnDS.get("MMMM" + strProID);
				DataTable dtMeta = rtnDS.get("META" + strProID + "L"); // 해당 ProID에 대한 Meta

				if(dtTemp != null){
					String[] dtKey = dtTemp.getKey();
					int iCnt=0;

					// At most 15 rows are emitted; for example, 40 result rows give 15 TRs.
					if(dtTemp.getRowCount() >= 15){
						rowMaxCount = 15;
					}else{
						rowMaxCount = dtTemp.getRowCount();
					}

					for(; iCnt < rowMaxCount; iCnt++) {
						StringBuffer strTR = new StringBuffer("");
						int iKeyNo =0;

						tempHtml.append("<TR class='contentTr' bgcolor='" + strBGColor + "' onmouseover='setOver(this);' onmouseout='setOut(this);'>\n");
						String strHiddenParam = "";
						// Meta values are read by row index and mixed-case column name instead of
						// through the row HashMaps.
						for(int jCnt=0; jCnt < dtMeta.getRowCount(); jCnt++) {
							String strTD = "";

							strMFieldName = dtMeta.getData(jCnt, "MFieldName");
							strMCtrlLocation = dtMeta.getData(jCnt, "MCtrlLocation"); // C,L,R
							strMStatus = dtMeta.getData(jCnt, "MStatus");
							strMQueryType = dtMeta.getData(jCnt, "MQueryType");
							strMCtrlType = dtMeta.getData(jCnt, "MCtrlType");
							int intCtrlType = MetaType.getIntControlType(strMCtrlType); // Type을 Integer로 뽑아냄
							strMSScript = dtMeta.getData(jCnt, "MSScript");

							strControlID = "";
							try{
								switch(intCtrlType){
									case MetaType.mIntControlType.CheckBox: // 체크박스
										strControlID = genControlID(strMCtrlType, strMFieldName, strMFieldUniqueID);
										break;
									default:
										break;
								}
							}catch(biException e){

							}

							// The same visibility rule as the main grid: no search controls,
							// status A only.
							if(strMCtrlType.indexOf("search") < 0 && strMStatus.equals("A")) {// 조회 Control 은 표시하지 않음
								// pass, button 은 데이터 컬럼이 없음
								String strContent = "";
								if (! (strMCtrlType.equals("pass") || strMCtrlType.equals("button"))) {
									strContent = dtTemp.getData(iCnt, dtKey[iKeyNo]);
									iKeyNo ++ ;
								}

								// Only a null value becomes a non-breaking space; an empty string
								// stays empty.
								if(strContent  == null) strContent = "&nbsp;";

								String strAlign = "";
								if(strMCtrlLocation.equals("C")) strAlign = "center"; else if(strMCtrlLocation.equals("L")) strAlign = "left"; else if(strMCtrlLocation.equals("R")) strAlign = "right";

								// 복호화
								if(strMSScript.indexOf("ENCRYPT") >= 0){
									strContent = genServerScript(strMSScript, "ENCRYPT", strContent);
								}
								// 필드 포멧
								if(strMSScript.indexOf("FORMATNUMBER") >= 0){
									strContent = genServerScript(strMSScript, "FORMATNUMBER", strContent);
								}else if(strMSScript.indexOf("FORMATDATE") >= 0){
									strContent = genServerScript(strMSScript, "FORMATDATE", strContent);
								}

								// Unit처리
								if(strMSScript.indexOf("UNIT") >= 0){
									strContent = genServerScript(strMSScript, "UNIT", strContent);
								}

								// Session에 들어가 있는 값 초기화
								if(strMSScript.indexOf("SESSIONCLEAR") >= 0){
									genServerScript(strMSScript, "SESSIONCLEAR", "");
								}

								// The detail click has no script prefix here, even for child
								// screens.
								String strEvent = "onClick=\"goDetail('" + "H@#@7" + "','" + "P@#@6" + "')\"";

								switch(intCtrlType){
									case MetaType.mIntControlType.TextBox: // 텍스트
										strTD = "<TD class='contentTd' align='" + strAlign + "' " + strEvent + " >" + strContent +"</TD>\n";
										break;
									case MetaType.mIntControlType.CheckBox: // 체크박스
										strTD = "<TD class='contentTd' align='" + strAlign + "' " + strEvent + " ><INPUT TYPE=\"checkbox\" NAME=\"lst" + strControlID + "\" VALUE=\"" + strContent + "\"></TD>\n";
										break;
									case MetaType.mIntControlType.button:
										break;
									case MetaType.mIntControlType.Hidden: // hidden
										strHiddenParam += "¶" + Text.SCEnCode("URL",strMFieldName.toUpperCase()) + "@" + Text.SCEnCode("URL",strMQueryType) + "@" + Text.SCEnCode("URL",strContent);
										break;
									case MetaType.mIntControlType.PASS:
										// A pass column whose query type is also "pass" shows its
										// description across the number of columns given in
										// METCINFO1.
										if(strMQueryType.equals("pass")){
											strTD = "<TD class='contentTd' align='" + strAlign + "' colSpan='" + dtMeta.getData(jCnt, "MEtcInfo1") + "' " + strEvent + " >" + dtMeta.getData(jCnt, "MFieldDesc")  +"</TD>\n";
										}
										break;
									default:
										strTD = "<TD class='contentTd'>&nbsp;</TD>\n";
										break;
								}

								strTR.append(strTD);
							}
						}

						// TD onClick 이벤트 처리용 파라메터 Replace처리 (union rows carry no list parameters)
						utilText.replace(strTR, "P@#@6", "");
						// Hidden parameters here have three parts, with no table name, and the
						// list placeholder is cleared because union rows carry no list parameters.
						if(strHiddenParam.equals("")){
							tempHtml.append(utilText.replace(strTR.toString(), "H@#@7", ""));
						}else{
							tempHtml.append(utilText.replace(strTR.toString(), "H@#@7", strHiddenParam.substring(1)));
						}

						tempHtml.append("</TR>\n");
					}

				}
			} catch(Exception ex) {
				throw new biException(METHOD_NAME, ex);
			}

		return tempHtml.toString();
	}

	/**
	 *  <b>method Name</b>   : genButtonInfo<br>
	 *  <b>method Purpose</b>   : 컨트롤 옆에 붙는 버튼 Html을 생성한다.<br>
	 *
	 *  @param        strMButton 버튼 정보(버튼명†스크립트 반복)
	 *  @return       String 생성된 Html소스
	 *  @exception biException
	 */
	private String genButtonInfo(String strMButton) throws biException {

		// Errors, including a short button list, are rethrown as biException with this label.
		String METHOD_NAME = toString() + " : genButtonInfo";
		StringBuffer strHTML = new StringBuffer();
		String strTmp = "";
		int iCnt = 0;

		try {
			// MBUTTON must not be null here. Callers check for null or pass a null-checked value.
			if(!strMButton.equals("")){
				String[] strButton = Text.split(strMButton, '†');
				if(strButton.length < 2) // 정보가 부족하면 예외를 발생시킨다.
					throw new Exception("MetaConfig의 Button 정보가 부족합니다. [" + strMFieldDesc +"]");

				// Pairs are name†script. For example, "blank†10†Find†doFind()" gives a 10-wide
				// spacer, a non-breaking space, a gap span and the Find button.
				for(iCnt=0; iCnt < strButton.length; iCnt=iCnt+2){
					strTmp = strButton[iCnt+1];
					strTmp = Html.replaceCScriptValue(strTmp, this.strPrefix, this.strControlID, this.strMCtrlType);

					if(iCnt > 0) strHTML.append("&nbsp;");
					// The name "blank" is a spacer whose width is the second value. Other names
					// are dictionary buttons built by getDicJButtonC.
					if(utilText.split(strMButton, '†')[iCnt].equals("blank")){
						strHTML.append("<span style='width:" + strTmp + "'></span>");
					}else{
						strHTML.append("<span class='searchGap'></span>");
						strHTML.append(Html.getDicJButtonC(utilText.split(strMButton, '†')[iCnt],strTmp,"","true","", skin, webroot));
					}
				}
			}
		} catch(Exception ex) {
			throw new biException(METHOD_NAME, ex);
		}
		return strHTML.toString();
	}

	/**
	 *  <b>method Name</b>   : genButtonInfo<br>
	 *  <b>method Purpose</b>   : 지정한 높이로 버튼 Html을 생성한다.<br>
	 *
	 *  @param        strMButton 버튼 정보(버튼명†스크립트 반복)
	 *  @param        strHeight 버튼 높이
	 *  @return       String 생성된 Html소스
	 *  @exception biException
	 */
	private String genButtonInfo(String strMButton, String strHeight) throws biException {

		// Same as the one-argument form, but it passes the height on and adds no gap span before
		// each button.
		String METHOD_NAME = toString() + " : genButtonInfo";
		StringBuffer strHTML = new StringBuffer();
		String strTmp = "";
		int iCnt = 0;

		try {
			if(!strMButton.equals("")){
				String[] strButton = Text.split(strMButton, '†');

				if(strButton.length < 2) // 정보가 부족하면 예외를 발생시킨다.
					throw new Exception("MetaConfig의 Button 정보가 부족합니다. [" + strMFieldDesc +"]");

				for(iCnt=0; iCnt < strButton.length; iCnt=iCnt+2){
					strTmp = strButton[iCnt+1];
					strTmp = Html.replaceCScriptValue(strTmp, this.strPrefix, this.strControlID, this.strMCtrlType);

					if(iCnt > 0) strHTML.append("&nbsp;");
					if(utilText.split(strMButton, '†')[iCnt].equals("blank")){
						strHTML.append("<span style='width:" + strTmp + "'></span>");
					}else{
						// The button name is taken by splitting the raw string again; it matches
						// strButton[iCnt].
						strHTML.append(Html.getDicJButtonC(utilText.split(strMButton, '†')[iCnt],strTmp,strHeight,"true","", skin, webroot));
					}
				}
			}
		} catch(Exception ex) {
			throw new biException(METHOD_NAME, ex);
		}

		return strHTML.toString();
	}


	/* 폼에 아직 없는 요청 파라메터를 hidden으로 추가한다. */
	private void AddHiddenValue(Properties p, StringBuffer t){
		// Adds a hidden input for every parameter whose name does not already appear as NAME=,
		// NAME=" or NAME=' in the buffer, compared case-insensitively.
		Enumeration e = p.propertyNames();
		while (e.hasMoreElements()) {
			String name = (String) e.nextElement();
			String value = p.getProperty(name);
			// The whole buffer is upper-cased for each parameter, so the cost grows with the page
			// size times the number of parameters.
			if( t.toString().toUpperCase().indexOf("NAME=" + name.toUpperCase()) < 0 && t.toString().toUpperCase().indexOf("NAME=\"" + name.toUpperCase()) < 0  && t.toString().toUpperCase().indexOf("NAME='" + name.toUpperCase()) < 0 )
				t.append("<input type=\"hidden\" name=\"" + Text.SCEnCode("TAG", name) +"\" value=\"" + Text.SCEnCode("TAG", value) + "\">\n");
		}
	}

	/**
	 * Returns the live SessionInfo object, including every key cleared by SESSIONCLEAR since this
	 * instance was created.
	 */
	public Properties getSessionInfo(){
		return this.SessionInfo;
	}

	/**
	 * Only SESSIONCLEAR calls this, always with an empty value.
	 */
	private void setSessionInfo(String key,String value){
		this.SessionInfo.setProperty(key, value);
	}

	/**
	 * True only on a postback where some parameter whose name contains "search" has a non-blank
	 * value. The main grid then switches tree rendering off.
	 */
	private boolean isExistSearchCondition(MetaInfo p){
		boolean isExist = false;

		if(p.isPostBack()){// PostBack여부
			Properties pList = p.getPropParam();
			Enumeration e = pList.keys();
			while(e.hasMoreElements()){
				String name = (String) e.nextElement();
				String value = pList.getProperty(name);

				// The loop does not stop at the first match; the result is the same either way.
				if(name.indexOf("search") >= 0 && !utilText.NullToTrim(value).equals("")){
					isExist = true;
				}
			}

			return isExist;

		}else{
			return isExist;
		}
	}

	/**
	 * True if the text contains IMG, SPAN or DIV tags in any case. Such content is written raw
	 * instead of escaped in a title and shortened.
	 */
	private boolean isHtmlCode(String Html){
		String[] htmltag = {"<IMG","<SPAN","<DIV"};
		boolean rtnVal = false;
		for (int i=0;i<htmltag.length;i++){
			if (Html.toUpperCase().indexOf(htmltag[i]) >=0){
				rtnVal = true;
			}
		}
		return rtnVal;
	}

	/**
	 * Shortening is on by default. An OMIT pair turns it off when its value, after session and
	 * request substitution, is "false". The last OMIT pair decides.
	 */
	private boolean isOmit(String sServerScript){
		boolean rtnVal =true;

		if(!sServerScript.equals("")){
			String[] ss = utilText.split(sServerScript, '†');

			for(int i=0; i < ss.length; i=i+2){
				// The list is read two entries at a time, so OMIT must be followed by its value.
				if(ss[i].equals("OMIT")){
					if (getDefaultValue(ss[i+1]).equals("false")){
						rtnVal = false;
					}else{
						rtnVal = true;
					}
				}
			}
			return rtnVal;
		}else{
			return rtnVal;
		}
	}

	/**
	 * Routes a search control. SPANSET wraps it in a named span, SPAN parks it in pSpan and
	 * returns "", FILTER or FILTERSET alone goes to setFilter, and otherwise the label is put in
	 * front of it. Non-empty results end with a newline.
	 */
	private String setSpan(String strControl, String lblNew, String strMSScript ,String strName, String strId, String strWidth, Properties pp) throws biException {
		String METHOD_NAME = toString() + " : setSpan";

		try {
			// indexOf("SPAN") also matches SPANSET, so the second test covers both.
			if(strMSScript.indexOf("SPANSET") >= 0 || strMSScript.indexOf("SPAN") >= 0){
				String[] strScript = utilText.split(strMSScript, '†');
				for(int iCnt=0; iCnt < strScript.length; iCnt=iCnt+2){
					// The SPAN#<id># marker goes inside the span, so the span map can later add
					// the controls parked under that name.
					if(strScript[iCnt].equals("SPANSET")){
						if (strMSScript.indexOf("FILTERSET") < 0 && strMSScript.indexOf("FILTER") < 0){
							// Without a filter, the label sits inside the visible span.
							strControl = lblNew + strControl + "SPAN#" + strScript[iCnt+1] + "#";
							strControl = "<SPAN id=\"" + strScript[iCnt+1] + "\">" + strControl + "</span>";
						}else{
							// With a filter, the span is hidden and has no label. Its own ID
							// becomes the filter option value instead of <ID>FLT.
							strControl = strControl + "SPAN#" + strScript[iCnt+1] + "#";
							strControl = "<SPAN id=\"" + strScript[iCnt+1] + "\" style='display:none;'>" + strControl + "</span>";
							strId = strScript[iCnt+1];
							strControl = setFilter(strControl, strMSScript,strName,strId,strWidth,pp);
						}
					} else if(strScript[iCnt].equals("SPAN")){
						// Controls sharing a SPAN name are concatenated in meta order, and nothing
						// is emitted at their own position.
						String pSanTemp = pSpan.getProperty(strScript[iCnt+1]);
						if(pSanTemp != null){
							pSanTemp += strControl;
						}else{
							pSanTemp = strControl;
						}
						pSpan.setProperty(strScript[iCnt+1], pSanTemp);
						strControl = "";
					}
				}
			}else if(strMSScript.indexOf("FILTERSET") >= 0 || strMSScript.indexOf("FILTER") >= 0){
				strControl = setFilter(strControl, strMSScript, strName,strId, strWidth,pp);
			}else{
				// The plain case: label followed by the control.
				strControl = lblNew + strControl;
			}
		}catch(Exception ex){
			throw new biException(METHOD_NAME, ex);
		}

		// An empty result, from SPAN or FILTER, adds no newline, so nothing at all is written for
		// that control.
		if(!strControl.equals("")) strControl += "\n";
		return strControl;
	}

	/**
	 * Groups controls that share one position behind a select box. Each control is stored in
	 * pFilter under the group name, and the select box that picks the visible one is kept in
	 * pFilterCombo.
	 */
	private String setFilter(String strControl, String strMSScript,String strName, String strId, String strWidth,Properties pp) throws biException {
		String METHOD_NAME = toString() + " : setFilter";
		String strBullet = "<img class='search-b' src=\"" + webroot + "/images/" + skin + "/icon/icon02.gif\" align=\"absmiddle\" ><img src=\"" + webroot + "/images/" + skin + "/Total/blank.gif\" style=\"height:24px;width:1px;\"  align=\"absmiddle\">";
		String strValue = "";

		try {
			String[] strScript = utilText.split(strMSScript, '†');
			for(int iCnt=0; iCnt < strScript.length; iCnt=iCnt+2){

				// FILTERSET opens the group. It must come before the group's FILTER controls in
				// meta order, since FILTER adds its option only when the select box already
				// exists.
				if(strScript[iCnt].equals("FILTERSET")){
					String pFilTemp = pFilter.getProperty(strScript[iCnt+1]);

					if(pFilTemp != null){
						pFilTemp += strControl;
					}else{
						pFilTemp = strControl;
					}
					pFilter.setProperty(strScript[iCnt+1], pFilTemp);
					// The FILTERSET control is replaced by two markers, the select box and the
					// group's controls, which are substituted after the search loop.
					strControl = "FILTERCOMBO#" + strScript[iCnt+1] + "#" + "&nbsp;FILTER#" + strScript[iCnt+1] + "#";

					// The select box is named cmb<group> and starts with an empty option plus this
					// control's option.
					pFilTemp = strBullet + "<SELECT CLASS='searchControl' ID='cmb" + strScript[iCnt+1] + "' NAME='cmb" + strScript[iCnt+1]+ "' style='width:" + strWidth + ";' onchange='setFilterView(this)'>";
					pFilTemp += "<OPTION VALUE=''>" + Html.getDicMessage("LBL_CMBTXT", "선택안됨") + "</OPTION>";

					strValue = pp.getProperty("cmb" + strScript[iCnt+1]);
					strValue = strValue == null ? "":strValue;

					// An option is preselected when the submitted cmb<group> equals its ID, and
					// its onchange is queued so the matching control is shown on load.
					if(strValue.equals(strId)){
						pFilTemp += "<OPTION VALUE='" + strId + "' selected >" + strName + "</OPTION>";
						strBodyEndScript.append("document.all.cmb" + strScript[iCnt+1] + ".onchange();\n");
					}else{
						pFilTemp += "<OPTION VALUE='" + strId + "'>" + strName + "</OPTION>";
					}
					pFilterCombo.setProperty(strScript[iCnt+1], pFilTemp);

				}else if(strScript[iCnt].equals("FILTER")){
					// FILTER appends the control to the group and returns "", so it appears only
					// through the group marker.
					String pFilTemp = pFilter.getProperty(strScript[iCnt+1]);
					if(pFilTemp != null){
						pFilTemp += strControl;
					}else{
						pFilTemp = strControl;
					}
					pFilter.setProperty(strScript[iCnt+1], pFilTemp);
					strControl = "";
					// For example, a FILTERSET on searchtxtA and a FILTER on searchcmbB in group G
					// give a select box cmbG with options '', searchtxtAFLT and searchcmbBFLT.
					pFilTemp = pFilterCombo.getProperty(strScript[iCnt+1]);
					if(pFilTemp != null){
						strValue = pp.getProperty("cmb" + strScript[iCnt+1]);
						strValue = strValue == null ? "":strValue;

						if(strValue.equals(strId)){
							pFilTemp += "<OPTION VALUE='" + strId + "' selected >" + strName + "</OPTION>";
							strBodyEndScript.append("document.all.cmb" + strScript[iCnt+1] + ".onchange();\n");
						}else{
							pFilTemp += "<OPTION VALUE='" + strId + "' >" + strName + "</OPTION>";
						}
						pFilterCombo.setProperty(strScript[iCnt+1], pFilTemp);
					}
				}
			}
		}catch(Exception ex){
			throw new biException(METHOD_NAME, ex);
		}

		return strControl;
	}

	/**
	 * rowspan을 위해 관련 변수들을 초기화 한다.
	 * @param     : iColumnCount - 컬럼 개수
	 */
	private void initializeRowSpan(int iColumnCount)
	{
		//*******************
		// 변수 초기화
		//*******************
		strRowSpanContent = new String[iColumnCount];
		// Every slot starts with empty content and a count of 0. A count of 0 later means no run
		// has started in that column on this page.
		intRowSpanSize  = new int[iColumnCount];

		//*******************
		// 배열 초기화
		//*******************
		for (int i = 0; i < iColumnCount; i++)
		{
			strRowSpanContent[i] = "";
			intRowSpanSize[i] = 0;
		}
	}

	/**
	 * rowspan 사이즈를 반환한다.
	 * @param     : intColumnIndex - 현재 컬럼의 위치(INDEX)
	 * @return    : rowspan 사이즈
	 */
	private int getRowSpanSize(int intColumnIndex)
	{
		// The number of rows the current run in this column covers so far.
		return intRowSpanSize[intColumnIndex];
	}

	/**
	 * rowspan 사이즈를 1증가시킨다.
	 * @param     : intColumnIndex - 현재 컬럼의 위치(INDEX)
	 */
	private void addRowSpanSize(int intColumnIndex)
	{
		// Called when a cell is dropped because it repeats the one above.
		intRowSpanSize[intColumnIndex] = intRowSpanSize[intColumnIndex] + 1;
	}

	/**
	 * rowspan 사이즈를 1로 초기화한다.
	 * @param     : intColumnIndex - 현재 컬럼의 위치(INDEX)
	 */
	private void clearRowSpanSize(int intColumnIndex)
	{
		// A new run counts 1 because its own cell is the first row it covers.
		intRowSpanSize[intColumnIndex] = 1;
	}

	/**
	 * rowspan 컨텐츠를 설정한다.
	 * @param     : intColumnIndex - 현재 컬럼의 위치(INDEX)
	 * @param     : strContent - rowspan 컨텐츠
	 */
	private void setRowSpanContent(int intColumnIndex, String strContent)
	{
		// Records the content that later cells in the same column are compared with.
		strRowSpanContent[intColumnIndex] = strContent;
	}

	/**
	 * 이전 행과 컨텐츠가 같아 rowspan으로 합칠 수 있는지 판단한다.
	 * @param     : intColumnIndex - 현재 컬럼의 위치(INDEX)
	 * @param     : strContent - rowspan 컨텐츠
	 * @return    : 상태(true : 합침, false : 합치지 않음)
	 */
	private boolean isRowSpanContentEqual(int intColumnIndex, String strContent)
	{
		// Two cells merge only when the content is equal and is not a non-breaking space.
		boolean isEqual = false;

		// Empty cells were turned into a non-breaking space earlier, so blank cells never merge.
		if(!strContent.equals("&nbsp;") && strRowSpanContent[intColumnIndex] != null && strRowSpanContent[intColumnIndex].equals(strContent))
		{
			// With no started run in any earlier column, merging is free; for example, the first
			// ROWSPAN column always qualifies.
			if(isAllZero(intColumnIndex))
			{
				isEqual = true;
			}

			// Otherwise the nearest earlier run must still be longer than this one. With column 0
			// values A, A, B and column 1 values X, X, X, column 1 merges on row 1 but starts a
			// new run on row 2, where column 0 starts over.
			if(getPreviousRowSpanSize(intColumnIndex) > intRowSpanSize[intColumnIndex])
			{
				isEqual = true;
			}
		}

		return isEqual;
	}

	/**
	 * 현재 컬럼 앞의 모든 컬럼의 rowspan 사이즈가 0인지 판단한다.
	 * @param     : intColumnIndex - 현재 컬럼의 위치(INDEX)
	 * @return    : 상태(true : 0, false : 0이 아님)
	 */
	private boolean isAllZero(int intColumnIndex)
	{
		// Checks only columns to the left. Columns without ROWSPAN keep a count of 0 and do not
		// block merging.
		boolean isAllZero = true;

		for (int i = 0; i < intColumnIndex; i++)
		{
			if(intRowSpanSize[i] != 0)
			{
				isAllZero = false;
			}
		}

		return isAllZero;
	}

	/**
	 * 현재 컬럼 앞쪽에서 가장 가까운, rowspan 사이즈가 0보다 큰 값을 반환한다.
	 * @param     : intColumnIndex - 현재 컬럼의 위치(INDEX)
	 * @return    : rowspan 사이즈
	 */
	private int getPreviousRowSpanSize(int intColumnIndex)
	{
		// Scans leftward and returns the first non-zero count, or 0 when there is none.
		int iSize = 0;

		for (int i = intColumnIndex - 1; i >= 0; i--)
		{
			if(intRowSpanSize[i] > 0)
			{
				iSize = intRowSpanSize[i];
				break;
			}
		}

		return iSize;
	}
}
