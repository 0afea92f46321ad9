/*
 * Builds the HTML for a help (lookup) popup page from metadata tables held in a DataSet.
 * genControlHelpPage reads the program's header row, renders a title bar, then a search form from
 * the active "search" meta rows, and, when data binding is on, a list header, one table row per
 * data record, and a paging and button bar, ending with a window-resize script. While it walks
 * each meta row it copies that row's values into the strM* instance fields and strControlID.
 * genClientScript, genButtonInfo and genMainButtonInfo read those fields, so they must be called
 * only after the current row's fields are set. Client scripts tagged BODYEND are collected in
 * strBodyEndScript during the walk and emitted after the page body.
 */
package zenvevio.bimeta.html.help;

import zenvevio.bimeta.db.DataSet;
import zenvevio.bimeta.db.DataTable;
import zenvevio.bimeta.encrypt.Encrypt;
import zenvevio.bimeta.env.clsSharedPropertyMgr;
import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.param.BiSession;
import zenvevio.bimeta.param.MetaInfo;
import zenvevio.bimeta.util.CharacterSet;
import zenvevio.bimeta.util.DateTime;
import zenvevio.bimeta.util.Html;
import zenvevio.bimeta.util.Text;
import zenvevio.bimeta.variable.MetaType;
import zenvevio.bimeta.variable.WebType;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Help-page renderer; instances hold per-call state in fields, so one object should not render two
 * pages at the same time.
 */
public class clsHtmlMgrforHelpDEFAULT implements clsHtmlMgrforHelp
{
	/*
	*********MetaConfig********
	*/
	//MetaHeader
	private String strMThreadText;
	private String strMTitleBar;
	private String strMProReg;
	private String strMProName;
	private String strMTitleText;
	private String strMTitleText_Eng;
	private String strMTitleImage;
	private String strMTitleMenu;
	private String strMInputMenu;
	private boolean NavigationVisible = true;
	private boolean TitleVisible = true;
	private boolean SearchVisible = true;
	private boolean HeadVisible = true;
	private boolean ContentVisible = true;
	private boolean TailVisible = true;
	private boolean PopupVisible = true;
	/**
	 * Number of visible list columns, counted while the header is built and used as the colspan of
	 * the "no result" and spacer rows.
	 */
	private int headCnt;
	/**
	 * Minimum pixel width of the list table; the header pass raises it to the sum of the column
	 * label widths when that sum is larger.
	 */
	private int intTotalWidth = 508;
	/**
	 * Fixed pixel width of the paging and button bar under the list.
	 */
	private int intBasicWidth = 510;
    //MetaContent	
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
    private String strMCtrlLocation;
    private String strMCScript;
    private String strMSScript;
    private String strMCtrlPointer;
    private String strMButton;
    private String strMMaxLength;
    private String strLoginID;
    /**
     * Source of every table the page reads: "MProID"+id (page header), "META"+id+"H" (column
     * metadata), "MMMM"+id (list data), "TOTRECORD"+id (record count), and code tables keyed by a
     * field description.
     */
    private DataSet rtnDS;
    private String strProID;
    private BiSession session;
    /**
     * Form name, e.g. "HelpForm2" for prefix 2; also passed to Html.replaceCScriptValue when
     * button and client scripts are expanded.
     */
    private String strPrefix;
    /**
     * ID of the control being rendered, set before genClientScript and the button helpers run
     * because they embed it in generated script.
     */
    private String strControlID;
    /**
     * Helper instances are static, so all renderers share them.
     */
    private static Text utilText = new Text();
    private static DateTime utilDateTime = new DateTime();
    private static zenvevio.bimeta.util.Integer utilInteger = new zenvevio.bimeta.util.Integer();
    /**
     * Collects BODYEND client scripts from genClientScript; its content is written inside one
     * script block near the end of genControlHelpPage.
     */
    private StringBuffer strBodyEndScript = new StringBuffer();
    /**
     * Request parameters used for REQUEST values, CID/WH/PID hidden fields and default-value
     * substitution.
     */
    private java.util.Properties rParam;
    /**
     * Skin and web root come from shared configuration and are spliced into every image URL as
     * webroot/images/skin/....
     */
    private String skin;
	private String webroot;
	
	/**
	 * Default 생성자
	 */
	public clsHtmlMgrforHelpDEFAULT() {
		// If reading either shared property throws biException, the exception is swallowed and the
		// affected field stays null, which then appears as text inside the image paths.
		clsSharedPropertyMgr objSPM = new clsSharedPropertyMgr();
		try {
			this.skin = objSPM.getSharedProperty("ASP.NETConfig", "Skin");
			this.webroot = objSPM.getSharedProperty("ASP.NETConfig", "WebRoot");
		} catch ( biException e ) {			
		}
	}
	
	/**
	 * ControlPage 생성
	 * 
	 * @param metaInfo
	 * @return HTML String
	 * @exception biException
	 */
	public String genControlHelpPage( MetaInfo metaInfo ) throws biException {
		// Tag used when wrapping any failure inside the try block as a biException.
		String METHOD_NAME = this.toString() + " : genControlHelpPage";
		
		/* Meta Information */
		this.rtnDS = metaInfo.getDsMeta();
		// The program ID selects which tables in rtnDS belong to this page, by appending it to
		// fixed name prefixes.
		this.strProID = metaInfo.getStrProID();
		this.session = metaInfo.getSession();
		// The numeric prefix is appended, so a prefix of 3 gives the form name "HelpForm3".
		this.strPrefix = "HelpForm" + metaInfo.getIntPrefix();
		this.rParam = metaInfo.getPropParam();
		
		// Only the first header row is used. These reads run before the try block, so a missing
		// table or empty row list surfaces as an unwrapped runtime exception rather than a
		// biException.
		ArrayList aryMproID = rtnDS.get("MProID" + this.strProID ).getData();
		HashMap hmMProID = (HashMap)aryMproID.get(0);			
		
		strMThreadText = (String)hmMProID.get("MTHREADTEXT");
		strMTitleBar = (String)hmMProID.get("MTITLETEXT");
		strMProReg = (String)hmMProID.get("MPROREG");
		
		strMTitleImage = (String)hmMProID.get("MTITLEIMAGE");
		// The title-menu flags must have at least five characters: positions 0 to 2 switch the
		// search, confirm and close buttons, and positions 3 to 4 feed the top button code.
		strMTitleMenu = (String)hmMProID.get("MTITLEMENU");
		
		//페이지 HTML을 담는 StringBuffer
		StringBuffer tempHtml = new StringBuffer();
		
		//button 관련 string
		StringBuffer buttonHtml = new StringBuffer();
		
		//오류는 biException으로 호출한 쪽에 넘긴다
		try {
			/**************************/
			/* Html Rendering 부분	  */
			/**************************/
			if("".equals(strMTitleBar))strMTitleBar = Html.getDicMessage("MSG_NOTITLE", "타이틀이 설정되지 않았습니다. ");
			// An empty title has already been replaced by the dictionary message, so the window
			// title and the title bar show the same text.
			tempHtml.append("<title>"+strMTitleBar+"</title>");
			
			//타이틀부분 (TitleVisible)
			tempHtml.append("<div id='helpwin' style='height:470;margin:0 0 0 0;padding:0 0 0 0;'>");
			// Title bar: a full-width table with skin background images, the title cell and the
			// top-button cell.
			tempHtml.append("<table  width='100%' border='0' cellspacing='0' cellpadding='0' background='"+this.webroot+"/images/"+this.skin+"/main/sql_top_back.gif' style='border-bottom:1px solid #3E83EB'>\n");					
			tempHtml.append("  <tr height='3'><td colspan='6'></td></tr>\n");					
			tempHtml.append("  <tr>\n");
			tempHtml.append("\t<td width='5'>&nbsp;</td>\n");					
			tempHtml.append("\t<td width='35'><img src='"+this.webroot+"/images/"+this.skin+"/main/title_sub_01.gif' width='35' height='31'></td>\n");
			// The title is written by the client-side SetTitle function rather than as plain cell
			// text.
			tempHtml.append("\t<td id='TitleBar' width='112' background='"+this.webroot+"/images/"+this.skin+"/main/title_sub_02.gif' class='sub_title'><SCRIPT LANGUAGE=\"JavaScript\">SetTitle(\""+this.strMTitleBar+"\");</SCRIPT></td>\n");
			tempHtml.append("\t<td width='24'><img src='"+this.webroot+"/images/"+this.skin+"/main/title_sub_03.gif' width='24' height='31'></td>\n");
			tempHtml.append("   <td id=\"TopButton\">&nbsp;</td>\n");				
			tempHtml.append("   <td>");
			// Builds a five-character button code from "000" plus flags 3 to 4; for example, title
			// menu "11101" gives "00001".
			tempHtml.append(Html.getTopButton("000"+this.strMTitleMenu.substring(3, 5), "", this.skin, this.webroot, true, true));			
			tempHtml.append("</td>\n");
			tempHtml.append("</tr>");
			tempHtml.append("</table>\n");
			
			// Left-border style reused by the header and row passes; it is only set inside the row
			// loop, so header cells always get an empty value here.
			String borderleft = "";
			String strValue = "";
			// searchcnt counts active search controls and metaSize counts all meta rows; their
			// difference sizes the header event array later.
			int searchcnt = 0;
			int metaSize = 0;
			//SearchPart 관련 string			
			StringBuffer metaSearchTableName = new StringBuffer();
			// Each buffer, together with metaSearchTableName above, collects one value per search
			// control, each preceded by "¶"; the leading separator is removed with substring(1)
			// when the hidden fields are written.
			StringBuffer metaSearchFieldName = new StringBuffer();
			StringBuffer metaSearchFieldOperater = new StringBuffer();
			StringBuffer metaSearchFieldType = new StringBuffer();
			StringBuffer metaSearchFieldID = new StringBuffer();
			StringBuffer metaSearchSScript = new StringBuffer();
			StringBuffer metaSearchEtcInfo3 = new StringBuffer();
			StringBuffer metaSearchEtcInfo4 = new StringBuffer();
			StringBuffer metaSearchCtrlPointer = new StringBuffer();
			// Holds posted search values keyed by control ID, used to refill search controls on a
			// data-bound postback.
			HashMap hmParam = new HashMap();
			// The page-where string is the same text appended after "CurrentBlock=n" in the paging
			// links, so it is a run of '&'-prefixed name=value pairs. Element 0 of the split is
			// skipped, and every later element must contain '=' or index 1 fails.
			if (metaInfo.isChkDataBind() && metaInfo.getStrPageWhere().length() > 0) {
				String[] strTemp1 = utilText.split(metaInfo.getStrPageWhere(), '&');
				for (int i = 1; i < strTemp1.length; i++) {
					String[] strTemp2 = utilText.split(strTemp1[i], '=');
					hmParam.put(strTemp2[0], strTemp2[1]);
				}
			}
			// Column metadata for the page; when it is absent, no search form is emitted at all.
			DataTable dtMeta = rtnDS.get("META" + this.strProID + "H");	
			String strSearchPartStart = "";
			String strBullet = "";
			tempHtml.append("<DIV CLASS='HELPCONTENT'>\n");
			//SearchPart (SearchVisible)
			if (dtMeta != null) {	
				// Placeholder that is later replaced by the opening search-bar table, or removed
				// when no search control is rendered.
				tempHtml.append("$SearchPartStart$");
				strSearchPartStart = "<TABLE CELLPADDING='5' CELLSPACING='0' BORDER='0'  class='HelpSearchBar'><TR><TD>\n";
				// $display$ is replaced later, either with nothing or with a style that hides the
				// form when it has no search controls.
				tempHtml.append("<FORM NAME=" + strPrefix + " METHOD=\"POST\" ACTION=\"\" $display$ >\n");
				// Lets client script and the server identify which help form was submitted.
				tempHtml.append("<input type='hidden' name='FormName' value='" + this.strPrefix + "'>\n");
				ArrayList aryMetaRow = dtMeta.getData();
				metaSize = aryMetaRow.size(); 
				// First pass over the meta rows: loads every attribute of the row into the
				// instance fields, then renders it only if it is an active search control.
				for (int iCnt = 0; iCnt < metaSize; iCnt++) {
					HashMap hmMetaColumn = (HashMap)aryMetaRow.get(iCnt);
					this.strMTableName = (String)hmMetaColumn.get("MTABLENAME");
					this.strMFieldName = (String)hmMetaColumn.get("MFIELDNAME");
					this.strMEtcInfo2 = (String)hmMetaColumn.get("METCINFO2");
					this.strMEtcInfo3 = (String)hmMetaColumn.get("METCINFO3");
					this.strMEtcInfo4 = (String)hmMetaColumn.get("METCINFO4");
					this.strMFieldDesc = (String)hmMetaColumn.get("MFIELDDESC");
					this.strMCtrlWidth = (String)hmMetaColumn.get("MCTRLWIDTH");
					this.strMLabelWidth = (String)hmMetaColumn.get("MLABELWIDTH");
					this.strMCtlHeight = (String)hmMetaColumn.get("MCTLHEIGHT");
					this.strMCtrlType = (String)hmMetaColumn.get("MCTRLTYPE");
					this.strMQueryType = (String)hmMetaColumn.get("MQUERYTYPE");
					this.strMCScript = (String)hmMetaColumn.get("MCSCRIPT"); 
		            this.strMSScript = (String)hmMetaColumn.get("MSSCRIPT");
					this.strMCtrlPointer = (String)hmMetaColumn.get("MCTRLPOINTER");
					this.strMMaxLength = (String)hmMetaColumn.get("MMAXLENGTH");
					this.strMFieldUniqueID = (String)hmMetaColumn.get("MFIELDUNIQUEID");
					this.strMCtrlLocation = (String)hmMetaColumn.get("MCTRLLOCATION");
					this.strMStatus = (String)hmMetaColumn.get("MSTATUS");
					this.strMButton = (String)hmMetaColumn.get("MBUTTON");		
					this.strMEdit = (String)hmMetaColumn.get("MEDIT");
					// The control-type string is mapped once to an integer code for the switch
					// statements that follow.
					int intCtrlType = MetaType.getIntControlType(this.strMCtrlType);
					// A missing server script becomes "" so the indexOf checks below cannot hit
					// null.
					if (this.strMSScript == null) this.strMSScript = "";
					// Only rows whose type starts with "search" and whose status is "A" go into
					// the search form; other rows are left for the list pass.
					if (this.strMCtrlType.indexOf("search") == 0 && this.strMStatus.equals("A")) 
					{ 
						searchcnt++;
						// Location "N" inserts a thin spacer div so the control starts on its own
						// line.
						if (this.strMCtrlLocation.equals("N")){
							tempHtml.append("<div style='height:2px;font-size:1px;width:1px;'></div>");
						}
						strControlID = "";
						// If no ID rule fits the control type, the ID falls back to "", and the
						// control and its hidden-array entry are rendered with an empty name.
						try { 
							strControlID = genControlID(this.strMCtrlType, this.strMFieldName, this.strMFieldUniqueID); 
						} catch (biException e) { strControlID = ""; }
						// Example: search controls on tables T1 and T2 build "¶T1¶T2", which is
						// later posted as "T1¶T2"; the nine buffers stay aligned by position.
						metaSearchTableName.append("¶" + this.strMTableName);
						metaSearchFieldName.append("¶" + this.strMFieldName);
						metaSearchFieldOperater.append("¶" + this.strMEtcInfo2);
						metaSearchFieldType.append("¶" + this.strMQueryType);
						metaSearchFieldID.append("¶" + strControlID);
						metaSearchSScript.append("¶" + this.strMSScript);
						metaSearchEtcInfo3.append("¶" + this.strMEtcInfo3);
						metaSearchEtcInfo4.append("¶" + this.strMEtcInfo4);
						metaSearchCtrlPointer.append("¶" + this.strMCtrlPointer);
						// A LABEL server script replaces the label text with its argument and
						// drops the bullet image. Because strMFieldDesc is overwritten, the
						// code-table lookups below then use the label text as the table name.
						if (this.strMSScript.indexOf("LABEL") >= 0) {
							this.strMFieldDesc = genServerScript(this.strMSScript, "LABEL", "");
							strBullet = "";
						} else {
							strBullet = "<img class='search-b' src=\""+this.webroot+"/images/"+this.skin+"/icon/icon02.gif\">";
						}
						String strViewValue = "";
						// Each search control type renders its own label and input; types not
						// listed produce nothing, although they are still counted and added to the
						// hidden arrays above.
						switch (intCtrlType) {   
							case MetaType.mIntControlType.SearchText : {
										String lblNew = "";
										String txtNew = "";
										lblNew = strBullet + "<span class='searchLabel' style='width:" + this.strMLabelWidth + ";'>" + this.strMFieldDesc + "</span>";
										strValue = ""; 
										// On first load the value is derived from the server
										// script. It starts as "", so ENCRYPT runs on the empty
										// value, DEFAULT (or HDEFAULT for code fields) then
										// overwrites it, and FORMATDATE formats whatever results.
										if (!metaInfo.isPostBack()) {
											if (this.strMSScript.indexOf("ENCRYPT") >= 0) 
												strValue = genServerScript(this.strMSScript, "ENCRYPT", strValue);
											if (this.strMQueryType.equals("code")) 
											{	
												if (this.strMSScript.indexOf("HDEFAULT") >= 0) 
													strValue = genServerScript(this.strMSScript, "HDEFAULT", "");
											}							
											else {
												if (this.strMSScript.indexOf("DEFAULT") >= 0) 
													strValue = genServerScript(this.strMSScript, "DEFAULT", "");
											}
											if (this.strMSScript.indexOf("FORMATDATE") >= 0) 
												strValue = genServerScript(this.strMSScript, "FORMATDATE", strValue);
										} else if (metaInfo.isChkDataBind()) {
											// On a data-bound postback the value is taken from the
											// parsed page-where pairs by control ID, and is ""
											// when absent.
											strValue = (String)hmParam.get(strControlID);
											if (strValue == null) strValue = "";
										} 
										// A first MEdit character of "0" makes the box read-only
										// with the disabled style; MEdit must be non-empty.
										if (this.strMEdit.substring(0, 1).equals("0")) {
											txtNew = "<INPUT readonly class='txtBasicDisabled' TYPE='text' ";
										} else {
											txtNew = "<INPUT class='txtBasic' TYPE='text' ";	
										}	
										// Code fields use two inputs: a visible "View"+ID box
										// showing the name and a hidden input named by the control
										// ID carrying the code.
										if (this.strMQueryType.equals("code")) 
										{
											txtNew += "NAME='View" + strControlID + "' ID='View" + strControlID +  "' ";
											txtNew += " style='width:" + this.strMCtrlWidth + "' ";
											// The visible text comes from the "View"+ID request
											// parameter, but on first load a DEFAULT script
											// overrides it.
											strViewValue = Text.nullCheck(this.rParam.getProperty("View" + strControlID));
											if (!metaInfo.isPostBack() && this.strMSScript.indexOf("DEFAULT") >= 0) { 
												strViewValue = genServerScript(this.strMSScript, "DEFAULT", "");
											}  
											// Values are HTML-encoded with SCEnCode("TAG") before
											// going into the value attribute, so quotes and angle
											// brackets in data cannot end the tag early.
											txtNew += genClientScript(this.strMCScript) + " value=\"" + Text.SCEnCode("TAG", Text.nullCheck(strViewValue)) + "\" >";
											String hiddenNew = "";
											hiddenNew = "<INPUT TYPE=\"HIDDEN\" NAME=\"" + strControlID + "\" ID=\"" + strControlID + "\" ";
											hiddenNew += " value=\"" + Text.SCEnCode("TAG", Text.nullCheck(strValue)) + "\" >";
											tempHtml.append(lblNew + txtNew + hiddenNew + "\n");
										} 
										else 
										{       
											txtNew += "NAME='" + strControlID + "' ID='" + strControlID +  "' ";
											txtNew += " style='width:" + this.strMCtrlWidth + "' ";
											txtNew += genClientScript(this.strMCScript) + " value=\"" + Text.SCEnCode("TAG", Text.nullCheck(strValue)) + "\" >";
											tempHtml.append(lblNew + txtNew + "\n");
										} 
										// A column button spec ("caption†script" pairs) adds
										// buttons right after the control.
										if (this.strMButton != null) 
										{
											tempHtml.append(genButtonInfo(this.strMButton));
										}
										break;
							}
							// Combo: the options come from a code table whose name equals the
							// field description, and the row whose trimmed CODE equals the current
							// value is marked selected.
							case MetaType.mIntControlType.SearchComboBox : { String lblNew = "";
										String cmbNew = "";
										lblNew = strBullet + "<span class='searchLabel' style='margin-top:3px;padding-bottom:2px;width:"+this.strMLabelWidth +";'>"+ this.strMFieldDesc +"</span>";	 
										cmbNew = "<SELECT class='searchControl' NAME='"+ strControlID+"' ID='"+ strControlID + "' ";     
										cmbNew += " style='width:" + this.strMCtrlWidth + ";'";
										cmbNew += genClientScript(this.strMCScript) + " >";
										strValue = "";
										if (!metaInfo.isPostBack()) {
											if (this.strMSScript.indexOf("DEFAULT") >= 0) { 
												strValue = genServerScript(this.strMSScript, "DEFAULT", "");
											}
										} else if (metaInfo.isChkDataBind()) {
											strValue = (String)hmParam.get(strControlID);
											if (strValue == null) strValue = "";
										}                      	
										// The DataSet lookup is by field description; when no such
										// table exists, the select is emitted with no options at
										// all.
										DataTable dtCode = rtnDS.get(this.strMFieldDesc);
										String selected = "";
										String comboText = Html.getDicMessage("LBL_CMBTXT", "선택안됨");
										if (dtCode != null) 
										{
											ArrayList aryCodeRow = dtCode.getData();
											if (this.strMSScript.indexOf("COMBOTEXT") >= 0) 
												comboText = genServerScript(this.strMSScript, "COMBOTEXT", "");
											// A COMBOTEXT value of exactly "false" suppresses the
											// leading empty option; any other value becomes its
											// caption.
											if (!comboText.equals("false")) 
												cmbNew += "<option value=''>" + comboText + "</option>";	                            	    		 	
											// REQUEST runs after DEFAULT and the postback value,
											// so a request parameter named in the script decides
											// the selection whenever this script is present.
											if (this.strMSScript.indexOf("REQUEST") >= 0) 
												strValue = genServerScript(this.strMSScript, "REQUEST", "");
											for (int i = 0; i < aryCodeRow.size(); i++) 
											{
												HashMap hmCodeColumn = (HashMap)aryCodeRow.get(i);
												String strCode = (String)hmCodeColumn.get("CODE");
												String strName = (String)hmCodeColumn.get("NAME");
												// Matching trims only CODE: with a current value of
												// "01", a CODE of "01  " is selected, but a value of
												// " 01" matches nothing.
												if (strValue.equals(strCode.trim()))   
												{    
												   selected = "selected";   
												} 
												else 
												{
												   selected = "";
												} 
												cmbNew += "<option value='" + Text.SCEnCode("TAG", strCode.trim()) + "' " + selected + " >" + strName + "</option>\n";
											}
										}
										cmbNew += "</SELECT>\n";
										tempHtml.append(lblNew + cmbNew);	                       	
										if (this.strMButton != null) 
										{
											tempHtml.append(genButtonInfo(this.strMButton));
										}                         		
										break;
							}
							// Checkbox search controls carry no initial value; only the label, box
							// and optional buttons are emitted.
							case MetaType.mIntControlType.SearchCheckBox : { String lblNew = "";
										String chkNew = "";
										lblNew = strBullet + "<span class='searchLabel' style='margin-top:3px;padding-bottom:2px;width:"+this.strMLabelWidth+";'>"+ this.strMFieldDesc +"</span>";
										chkNew = "<INPUT class='searchControl' TYPE='checkbox' NAME='"+ strControlID+"' ID='" + strControlID +"' ";
										chkNew += genClientScript(this.strMCScript) + " >";
										tempHtml.append(lblNew + chkNew);		                       	
										if (this.strMButton != null) 
										{
											tempHtml.append(genButtonInfo(this.strMButton));
										}                         		
										break;
							}
							// Radio: one button per code-table row plus a leading empty-value "not
							// selected" button, all sharing the control ID as both NAME and ID.
							case MetaType.mIntControlType.SearchRadioButton : { String lblNew = "";
										lblNew = strBullet + "<span class='searchLabel' style='margin-top:3px;padding-bottom:2px;width:"+this.strMLabelWidth+";'>"+ this.strMFieldDesc +"</span>";
										tempHtml.append(lblNew);
										lblNew = "";
										String rdoNew = "";
										String checked = "";  
										// Records whether any code row matched the current value,
										// so the empty-value button can be checked only when none
										// did.
										boolean bChecked = false;                
										StringBuffer rdoBtn = new StringBuffer();
										strValue = "";
										if (!metaInfo.isPostBack()) {
											if (this.strMSScript.indexOf("DEFAULT") >= 0) { 
												strValue = genServerScript(this.strMSScript, "DEFAULT", "");
											}
										} else if (metaInfo.isChkDataBind()) {
											strValue = (String)hmParam.get(strControlID);
											if (strValue == null) strValue = "";
										}								
										DataTable dtCode = rtnDS.get(this.strMFieldDesc);
										if (dtCode != null) 
										{
											ArrayList aryCodeRow = dtCode.getData();
											rdoNew = "";  
											lblNew = "" ;       
											for (int i = 0; i < aryCodeRow.size(); i++) 
											{
												HashMap hmCodeColumn = (HashMap)aryCodeRow.get(i);
												String strCode = (String)hmCodeColumn.get("CODE");
												String strName = (String)hmCodeColumn.get("NAME");                     						
												if (strValue.equals(strCode.trim()))   
												{    
												   checked = "checked";  
												   bChecked = true;
												} 
												else 
												{
												   checked = "";
												}                    							
												rdoNew = "<INPUT TYPE='radio' NAME='"+ strControlID+"' ID='"+ strControlID+"' value='"+ Text.SCEnCode("TAG", strCode) +"' style='padding-left:5px;margin-top:3px;' "+checked +" ";
												rdoNew += genClientScript(this.strMCScript) + " >";
												// Option label width grows with the name length,
												// e.g. a 3-character name gets width 60.
												lblNew = "<span style='margin-top:3px;padding-bottom:2px;width:"+strName.length()*20+";'>"+ strName +"</span>";
												rdoBtn.append(rdoNew+lblNew);                 							                			
											}
										}
										// Exactly one button starts checked: the matching code
										// row, or else the empty-value button. The empty-value
										// button is written before the coded buttons.
										if(!bChecked) checked = "checked"; else checked = "";
										rdoNew = "<INPUT TYPE='radio' NAME='"+ strControlID+"' ID='"+ strControlID+"' value='' style='padding-left:5px;margin-top:3px;' "+checked +" >";
										lblNew = strBullet + "<span style='margin-top:3px;padding-bottom:2px;width:60;'>"+ Html.getDicMessage("LBL_RDOTXT", "선택안됨") + "</span>";
										tempHtml.append(rdoNew+lblNew);
										tempHtml.append(rdoBtn.toString()+"<span class='searchControl'></span>");                   
										if (this.strMButton != null) 
										{
											tempHtml.append(genButtonInfo(this.strMButton));
										}                        		
										break;
							}
						}
					}
				}	
				// With at least one search control, the placeholders open a visible search bar and
				// the collected arrays are posted as hidden fields; otherwise the form is hidden.
				if (searchcnt > 0) {
					utilText.replace(tempHtml,"$SearchPartStart$", strSearchPartStart);
					utilText.replace(tempHtml,"$display$", "");
					tempHtml.append("</td>\n");  
					// substring(1) drops the leading "¶"; it is safe here only because searchcnt >
					// 0 guarantees each buffer has at least one entry.
					tempHtml.append("<input type=\"hidden\" name=\"MetaSearchTableName\" value=\"" + metaSearchTableName.toString().substring(1) + "\">\n");
					tempHtml.append("<input type=\"hidden\" name=\"MetaSearchFieldName\" value=\"" + metaSearchFieldName.toString().substring(1) + "\">\n");
					tempHtml.append("<input type=\"hidden\" name=\"MetaSearchFieldOperater\" value=\"" + metaSearchFieldOperater.toString().substring(1) + "\">\n");
					tempHtml.append("<input type=\"hidden\" name=\"MetaSearchFieldType\" value=\"" + metaSearchFieldType.toString().substring(1) + "\">\n");
					tempHtml.append("<input type=\"hidden\" name=\"MetaSearchFieldID\" value=\"" + metaSearchFieldID.toString().substring(1) + "\">\n");
					tempHtml.append("<input type=\"hidden\" name=\"MetaSearchSScript\" value=\"" + metaSearchSScript.toString().substring(1) + "\">\n");
					tempHtml.append("<input type=\"hidden\" name=\"MetaSearchEtcInfo3\" value=\"" + metaSearchEtcInfo3.toString().substring(1) + "\">\n");
					tempHtml.append("<input type=\"hidden\" name=\"MetaSearchEtcInfo4\" value=\"" + metaSearchEtcInfo4.toString().substring(1) + "\">\n");
					tempHtml.append("<input type=\"hidden\" name=\"MetaSearchCtrlPointer\" value=\"" + metaSearchCtrlPointer.toString().substring(1) + "\">\n");
					// Order-by and the CID/WH/PID request parameters are carried forward so the
					// next submit keeps the same sort and call context; CID/WH/PID are passed
					// through CharacterSet.toKorean and HTML-encoded.
					tempHtml.append("<input type=\"hidden\" name=\"order\" value=\"" + Text.SCEnCode("TAG", Text.nullCheck(metaInfo.getStrOrderBy())) + "\">\n");
					tempHtml.append("<input type=\"hidden\" name=\"CID\" value=\"" + Text.SCEnCode("TAG", Text.nullCheck(CharacterSet.toKorean(this.rParam.getProperty("CID")))) + "\">\n");
					tempHtml.append("<input type=\"hidden\" name=\"WH\" value=\"" + Text.SCEnCode("TAG", Text.nullCheck(CharacterSet.toKorean(this.rParam.getProperty("WH")))) + "\">\n");
					tempHtml.append("<input type=\"hidden\" name=\"PID\" value=\"" + Text.SCEnCode("TAG", Text.nullCheck(CharacterSet.toKorean(this.rParam.getProperty("PID")))) + "\">\n");     
					tempHtml.append("</TR><TR><TD align='right' style='padding-right:15px;'>");
					// Each title-menu flag adds one main button in "caption†script" form, for
					// example the search caption followed by doListQuery with the client URL.
					if (this.strMTitleMenu.substring(0,1).equals("1")) {
						tempHtml.append(genMainButtonInfo(Html.getDicMessage("CPTN_BTN_SCH", "검색") + "†doListQuery('" + metaInfo.getClientUrl() + "');"));
					}
					if (this.strMTitleMenu.substring(1,2).equals("1")) {
						tempHtml.append(genMainButtonInfo(Html.getDicMessage("CPTN_BTN_CFM", "확인") + "†HelpConfirm();"));
					}
					if (this.strMTitleMenu.substring(2,3).equals("1")) {
						tempHtml.append(genMainButtonInfo(Html.getDicMessage("CPTN_BNT_CLS", "닫기") + "†HelpClose();")+ "\n");
					}
					tempHtml.append("</td></tr></FORM></table>\n");    
				} else {
					// Even when the form is hidden it still holds the order and context fields, so
					// client script can submit it for sorting or paging.
					utilText.replace(tempHtml,"$SearchPartStart$", "");
					utilText.replace(tempHtml,"$display$", "style='display:none'");
					tempHtml.append("<input type=\"hidden\" name=\"order\" value=\"" + Text.SCEnCode("TAG", Text.nullCheck(metaInfo.getStrOrderBy())) + "\">\n");
					tempHtml.append("<input type=\"hidden\" name=\"CID\" value=\"" + Text.SCEnCode("TAG", Text.nullCheck(CharacterSet.toKorean(this.rParam.getProperty("CID")))) + "\">\n");
					tempHtml.append("<input type=\"hidden\" name=\"WH\" value=\"" + Text.SCEnCode("TAG", Text.nullCheck(CharacterSet.toKorean(this.rParam.getProperty("WH")))) + "\">\n");
					tempHtml.append("<input type=\"hidden\" name=\"PID\" value=\"" + Text.SCEnCode("TAG", Text.nullCheck(CharacterSet.toKorean(this.rParam.getProperty("PID")))) + "\">\n");
					tempHtml.append("</td></tr></FORM></table>\n");    
				}
			} 
			
	
			//리스트 header 부분 
			if (metaInfo.isChkDataBind()) 
			{
				// Reset per call because the field is shared with the paging markup that follows.
				headCnt = 0;
				dtMeta = rtnDS.get("META" + this.strProID + "H");
				StringBuffer headerHtml = new StringBuffer();
				StringBuffer strGroup = new StringBuffer();
				boolean chkHeaderGroup = false;
				// One event slot per non-search meta row is enough: header columns are non-search
				// active rows, and active search rows were all counted in searchcnt.
				String[] eventHtml = new String[metaSize - searchcnt];
				int intSumWidth = 0;
				String strAscDescTemp = "";
				if (dtMeta != null) {
					ArrayList aryMetaRow = dtMeta.getData();
					int iCnt = 0; int ev = 0;
					// $TotalWidth$ is replaced after the header pass, once the sum of the column
					// widths is known.
					tempHtml.append("<DIV ID='HelpListScrollBox'><TABLE id='HList' width='$TotalWidth$'  cellpadding='0' cellspacing='0' class='HelpList'>\n");
					for (iCnt = 0; iCnt < aryMetaRow.size(); iCnt++) {
						HashMap hmMetaColumn = (HashMap)aryMetaRow.get(iCnt);
						this.strMTableName = (String)hmMetaColumn.get("MTABLENAME");
						this.strMFieldName = (String)hmMetaColumn.get("MFIELDNAME");
						this.strMFieldDesc = (String)hmMetaColumn.get("MFIELDDESC");
						this.strMLabelWidth = (String)hmMetaColumn.get("MLABELWIDTH");
						this.strMCtrlType = (String)hmMetaColumn.get("MCTRLTYPE");
						int intCtrlType = MetaType.getIntControlType(this.strMCtrlType);
						this.strMQueryType = (String)hmMetaColumn.get("MQUERYTYPE");
						this.strMStatus = (String)hmMetaColumn.get("MSTATUS");
						this.strMSScript = (String)hmMetaColumn.get("MSSCRIPT");
						this.strMButton = (String)hmMetaColumn.get("MBUTTON");
						this.strMFieldUniqueID = Text.nullCheck((String)hmMetaColumn.get("MFIELDUNIQUEID"));
						if (this.strMSScript == null) this.strMSScript = "";
						// Header columns are active, non-search rows that are not pass, hidden or
						// button; hidden rows are skipped here but feed the row click value later.
						if (this.strMCtrlType.indexOf("search") < 0 && this.strMStatus.equals("A") && !this.strMCtrlType.equals("pass") && !this.strMCtrlType.equals("hidden") && !this.strMCtrlType.equals("button")) {
							// Label widths must be integer strings; for example, widths 100, 150
							// and 300 sum to 550, which exceeds 508 and widens the table.
							intSumWidth += Integer.parseInt(strMLabelWidth);
							switch (intCtrlType) {   
								// Clicking a text header re-sorts the list: function columns sort
								// by description (no table), others by table and field name.
								case MetaType.mIntControlType.TextBox :    if (this.strMQueryType.equals("function")) {
												eventHtml[ev] = "goOrder('"+ metaInfo.getClientUrl() +"','','"+ Text.replace(this.strMFieldDesc, "'", "\'") +"');";
											} else {
												eventHtml[ev] = "goOrder('"+ metaInfo.getClientUrl() +"','"+ strMTableName+"','"+ Text.replace(this.strMFieldName, "'", "\'") +"');";
											}
											ev++;
											break;
								// A checkbox header toggles every row checkbox named "lst"+ID,
								// matching the names written in the row pass.
								case MetaType.mIntControlType.CheckBox :    strControlID = "";
											try {
												strControlID = genControlID(this.strMCtrlType, this.strMFieldName, this.strMFieldUniqueID); 
											} catch (biException e) 
											{
												strControlID = "";
											} 	
											eventHtml[ev] = "checkAllItem('lst"+strControlID+"');";
											ev++;
											break;
								default :   eventHtml[ev] = "";	// other columns have no header event
											ev++;
							}
							// An HGROUP script sends the column to genHeadGroup as
							// "group#description#", instead of emitting a single header cell for
							// it.
							if (this.strMSScript.indexOf("HGROUP") >= 0) {
								chkHeaderGroup = true;
								strGroup.append("$" + genServerScript(this.strMSScript, "HGROUP", this.strMFieldDesc));
							} else {
								// eventHtml[ev-1] is the slot just filled by the switch for this
								// column.
								headerHtml.append("   <TD height='27' background='"+this.webroot+"/images/"+this.skin+"/main/table_back.gif' style=' "+ borderleft + "border-right:1px solid #A2A2A2; ' align='center' width='" + strMLabelWidth +"' onclick=\""+ eventHtml[ev-1]+"\" >");
								// The sort arrow is shown when the order-by text contains this
								// field's name or description: ▼ when it has a second
								// space-separated token such as "T.F desc", otherwise ▲.
								if (!metaInfo.getStrOrderBy().equals("") && (metaInfo.getStrOrderBy().indexOf(this.strMFieldName) >= 0 || metaInfo.getStrOrderBy().indexOf(this.strMFieldDesc) >= 0)) {
									String[] strOrderBy = Text.split(metaInfo.getStrOrderBy(), ' ');
									if (strOrderBy.length > 1) strAscDescTemp = " ▼"; else strAscDescTemp = " ▲";
									strOrderBy = Text.split(strOrderBy[0], '.');
								} else {
									strAscDescTemp = "";
								}
								headerHtml.append(this.strMFieldDesc + strAscDescTemp);
								headerHtml.append("</TD>\n");
							}
							headCnt++;
						} else if (this.strMCtrlType.equals("button")) {
							if (this.strMButton == null) {
								buttonHtml.append(getButton("Button", "alert('" + Html.getDicMessage("MSG_BTNSCRT_INSERT", "버튼스크립트를 삽입하세요") + "');", "1", "", true));
							} else {
								String[] btemp = Text.split(this.strMButton, '†');
								buttonHtml.append("&nbsp;" + getButton(btemp[0], btemp[1], "1", "", true));
							}
						}
					}
				}
				// When any column is grouped, only genHeadGroup's rows are written and the plain
				// header cells built in headerHtml are not emitted.
				if (chkHeaderGroup) {
					tempHtml.append(genHeadGroup(strGroup.toString(), eventHtml, metaInfo.getStrOrderBy()));
				} else {
					tempHtml.append("<TR class='table-top'>\n");
					tempHtml.append(headerHtml.toString());
					tempHtml.append("</TR>\n");
				}
				// The placeholder "$TotalWidth$" is exactly 12 characters, so it is replaced in
				// place by the final width.
				int totalWidthIndex = tempHtml.toString().indexOf("$TotalWidth$");
				// The table is never narrower than the field's current value (508 at
				// construction).
				if (this.intTotalWidth < intSumWidth) this.intTotalWidth = intSumWidth;
				tempHtml.replace(totalWidthIndex, totalWidthIndex + 12, String.valueOf(this.intTotalWidth));				
				 //List Content 부분				
				boolean blnKongPat = false;
				// List data; its key order must match the order of the rendered meta rows, because
				// each rendered column takes the next key.
				DataTable dtTemp = rtnDS.get("MMMM" + this.strProID);
				// The meta table is fetched again so the row pass sees the full column list.
				dtMeta = rtnDS.get("META" + this.strProID + "H");
				if (dtTemp != null)
				{
					ArrayList aryRow = dtTemp.getData();
					ArrayList aryMetaRow = dtMeta.getData();
					String[] dtKey = dtTemp.getKey();
					// Rows alternate backgrounds: the first row is white, the second #F1F1F1, and
					// so on.
					int rowMaxCount = aryRow.size();  
					for (int iCnt = 0; iCnt < rowMaxCount; iCnt++) 
					{
						StringBuffer strTR = new StringBuffer("");
						HashMap hmColumn = (HashMap)aryRow.get(iCnt);
						int iKeyNo = 0;
						String strBGColor;
						if (blnKongPat) 
						{
							strBGColor = "#F1F1F1";
							blnKongPat = false;
						} 
						else 
						{
							strBGColor = "#FFFFFF";	
							blnKongPat = true;						
						}
						// Each row gets hover handlers; its cells are assembled in strTR first so
						// the hidden-value marker can be filled in afterwards.
						tempHtml.append("<TR class='HelpTr' bgcolor='"+strBGColor+"' onmouseover='setOver(this);' onmouseout='setOut(this);'>\n");
						String strHiddenParam = "";
						// Only the first rendered cell of a row gets a left border.
						boolean tdFirst = true;
						for (int jCnt = 0; jCnt < aryMetaRow.size(); jCnt++) 
						{
							String strTD = "";
							HashMap hmMetaColumn = (HashMap)aryMetaRow.get(jCnt);					
							this.strMFieldName = (String)hmMetaColumn.get("MFIELDNAME");
							this.strMCtrlLocation = (String)hmMetaColumn.get("MCTRLLOCATION");
							this.strMStatus = (String)hmMetaColumn.get("MSTATUS");
							this.strMLabelWidth = (String)hmMetaColumn.get("MLABELWIDTH");
							this.strMQueryType = (String)hmMetaColumn.get("MQUERYTYPE");
							this.strMCtrlType = (String)hmMetaColumn.get("MCTRLTYPE");
							int intCtrlType = MetaType.getIntControlType(this.strMCtrlType);
							this.strMSScript = Text.nullCheck((String)hmMetaColumn.get("MSSCRIPT"));
							this.strMCScript = Text.nullCheck((String)hmMetaColumn.get("MCSCRIPT"));
							this.strMButton = Text.nullCheck((String)hmMetaColumn.get("MBUTTON"));
							this.strMFieldUniqueID = Text.nullCheck((String)hmMetaColumn.get("MFIELDUNIQUEID"));
							strControlID = "";
							try { 
								// Only checkbox and hidden columns need a control ID in rows; the
								// empty default keeps the ID "" for every other type.
								switch (intCtrlType) {   
									case MetaType.mIntControlType.CheckBox :
									case MetaType.mIntControlType.Hidden :  
												strControlID = genControlID(this.strMCtrlType, this.strMFieldName, this.strMFieldUniqueID); 
									default :
								}
							} catch (biException e) 
							{
								strControlID = "";
							} 	
							// Hidden columns pass this filter (unlike in the header), so they
							// consume a data key and add to the row's hidden values without
							// producing a cell.
							if (this.strMCtrlType.indexOf("search") < 0 && this.strMStatus.equals("A") && !this.strMCtrlType.equals("pass") && !this.strMCtrlType.equals("button")) 
							{
								String strContent;
								if (this.strMCtrlType.equals("pass"))
								{
									strContent = "";
								} 
								else 
								{
									// iKeyNo advances once per rendered column, e.g. the third
									// rendered column reads dtKey[2], regardless of the field
									// name.
									strContent = Text.nullCheck((String)hmColumn.get(dtKey[iKeyNo]));
									iKeyNo++;
								}
								String strAlign = "";                 					
								// Location codes C, L and R set cell alignment; any other code
								// leaves it empty.
								if (this.strMCtrlLocation.equals("C"))  strAlign = "center";
								else if (this.strMCtrlLocation.equals("L")) strAlign = "left";
								else if (this.strMCtrlLocation.equals("R")) strAlign = "right";
								// Only one of the format actions applies, in the order number,
								// date, string; UNIT then appends its argument to the formatted
								// text.
								if (this.strMSScript.indexOf("FORMATNUMBER") >= 0) {
									strContent = genServerScript(this.strMSScript, "FORMATNUMBER", strContent);
								} else if (this.strMSScript.indexOf("FORMATDATE") >= 0) {
									strContent = genServerScript(this.strMSScript, "FORMATDATE", strContent);
								} else if (this.strMSScript.indexOf("FORMATSTRING") >= 0) {
									strContent = genServerScript(this.strMSScript, "FORMATSTRING", strContent);
								}
								if (this.strMSScript.indexOf("UNIT") >= 0) { 
									strContent = genServerScript(this.strMSScript, "UNIT", strContent);
								}
								borderleft =  "";
								if (strContent == null) strContent = "";
								if (tdFirst) borderleft =  "border-left:1px solid #CCCCCC;";
								// The default row click passes the marker H@#@7, which is replaced
								// after the row is assembled by the row's hidden values. A client
								// script replaces this handler, and a column button removes it.
								String strEvent = "onClick=\"selectedRow('H@#@7')\"";
								if (!this.strMCScript.equals("")) strEvent = genClientScript(this.strMCScript);					                    							
								if (!this.strMButton.equals("")) strEvent = "";
								switch (intCtrlType) {   
									// Button and pass types produce no cell.
									case MetaType.mIntControlType.button :
									case MetaType.mIntControlType.PASS :
												break;	                    							                    				
									case MetaType.mIntControlType.Hidden :
												// Hidden values are escaped for use inside a quoted
												// script argument: newlines become ^n, backslashes
												// ^w, single quotes are backslash-escaped and double
												// quotes become &#34;.
												strContent = utilText.replace(strContent, "\r\n", "^n");
												strContent = utilText.replace(strContent, "\n", "^n");
												strContent = utilText.replace(strContent, "\\", "^w");
												strContent = utilText.replace(strContent, "'", "\\'");
												strContent = utilText.replace(strContent, "\"", "&#34;");
												// Values are joined with a leading "†", e.g. "†A†B";
												// the first separator is removed when the marker is
												// filled.
												strHiddenParam += "†" + strContent;
												break;
									// An empty value shows as &nbsp; so the cell keeps its height.
									// The tooltip holds the full encoded text while the cell shows
									// it shortened by Text.omit to the label width.
									case MetaType.mIntControlType.TextBox :    if (strContent.equals("")) strContent = "&nbsp;";
												strTD += "<TD height='20' style='"+ borderleft+ "border-right:1px solid #CCCCCC;border-bottom:1px solid #CCCCCC;"+"color: #3B4461;' valign='middle' align='"+strAlign+"' "+genClientScript(this.strMCScript)+" "+strEvent+" title='"+Text.SCEnCode("TAG", strContent)+"' >"+ Text.omit(strContent, this.strMLabelWidth);
												tdFirst = false;
												break;
									// Row checkboxes are named "lst"+ID so the header's
									// checkAllItem call can find them.
									case MetaType.mIntControlType.CheckBox :    strTD += "<TD height='20' style='"+ borderleft+ "border-right:1px solid #CCCCCC;border-bottom:1px solid #CCCCCC;"+"color: #3B4461;' valign='middle' align='"+strAlign+"' "+genClientScript(this.strMCScript) +" >"+"<INPUT TYPE=\"checkbox\" CLASS=\"checkbox\" NAME=\"lst"+ strControlID +"\" VALUE=\""+Text.SCEnCode("TAG", strContent) +"\">";
												tdFirst = false;
												break;
									default :   strTD += "<TD height='20' style='"+ borderleft+ "border-right:1px solid #CCCCCC;border-bottom:1px solid #CCCCCC;"+"color: #3B4461;"+"' valign='middle' >&nbsp;\n";
												tdFirst = false;
								}
								// Column buttons follow the content only for text and checkbox
								// cells.
								switch (intCtrlType) {   
									case MetaType.mIntControlType.TextBox :
									case MetaType.mIntControlType.CheckBox :    if (!this.strMButton.equals("")) {
													strTD += "&nbsp;" + genButtonInfo(this.strMButton);
												}
												break;
									default :
								}
								// Hidden columns leave strTD empty, so no cell is added for them.
								if (!strTD.equals("")) {
									strTR.append(strTD+"</TD>\n");
								}
							}
						}
						// $[HIDDENVALUES] in client scripts is first unified with the marker, then
						// every marker becomes the joined hidden values, e.g. hidden values A and
						// B turn selectedRow('H@#@7') into selectedRow('A†B'); without hidden
						// columns the marker becomes "".
						if ( strHiddenParam.equals("") ) {
							utilText.replace(strTR, "$[HIDDENVALUES]", "H@#@7");
							tempHtml.append(utilText.replace(strTR.toString(), "H@#@7", ""));
						} else {
							utilText.replace(strTR, "$[HIDDENVALUES]", "H@#@7");
							tempHtml.append(utilText.replace(strTR.toString(), "H@#@7", strHiddenParam.substring(1)) );					   			
						}
						tempHtml.append("</TR>\n");
					}
				}
				//페이징 부분(PageVisible)
				int iPageSize = metaInfo.getIntPageSize();
				// Number of page links per block; the page size comes from metaInfo.
				int iPageBlock = WebType.mPaging.PageBlock;
				// The count table must exist and its first row must hold TOTALCNT as an integer
				// string, or the page fails here.
				dtTemp = rtnDS.get("TOTRECORD" + this.strProID);
				ArrayList aryRow = dtTemp.getData();
				HashMap hmColumn = (HashMap)aryRow.get(0);
				int iTotalRecord = Integer.parseInt((String)hmColumn.get("TOTALCNT"));
				// With zero records, one message row spans all headCnt columns before the table is
				// closed.
				if (iTotalRecord == 0) {
					tempHtml.append("<TR class='contentTr' onmouseover='setOver(this);' onmouseout='setOut(this);'><TD class='contentTd' colspan='"+ String.valueOf(headCnt) +"' align='left' bgcolor='#FFFFFF'>&nbsp;&nbsp;"+Html.getDicMessage("MSG_NORESULT", "검색된 내용이 없습니다.")+"</TD></TR>");
					tempHtml.append("<TR><TD  height='1px' bgcolor='#ffffff' colspan='"+headCnt+"'></TD></TR>\n");
					tempHtml.append("</TABLE></DIV>\n");
				}
				else {
						tempHtml.append("<TR><TD  height='1px' bgcolor='#ffffff' colspan='"+headCnt+"'></TD></TR>\n");
						tempHtml.append("</TABLE></DIV>\n");
				}
				// Example: 95 records with page size 10 give 10 pages; with 10 pages per block
				// that is 1 block.
				int iTotalPage = (int) Math.ceil((double) iTotalRecord / iPageSize);
				int iTotalBlock = (int) Math.ceil((double) iTotalPage / iPageBlock);
				// The leading "/" is removed with substring(1) in each link, so goPaging receives
				// a relative URL.
				String strURL = "/" + metaInfo.getClientUrl() + "?";
				// The total count is shown formatted with a "#,###" pattern before the page links.
				String strLink = "<font color='#616161'>" + Html.getDicMessage("LBL_LST_TOTAL", "총") + " " + utilInteger.getFormatNumber(String.valueOf(iTotalRecord), "#,###") + " " + Html.getDicMessage("LBL_LST_CASE", "건") + "</font> ";
				// Page links are added only when paging is enabled; the total count is shown
				// either way.
				if (metaInfo.isChkPaging()) {
					//이전 블럭표시 및 Link 부분
					if (metaInfo.getIntCurrentBlock() > 1) {
						// The previous link opens the first page of the prior block: from block 3
						// with 10 pages per block it goes to block 2, page 11.
						strLink += "<a href=\"javascript:goPaging('" + strURL.substring(1) + "CurrentBlock=" + (metaInfo.getIntCurrentBlock() - 1) + metaInfo.getStrPageWhere() + "&CurrentPage=" + (((metaInfo.getIntCurrentBlock() - 1) - 1) * iPageBlock + 1) + "')\">" + Html.getDicMessage("LBL_LST_PREV", "[이전]") + "</a>";
					}
					//페이지 표시및 Link 부분
					for (int iCnt = 1; iCnt <= iPageBlock; iCnt++) 
					{ 
						// Page numbers run (block-1)*PageBlock+1 upward and stop after the last
						// page, e.g. block 2 with 14 pages lists 11 to 14.
						if (((metaInfo.getIntCurrentBlock() - 1) * iPageBlock) + iCnt > iTotalPage) 
						{
							break;
						}
						strLink += "<a href=\"javascript:goPaging('" + strURL.substring(1) + "CurrentBlock=" + metaInfo.getIntCurrentBlock() + metaInfo.getStrPageWhere() + "&CurrentPage=" + (((metaInfo.getIntCurrentBlock() - 1) * iPageBlock) + iCnt) + "')\">";  
						// The current page is shown in a different color and wrapped in brackets.
						if (metaInfo.getIntCurrentPage() == (((metaInfo.getIntCurrentBlock() - 1) * iPageBlock) + iCnt)) 
						{
							strLink += "<font color='#A86845'> [";
						} 
						else 
						{
							strLink += "<font color='#616161'> ";						
						}
						strLink += String.valueOf(((metaInfo.getIntCurrentBlock() - 1) * iPageBlock) + iCnt);
						if (metaInfo.getIntCurrentPage() == (((metaInfo.getIntCurrentBlock() - 1) * iPageBlock) + iCnt)) 
						{
							strLink += "]</font>";  		
						} 
						else 
						{
							strLink += "</font>";  						
						}
					}
					//다음 블럭표시 및 Link 부분
					if (metaInfo.getIntCurrentBlock() < iTotalBlock) {
						// The next link opens the first page of the following block,
						// block*PageBlock+1, e.g. page 11 from block 1.
						strLink += "<a href=\"javascript:goPaging('" + strURL.substring(1) + "CurrentBlock=" + ((metaInfo.getIntCurrentBlock() + 1)) + metaInfo.getStrPageWhere() + "&CurrentPage=" + ((metaInfo.getIntCurrentBlock() * iPageBlock) + 1)  + "')\">" + Html.getDicMessage("LBL_LST_NEXT", "[다음]") + "</a>";
					}
				}
				// Bottom bar: paging links on the left, and on the right the buttons collected
				// from button-type meta rows.
				tempHtml.append("<table style='border:5px solid #e3e3e3; margin-top:8px;margin-left:5px' width='"+intBasicWidth+"' cellpadding='0' cellspacing='0'><tr><td  bgcolor='#F9F9F9' style='padding-bottom:8px;padding-top:8px;padding-left:8px; ' width='50%'><span class='paging'>"+strLink+"</span><td><td  bgcolor='#F9F9F9' style='padding-bottom:8px;padding-top:8px;padding-right:8px; ' width='50%' align='right'>"+buttonHtml.toString()+"</td></tr></table>\n");
				// The total record count is also posted as a hidden field for client script.
				tempHtml.append("<input type='hidden' name='TotalCnt' value='"+ String.valueOf(iTotalRecord) +"'>\n");
			}
			// The two closing divs end the HELPCONTENT and helpwin containers opened earlier.
			tempHtml.append("</div>");
			tempHtml.append("</div>");
		
			// Deferred BODYEND scripts run after the markup they refer to has been written.
			if (!strBodyEndScript.toString().equals("")) {
				tempHtml.append("<SCRIPT LANGUAGE=\"JavaScript\">\n");
				tempHtml.append(strBodyEndScript.toString()  + "\n");
				tempHtml.append("</SCRIPT>");
			}
			
			tempHtml.append("<SCRIPT LANGUAGE=\"JavaScript\">\n");
			// Resizes the popup to the rendered content height plus 45 pixels, using the
			// document.all API found in older Internet Explorer.
			tempHtml.append("      x =document.all.helpwin.clientHeight;\n");	
			tempHtml.append("      self.resizeTo(531,x+45);\n");	
			tempHtml.append("</SCRIPT>");
		} catch( Exception ex ) {
			// Any failure while rendering, including number parsing and missing tables, reaches
			// the caller as a biException tagged with this method.
			throw new biException(METHOD_NAME, ex);
		}
		// Request placeholders anywhere in the finished page are replaced from metaInfo as a last
		// step.
		return Html.replaceRequestValue(tempHtml.toString(), metaInfo);
	}

	/**
	 * MetaControl의 Control ID 생성(생성규칙을 참조하여 생성)
	 * 
	 * @param String, String, String
	 * @return String
	 * @exception biException
	 */
	private String genControlID(String strCtrlType, String strFieldName, String strFieldUniqueID) throws biException 
	{
		// Failures, including unsupported types, are rethrown as biException tagged with this
		// method name.
		String METHOD_NAME = this.toString() + " : genControlID";
		String strControlID = "";
		
		try {
			// Without a unique ID, the ID is a type prefix plus the field name with spaces and
			// hyphens turned into underscores, e.g. "searchtext" and "ORDER NO" give
			// "searchtxtORDER_NO".
			if (Text.isEmpty(strFieldUniqueID)) 
			{	
				strFieldName = Text.replace(strFieldName, " ", "_");
				strFieldName = Text.replace(strFieldName, "-", "_");
				// Several types share the "txt" prefix, so a text field and a multitext field with
				// the same name get the same ID.
				if( strCtrlType.equals("hidden") )				//Hidden에 대한 명명규칙 						
					strControlID = "hidden"+ strFieldName;
				else if( strCtrlType.equals("text") )			//Text + FieldName 조합으로 명명 			               	
					strControlID = "txt"+ strFieldName;
				else if( strCtrlType.equals("multitext") )	    //MultiText에 대한 명명규칙 				
					strControlID = "txt"+ strFieldName;
				else if( strCtrlType.equals("combo"))		    //Combo + FieldName 조합으로 명명 				               	
					strControlID = "cmb"+ strFieldName;
				else if( strCtrlType.equals("checkbox") )		//Checkbox에 대한 명명규칙 				
					strControlID = "chk"+ strFieldName;
				else if( strCtrlType.equals("radio") )			//Radio에 대한 명명규칙 	                   	
					strControlID = "rdo"+ strFieldName;
				else if( strCtrlType.equals("fileupload") )	    //FileUpload에 대한 명명규칙 				
					strControlID = "txt"+ strFieldName;
				else if( strCtrlType.equals("postno") )	//PostNo에 대한 명명규칙 				
					strControlID = "txt"+ strFieldName;
				else if( strCtrlType.equals("searchtext") )	//Search SearchText 필드 				
					strControlID = "searchtxt"+ strFieldName;
				else if( strCtrlType.equals("searchcombo") )	//Search SearchCombo 필드 				
					strControlID = "searchcmb"+ strFieldName;
				else if( strCtrlType.equals("searchcheckbox") )	//Search SearchCheckBox 필드 				
					strControlID = "searchchk"+ strFieldName;
				else if( strCtrlType.equals("searchradio") )	//Search SearchRadio 필드 				
					strControlID = "searchrdo"+ strFieldName;
				else
					throw new Exception("List Page에서 Control을 생성하지 않는 [MCtrlType]입니다." +
							"(메타테이블을 확인하십시오." + "[ControlType:" + strCtrlType + "]" + ")");
			} else {
				// A configured unique ID is used as is, without the underscore substitution.
				strControlID = strFieldUniqueID;
			}		
			return strControlID;
		} catch( Exception ex ) {
			throw new biException(METHOD_NAME, ex);
		}
	}

	/**
	 * MetaValue를 참조한 버튼정보 읽어오기
	 * 
	 * @param String, String, String, String, boolean
	 * @return String
	 */
	public String getButton(String ButtonText, String Script, String Visible, String Height, boolean TDIN_YN) {
		
		// Emits a client JButton call, or an empty string when Visible is anything other than "1".
		StringBuffer tempHtml = new StringBuffer();
		String tdin = "false";
		if (TDIN_YN) tdin = "true";
		// The caption and script are placed inside double-quoted script arguments as given, so
		// they must not contain unescaped double quotes.
		if (Visible.equals("1")) {
			tempHtml.append("<SCRIPT LANGUAGE=\"JavaScript\">JButton(\"" + ButtonText + "\",\"" + Script + "\",\"" + Height + "\", \""+ tdin +"\");</SCRIPT>");	
		}
		return tempHtml.toString();
	}


	//MetaHeader.MButton의 Column 별의 Button정보 생성
	private String genMainButtonInfo(String strMButton) throws biException {
		// Builds the main search, confirm and close buttons from "caption†script" pairs, reading
		// strPrefix, strControlID and strMCtrlType as left by the last search control rendered.
		String METHOD_NAME = this.toString() + " : genButtonInfo";
	
		StringBuffer strHTML = new StringBuffer();
		String strTmp = "";
		int iCnt = 0;
		
		try {
			// An empty spec yields ""; otherwise the parts are read two at a time, so they need an
			// even count and at least two.
			if (!strMButton.equals("")) {
				String[] strButton = Text.split(strMButton, '†');
				if (strButton.length < 2) {
					throw new Exception("MetaConfig의 Button 정보가 부족합니다. [" + this.strMFieldDesc + "]");
				}
				for(iCnt = 0; iCnt < strButton.length; iCnt += 2)
				{
					strTmp = strButton[iCnt+1];
		           	// Placeholders in the script are expanded with the form name, current control
		           	// ID and control type.
		           	strTmp = Html.replaceCScriptValue(strTmp, this.strPrefix, this.strControlID, this.strMCtrlType);
					if (iCnt > 0) strHTML.append("&nbsp;");
					// A "blank" caption renders a spacer whose width is the second part, e.g.
					// "blank†20" adds a 20-wide gap.
					if (Text.split(strMButton, '†')[iCnt].equals("blank")) {
						strHTML.append("<span style='width:" + strTmp + "'></span>");
					} else {
						// Buttons after the first are separated by &nbsp;.
						strHTML.append("<SCRIPT LANGUAGE=\"JavaScript\">JButtonI(\"" + Text.split(strMButton, '†')[iCnt] + "\",\"" + strTmp + "\",\"\",true);</SCRIPT>\n");
					}		
				}	
			}
		} catch( Exception ex ) {
			throw new biException(METHOD_NAME, ex);
		}
		return strHTML.toString();
	}	
	
	//MetaHeader.MButton의 Column 별의 Button정보 생성 
	private String genButtonInfo(String strMButton) throws biException {
		// Same pair format and rules as genMainButtonInfo, but each button is rendered by
		// Html.getDicJButtonC with the configured skin and web root.
		String METHOD_NAME = this.toString() + " : genButtonInfo";
		
		StringBuffer strHTML = new StringBuffer();
		String strTmp = "";
		int iCnt = 0;
		
		try {
			if (!strMButton.equals("")) {
				String[] strButton = Text.split(strMButton, '†');
		   	if (strButton.length < 2) {
						throw new Exception("MetaConfig의 Button 정보가 부족합니다. [" + this.strMFieldDesc + "]");
			   }
			   for(iCnt = 0; iCnt < strButton.length; iCnt += 2)
			   {
					strTmp = strButton[iCnt+1];
		      // The expansion uses the control ID of the row currently being rendered, so callers
		      // must set strControlID first.
		      strTmp = Html.replaceCScriptValue(strTmp, this.strPrefix, this.strControlID, this.strMCtrlType);  
					if (iCnt > 0) strHTML.append("&nbsp;");
					if (Text.split(strMButton, '†')[iCnt].equals("blank")) {
						strHTML.append("<span style='width:" + strTmp + "'></span>");
					} else {
					   strHTML.append(Html.getDicJButtonC(Text.split(strMButton, '†')[iCnt], strTmp, "", "true", "", this.skin, this.webroot));                    		
					}		
				}	
			}
		} catch( Exception ex ) {
			throw new biException(METHOD_NAME, ex);
		}
		return strHTML.toString();
	}	
	
	/**
	 * MetaColumn.MSScript의 서버쪽 스크립트 생성
	 * 
	 * @param String, String, String
	 * @return String
	 * @exception biException
	 */	
	private String genServerScript(String script, String action, String value) throws biException 
	{
		// Scans "ACTION†argument" pairs in order and applies only the first pair whose name equals
		// action; with no match the result is "".
		String strValue = "";
		String[] parts = utilText.split(script, '†');		
		// The index advances by two, so an action name at an odd position is never seen, and a
		// trailing name without an argument fails on i+1.
		for (int i = 0; i < parts.length; )	
		{
			if (parts[i].equals("DEFAULT") && parts[i].equals(action))
			{
				// DEFAULT arguments have session and request placeholders substituted.
				strValue = getDefaultValue(parts[i+1]);
				break;
			}	
			else if (parts[i].equals("HGROUP")  && parts[i].equals(action)) 
			{
				// HGROUP yields "group#value#", e.g. "HGROUP†Sales" with value Amount gives
				// "Sales#Amount#", the format genHeadGroup splits.
				strValue = parts[i+1] + "#" + value + "#";
				break;
			}
			else if (parts[i].equals("ENCRYPT") && parts[i].equals(action)) 
			{
				// The ENCRYPT argument must be an integer key for Encrypt.decode, or parsing
				// throws.
				strValue = Encrypt.decode(value, Integer.parseInt(parts[i+1]));
				break;
		   	}	
		   	else if (parts[i].equals("FORMATNUMBER") && parts[i].equals(action)) 
		   	{
		   		// The argument is the number pattern passed to the formatter, e.g. "#,###".
		   		strValue = utilInteger.getFormatNumber(value, parts[i+1]);
		   		break;
		   	}
		   	else if (parts[i].equals("FORMATDATE") && parts[i].equals(action)) 
			{
		   		strValue = utilDateTime.getFormatDate(value, parts[i+1]);
		   		break;
		   	} 
		   	else if (parts[i].equals("UNIT") && parts[i].equals(action)) 
			{
		   		// UNIT appends its argument directly, so a value "5" with unit "kg" becomes "5kg".
		   		strValue = value + parts[i+1];
		   		break;
		   	}		   	
		   	else if (parts[i].equals("LABEL") && parts[i].equals(action)) 
			{
		   		strValue = parts[i+1];
		   		break;
		   	} 	
		   	else if (parts[i].equals("COMBOTEXT") && parts[i].equals(action)) 
		   	{
		   		strValue = parts[i+1];
		   		break;
		   	}
		   	else if (parts[i].equals("REQUEST") && parts[i].equals(action)) 
			{
				// REQUEST reads the named request parameter, "" when absent.
				strValue = rParam.getProperty(parts[i+1], "");
				break;
			}
			i+=2;
		}
		return strValue;
	}
	
	/**
	 * session 또는 request 값에서 기본값 얻기
	 * 
	 * @param String
	 * @return String
	 */	
	private String getDefaultValue(String serverValue) {
		// Session placeholders are replaced first, then request placeholders in the result.
		String rtnVal = Html.replaceSessionValue(serverValue, session);
		rtnVal = Html.replaceRequestValue(rtnVal, this.rParam);
		return rtnVal;
	}
	
	/**
	 * MSScript의 HGROUP 값에 따라 그룹시킨 Header의 Html 문자열
	 * 
	 * @param String, String[], String
	 * @return String
	 */
	private String genHeadGroup(String serverScript, String[] event, String orderby) {
		// Input is "$group#desc#" per grouped column in column order. Each '#' field is one header
		// level, and each '$' entry is one column.
		String[] rows = Text.split(serverScript.substring(1), '$');
		StringBuffer rtnVal = new StringBuffer();
		int i = 0; int startno = 0; 
		String[] cells = Text.split(rows[0], '#');
		// The field count of the first column sets the number of levels; all columns are assumed
		// to have the same count.
		int iRowCnt = cells.length;
		StringBuffer[] groupHtml = new StringBuffer[iRowCnt];
		StringBuffer[] rowHtml = new StringBuffer[iRowCnt];
		String[] prevCells = new String[iRowCnt];
		String[] groupTd = new String[iRowCnt];
		int[] iColSpan = new int[iRowCnt];
		// Per level: a run buffer, a row buffer, the previous value, the current run text and its
		// length.
		for(; i < iRowCnt;i++) { 
			groupHtml[i] = new StringBuffer();
			rowHtml[i] = new StringBuffer();
			prevCells[i] = ""; 
			groupTd[i] = ""; 
			iColSpan[i] = 0;
		}
		// Runs of equal adjacent values are merged per level. For groups G1, G1, G2, level 0 gets
		// "G1#2#1" and then "G2#1#2", meaning text, colspan and index of the run's last column.
		for(i = 0;i < rows.length;i++) {
			cells = Text.split(rows[i], '#');
		   for(int j = 0;j < cells.length;j++) {
				if (!prevCells[j].equals(cells[j]) && i > 0) {
					startno = i - 1;
					// The third field is the last column index of the finished run, and it later
					// selects the header event for a leaf cell.
					groupHtml[j].append("$" + groupTd[j] + "#" + String.valueOf(iColSpan[j]) + "#" + startno);
					iColSpan[j] = 1;
					groupTd[j] = cells[j];
				} else {
					iColSpan[j]++;
					groupTd[j] = cells[j];
				}
				prevCells[j] = cells[j];
		   }
		}
		// Closes each level's final run; rows.length - iColSpan is the run's start, which equals
		// its last column only when the run is one column wide.
		for(int j = 0;j < iRowCnt;j++) {
			groupHtml[j].append("$" + groupTd[j] + "#" + String.valueOf(iColSpan[j]) + "#" + (rows.length - iColSpan[j]));
		}
		
		String strRow = "";
		// The last level is not rendered. For each higher level, identical run entries found
		// directly below are removed from the lower level and counted as rowspan.
		for(i = 0;i < (iRowCnt - 1);i++) {
			strRow = groupHtml[i].toString().substring(1);
			String[] strTD = Text.split(strRow, '$');
			for(int j = 0;j < strTD.length;j++) {
				boolean bRowSpan = true;
				int iRowSpan = 1;
				for(int k = i+1;k < iRowCnt;k++) {
					// Merging stops at the first lower level without the same "text#colspan#index"
					// entry, so spans only cover contiguous levels.
					if (groupHtml[k].toString().indexOf(strTD[j]) >= 0 && bRowSpan) { 
						iRowSpan++;
						// Deletes the match together with the "$" just before it, so the lower
						// level no longer renders that cell.
						groupHtml[k].delete(groupHtml[k].toString().indexOf(strTD[j])-1, groupHtml[k].toString().indexOf(strTD[j])+ strTD[j].length());
					} else {
						bRowSpan = false;
					}
				}
				// Entries become "text#colspan#index#rowspan".
				rowHtml[i].append("$" + strTD[j] + "#" + iRowSpan);
			}
		}
	    
		String strAscDesc = "";
		String strAscDescTemp; String orderbyTname; String orderbyFname;
		// Order-by is read as "prefixTable.Field [desc]": the arrow is ▼ with a second token, the
		// table name drops its first character, and a missing '.' makes index 1 fail.
		if (!orderby.equals("")) {
			String[] strOrderBy = Text.split(orderby, ' ');
			if (strOrderBy.length > 1) strAscDescTemp = " ▼"; else strAscDescTemp = " ▲";
			strOrderBy = Text.split(strOrderBy[0], '.');
			orderbyTname = strOrderBy[0].substring(1);
			orderbyFname = strOrderBy[1];
		} else {
			strAscDescTemp = "";
			orderbyTname = "";
			orderbyFname = "";
		}
		
		//tr형성
		for(i = 0;i < (iRowCnt - 1);i++) {
			// Each row buffer is re-read as entries and then rebuilt as table cells.
			strRow = rowHtml[i].toString().substring(1);
			String[] strTD = Text.split(strRow, '$');
			rowHtml[i].delete(0, rowHtml[i].length());
			for(int j = 0;j < strTD.length;j++) {
				String[] rtnTD = Text.split(strTD[j], '#');
				String eventScript = "", cssName = "";
				// A cell whose rowspan reaches the last rendered level is a leaf, so it gets its
				// column's sort event and the leaf header style.
				if ((i + Integer.parseInt(rtnTD[3])) == (iRowCnt - 1)) {
					eventScript =  event[Integer.parseInt(rtnTD[2])];
					// The arrow is shown when the event's goOrder call contains "table','field"
					// for the current order-by.
					if (eventScript.indexOf(orderbyTname + "','" + orderbyFname) > 0) {
						strAscDesc = strAscDescTemp;
					} else {
						strAscDesc = "";
					}
					cssName = "HelpHeader";
				} else {
					eventScript = "";
					// Group cells above the leaves get no click event and the group header style.
					cssName = "gHelpHeader";
				}
				rowHtml[i].append("<TD class='"+ cssName +"' align='center' rowspan='" + rtnTD[3] + "' colspan='" + rtnTD[1] + "' onclick=\"" + eventScript + "\">" + rtnTD[0] + strAscDesc + "</TD>\n");
			}
			rtnVal.append("<TR>" + rowHtml[i].toString() + "</TR>\n");
		}
		return rtnVal.toString();
	}	
	
	/**
	 * MetaColumn.MCtrlScript의 Client Script Html 문자열
	 * 
	 * @param String
	 * @return String
	 * @exception biException
	 */ 
	private String genClientScript(String strMCScript) throws biException {
		// Converts "name†script" pairs into event attributes on the control being rendered; null
		// or empty input yields "".
		String METHOD_NAME = this.toString() + " : genClientScript";
		
		StringBuffer strClientScript = new StringBuffer();
		String strTmp = "";		
		
		try { 
        		if (!Text.isEmpty(strMCScript)) {	
			       	String[] strScript = Text.split(strMCScript, '†'); 
		           	// Pairs are read two at a time, so fewer than two parts, or an odd count,
		           	// fails.
		           	if (strScript.length < 2) {
						throw new Exception("MetaConfig의 Client Script 정보가 부족합니다. [" + this.strMFieldDesc + "]");
				    }               	              	
		           	for(int iCnt = 0; iCnt < strScript.length; iCnt += 2)
			    	{	
		           		strTmp = strScript[iCnt+1];
		           		// Placeholders in each script are expanded with the form name, current
		           		// control ID and control type.
		           		strTmp = Html.replaceCScriptValue(strTmp, this.strPrefix, this.strControlID, this.strMCtrlType);
		           		// getDate opens a date picker bound to the current control ID and its
		           		// value.
		           		if (strScript[iCnt].equals("getDate")) {
		           			strClientScript.append(" onClick=\"");							
							strClientScript.append("GetDate('"+strControlID+"',this.value);\"");
						} else if (strScript[iCnt].equals("chkEmail")) {  							
		           			strClientScript.append(" onblur=ChkEmail(this)");
						} else if (strScript[iCnt].equals("chkNumeric")) {  							
		           			// chkNumeric right-aligns the box and validates on key-up, passing the
		           			// script part as the second argument.
		           			strClientScript.append(" style='text-align:right;'");
		           			strClientScript.append(" onKeyUp=\"");
		           			strClientScript.append("ChkNumeric(this,"+strTmp+");\"");
						} else if (strScript[iCnt].equals("chkResidentNumber")) {  							
		           			strClientScript.append(" onblur=\"if(this.value!='') ChkResident(this);\"");
		           		} else if (strScript[iCnt].equals("goSearch")) {
		           			strClientScript.append(" onClick=\"");
		           			strClientScript.append("goSearch('"+strTmp+"');\"");
		           		} else if (strScript[iCnt].equals("chkLength")) {
		           			strClientScript.append(" onblur=\"");
		           			strClientScript.append("if(this.value!='') ChkLength(this, '" + strMFieldDesc + "', "+strTmp+" );\"");
		           		} else if (strScript[iCnt].equals("chkEmpty")) {
							// chkEmpty passes 1 for combos and 0 for every other control type.
							if (this.strMCtrlType.equals("text") || this.strMCtrlType.equals("multitext")) {
								strClientScript.append(" onblur=\"");
								strClientScript.append("ChkEmpty(this, '" + strMFieldDesc + "', 0);\"");
							} else if (this.strMCtrlType.equals("combo")) {
								strClientScript.append(" onblur=\"");
								strClientScript.append("ChkEmpty(this, '" + strMFieldDesc + "', 1);\"");
							} else {
								strClientScript.append(" onblur=\"");
								strClientScript.append("ChkEmpty(this, '" + strMFieldDesc + "', 0);\"");
							}
						} else if (strScript[iCnt].equals("BODYEND")) {
		           			// BODYEND adds nothing to the tag; its script is saved to run after
		           			// the page body.
		           			strBodyEndScript.append(strTmp + "\n");
		           		} else if (strScript[iCnt].equals("DBLCLICKCLEAR")) {
		           			// DBLCLICKCLEAR runs the script on double-click, blocks text selection
		           			// and adds a dictionary tooltip.
		           			strClientScript.append(" ondblclick=\""+strTmp+"\" onselectstart=\"return false;\" title=\""+Html.getDicMessage("TLTIP_DBLCLK_CLR", "더블클릭하면 내용이 지워집니다.")+"\" ");                        	
		           		} else {   
							// Any other name is written verbatim as an attribute, e.g.
							// "onchange†doX()" gives onchange="doX()".
							strClientScript.append(strScript[iCnt] + "=\"");
						    strClientScript.append(strTmp + "\"");
		           		}
					}	
				}	
	     	} catch( Exception ex ) {
					throw new biException(METHOD_NAME, ex);
			} 
			// Attributes are concatenated in pair order, each starting with its own leading space
			// except the verbatim ones.
			return strClientScript.toString();
	}
}
