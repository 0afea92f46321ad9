/*
 * Builds an HTML input/edit form for one program from metadata. Each config-table row becomes a
 * labelled control, a collapsible-section boundary, a button or nothing, laid out as label/content
 * cell pairs. Generated JavaScript then validates, collects and submits the values.
 * genControlInputPage walks the rows and calls the private helpers, which share instance fields
 * for the current row (control ID, type, label, server-script buffers), so each helper relies on
 * the loop setting them first. Span content, body-end script, session values and the located meta
 * row accumulate in fields that are never reset, so one instance serves one page.
 */
package zenvevio.bimeta.html.input;

import zenvevio.bimeta.db.DataTable;
import zenvevio.bimeta.encrypt.Encrypt;
import zenvevio.bimeta.env.clsSharedPropertyMgr;
import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.html.clsHtmlMgrforUser;
import zenvevio.bimeta.log.clsTimeTraceLogMgr;
import zenvevio.bimeta.param.AuthorityInfo;
import zenvevio.bimeta.param.BiSession;
import zenvevio.bimeta.param.MetaInfo;
import zenvevio.bimeta.util.DateTime;
import zenvevio.bimeta.util.Html;
import zenvevio.bimeta.util.Text;

import java.util.Date;
import java.util.HashMap;
import java.util.Properties;

/**
 * Input-page generator used through the clsHtmlMgrforInput interface; genControlInputPage is its
 * entry point, and getSessionInfo exposes values recorded while the page was built.
 */
public class clsHtmlMgrforInputDEFAULT implements clsHtmlMgrforInput{
	/**
	 * Skin folder name inserted into every stylesheet, script and image URL, for example webroot +
	 * "/images/" + skin + "/main/...".
	 */
	private String skin;
	/**
	 * Web root prefix for all generated resource URLs; it is read once in the constructor and
	 * never changed afterwards.
	 */
	private String webroot;
	
	/**
	 * Reads the skin and web root from the shared property store; if the lookup throws biException
	 * it is ignored and the fields stay null, and string concatenation then writes "null" into the
	 * URLs.
	 */
	public clsHtmlMgrforInputDEFAULT() 
	{
		clsSharedPropertyMgr objSPM = new clsSharedPropertyMgr();
		try{
			skin   = objSPM.getSharedProperty("ASP.NETConfig", "Skin");
			webroot   = objSPM.getSharedProperty("ASP.NETConfig", "WebRoot");
		}catch(biException ex1){}
	}	
	private String		strLogin;						//Login String
	/**
	 * Per-row copies of the current config row's columns, refreshed at the top of each loop pass;
	 * genClientScript, getEventScirpt and the genButtonInfo overloads read strMCtrlType,
	 * strMFieldDesc and strMFieldName from here instead of taking them as arguments.
	 */
	private String		strMCtrlType;                   //ControlType
    private String      strMQueryType;
    private String      strMFieldName;
    private String      strMFieldDesc;
    private String		strMCtrlLocation;
    private String      strMSScript;
    private String		strMEssential;
	private String		strMFieldUniqueID;              //Field UniqueID
    private String      strMEtcInfo1;
    private String      strMEtcInfo2;
    private String      strMEtcInfo3;
    private String      strMEtcInfo4;
    /**
     * Set by getLabel only for rows that get a label cell and embedded by genClientScript into
     * chkMaxLength/ChkLength/ChkEmpty messages; rows whose MSScript contains "SPAN†" skip getLabel
     * and keep the previous row's text.
     */
    private String		strFieldLabelDesc = "";			//Label에 세팅될 입력필드명
	/**
	 * Session and request parameters are taken from MetaInfo at the start of genControlInputPage;
	 * getDefaultValue and the user-class argument substitution read them from these fields.
	 */
	private BiSession session;
	private Properties rParam;
	/**
	 * Set by genControlID for each value-bearing row before genClientScript and genButtonInfo run,
	 * because those pass it to Html.replaceCScriptValue; rows that do not call genControlID (div,
	 * button) see the last control's ID.
	 */
	private String		strControlID;	//UniqueID 또는 생성된 ControlID
	/**
	 * Form name and prefix for every generated JavaScript function (InputForm0_ItemValidChk,
	 * InputForm1_init, ...), so several input forms on one page do not clash; set from MetaInfo's
	 * prefix number at the start of genControlInputPage.
	 */
	private String		strPrefix;						//FormName앞에 붙일 접두어 
	/**
	 * Empty for a non-child program and "<prefix>_" for a child (parent type "C"); passed only to
	 * Html.getTopButton when the title bar is built.
	 */
	private String      strScriptIndex;
	/**
	 * 99 is a "not yet located" marker: getCurrentRowOfMetaProID searches only while the value is
	 * 99, so the first successful search fixes the row for the rest of this instance's life. If no
	 * row matches, it stays 99 and getData(99, ...) is used as is.
	 */
	private int			indexRow = 99;	
    /**
     * The three server-script buffers are emptied and refilled by every genServerScript call, so a
     * caller must read Left/Middle/Right before calling it again for the next row.
     */
    private StringBuffer	strServerScriptLeft = new StringBuffer();	//소스스크립트 결과 생성될 Script(왼쪽:style,unit)
    private StringBuffer	strServerScriptMiddle = new StringBuffer();	//소스스크립트 결과 생성될 Script(중간:default값)
    private StringBuffer	strServerScriptRight = new StringBuffer();	//소스스크립트 결과 생성될 Script(오른쪽)
    /**
     * Maps a span name from an MSScript "SPAN" token to the concatenated HTML of every control
     * assigned to it; setSpan fills it and Html.replaceSpanValue merges it into the page after the
     * main loop.
     */
    private Properties pSpan = new Properties(); //SPAN값을 보관하기 위한 Properties
	/**
	 * Collects BODYEND snippets from genClientScript across all rows; it is written once, after
	 * the ItemValidChk function, inside the same script block.
	 */
	private StringBuffer strBodyEndScript=new StringBuffer(); //메타테이블 속성값(BODYEND)
    /**
     * Receives key/value pairs from SESSION and SESSIONCLEAR server-script tokens; it is only
     * filled here and handed back through getSessionInfo for the caller to apply.
     */
    private Properties SessionInfo = new Properties();

	/**
	 * Produces the complete form: layout tables, title bar, one control per config row, bottom
	 * button bar, hidden meta fields, section toggle scripts and the ItemValidChk function. Each
	 * config row is classified by MCtrlType: line/cell replacements, hidden inputs, div section
	 * boundaries, buttons, pass/search rows and right-menu items are handled first, and every
	 * other type gets a label cell plus a content cell. Any exception is wrapped in biException
	 * and the elapsed time is logged either way; span, column and request substitutions run only
	 * after a successful build.
	 */
	public String genControlInputPage(MetaInfo metaInfo) throws biException {	
		
        // Object.toString gives the class name plus hash code, which tags both the wrapped
        // exception and the timing-log entry.
        final String METHOD_NAME = toString() + " : genControlInputPage";
        StringBuffer strHTML = new StringBuffer();
		// strValidationScript gathers one JavaScript check per field; strValidationScript1 later
		// wraps it into the <prefix>_ItemValidChk function.
		StringBuffer strValidationScript = new StringBuffer();
        StringBuffer strValidationScript1 = new StringBuffer();
        // Holds option-selection loops for code combos, run at page load because the default value
        // is matched against options on the client.
        StringBuffer strDefaultValueSetupScript = new StringBuffer();
        StringBuffer strRightMouseScript = new StringBuffer();
        StringBuffer strHTMLOtherButton = new StringBuffer();
        StringBuffer strFieldHTML = new StringBuffer(); 
        // Dataset table names are derived from the program ID: for ID "P01" the config table is
        // "METAP01D" and the bound data table is "MMMMP01".
        String strMetaConfigDTName = "META"+metaInfo.getStrProID()+"D"; //Meta테이블 정보
		String strMainDTName = "MMMM"+metaInfo.getStrProID(); //메인테이블 정보
        strPrefix = "InputForm"+metaInfo.getIntPrefix();
        boolean btnExist = false;
        boolean chkExistRightMouseMenu = false;
        /** Param parent-child여부. true : parent. false : child*/
        boolean chkProType = metaInfo.getStrProID().equals(metaInfo.getStrParentProID());
        // Bound data columns exist only for rows that carry a value, so the data column for config
        // row intRow is intRow - iCntPassed. Example: rows 0 text, 1 div, 2 text give iCntPassed 1
        // at row 2, which reads data column 1. Hidden rows do not increment it because they do
        // carry a value.
        int iCntPassed = 0;	//버튼,div,pass 등 Control을 생성하지 않는 행의 카운트 변수
        // Number of label/content cell pairs already placed in the current table row; a value
        // divisible by getICntColumn() means a new <tr> must be opened before the next labelled
        // control.
        int iCurrentIndexColumn = 0;
		// intDivCnt numbers sections from 1 for the toggleDIVSection switch; intDivTRCnt numbers
		// rows inside sections, giving them ids prefix+1, prefix+2, ... across the whole form.
		int intDivCnt = 1;
		int intDivTRCnt = 1;
		// chkDIVContinue is true between a div START row and its closing div row; strDIVDefault is
		// the CSS display value for rows in the current section ("" shown, "none" hidden) and
		// carries over to the next section unless that section's MEtcInfo2 replaces it.
		boolean chkDIVContinue = false;
		String strDIVDefault = "none";
		// Accumulates the body of the generated toggleDIVSection switch: each section adds "case
		// N:", a toggleDIVTB call, one toggleDIVTR call per row inside it, then "break;".
		StringBuffer strScriptDIV = new StringBuffer();
        int tdCnt = 0;
        int i = 0;
        String strHiddenValue = "";
        session = metaInfo.getSession();
		rParam = metaInfo.getPropParam();
		
		// Cell widths split the inner width (778 - 32 = 746) evenly per column, 70 % content and
		// 30 % label. With 2 columns the integer division gives 373, so content is 261 and label
		// 111. A column count of 0 throws ArithmeticException, which surfaces as biException.
		int tableWidth = 760 + 18;	//Table 폭(760에, 좌우 여백 18pixel을 더한다)
		int contentTDWidth = (int)((tableWidth-16-16) / metaInfo.getICntColumn() * 0.7);
		int lableTDWidth = (int)((tableWidth-16-16) / metaInfo.getICntColumn() * 0.3);
        String tmpSqlInfo = "";
        String strInnerBoxBackColor = "";
        String contentColor = "";
        String strLabelColor = "black";
        String strCScript = "";
        int intLineHideCnt = 0;
        String strLineHideStyle = "";
        // Start time for the timing log written in the finally block.
        Date dTTLStartTime = new java.util.Date();
        try {
            int intRowCount = metaInfo.getDsMeta().get(strMetaConfigDTName).getRowCount();
            strLogin = metaInfo.getStrLogin();
            // Skin stylesheet is linked on every call, so each generated form carries its own
            // link.
            strHTML.append("<LINK href='"+webroot+"/public/css/"+skin+"/basic.css' type='text/css' rel='stylesheet'>\n");
            
            //첫번째 프로그램호출 시에만 Page입력을 위한 필수함수 호출스크립트 생성
            if(metaInfo.getIntPrefix() == 0){
                // Only the first form on a page (prefix 0) loads the list-page script, so forms
                // with a higher prefix rely on it having been loaded by that first form.
                strHTML.append("<script language='javascript' src='" + webroot + "/public/js/" + skin + "/baseListPage.js'></script>\n");
            }

            // The form name equals strPrefix, which every generated script uses as
            // document.forms['<prefix>'].
            strHTML.append("<form method=post name="+strPrefix+" style='margin:0 0 0 0;'>\n");
            strHTML.append("<input type='hidden' name='FormName' value='"+strPrefix+"'>\n");
            strHTML.append("      <table width='855' border='0' cellspacing='0' cellpadding='0'>\n");
            strHTML.append("        <tr>\n");
            strHTML.append("          <td width='100%' valign='top' style='padding-left:17px;padding-top:18px; padding-right:17px;'>");
            strHTML.append("<table width='100%' border='0' cellspacing='0' cellpadding='0'>\n");
            
            //MMeta의 Current row를 검색한다.
            getCurrentRowOfMetaProID(metaInfo.getDtMetaProID(),metaInfo.getStrProID());

            //Input 버튼 권한정보를 설정한다.
            AuthorityInfo authinfo=metaInfo.getAuthorityInfo();
            // Computes the register/update/delete/save permissions from both metadata tables and
            // the session before genTitleBar and genInputMenuButton read them from the same
            // AuthorityInfo object.
            authinfo.setInputButtonAuthInfo(metaInfo.getDsMeta().get(strMetaConfigDTName),metaInfo.getDsMeta().get(strMainDTName),session);
            //Thread Bar 생성 Script
            strHTML.append(Html.genThreadBar(metaInfo.getDtMetaProID().getData(indexRow,"MThreadText")));
			//현재 선택된 top menu,left menu 반전시키는 script
            strHTML.append(Html.genSeletedMenu(metaInfo.getDtMetaProID().getData(indexRow,"MProID_Main"),metaInfo.getDtMetaProID().getData(indexRow,"MProID_Sub")));
            
            //Control Name 앞에 붙는 문자열과 리사이즈 스크립트를 저장한다
            if(metaInfo.getStrParentProType().equals("C")){
                // A child program prefixes its top-button script names with the form prefix and
                // does not install the window resize/load handlers, leaving those to the page that
                // owns it.
                strScriptIndex = strPrefix+"_";
            } else {
                strScriptIndex = "";
                strHTML.append("<SCRIPT LANGUAGE='JavaScript'>\n");
                strHTML.append("<!--\n");
                strHTML.append("    window.onresize = setResize; \n");
                strHTML.append("    window.onload = setLoad;\n");
                strHTML.append("//-->\n");
                strHTML.append("</SCRIPT>\n");
            }

            //타이틀
            strHTML.append("    <TR>\n"); 
            strHTML.append("        <TD>\n"); 
            // Title bar shows MTitleText and the top buttons gated by the save permission.
            strHTML.append(genTitleBar(metaInfo.getDtMetaProID(),metaInfo.getStrProID(),metaInfo.isChkDataBind(),authinfo));
            strHTML.append("        </TD>\n");
            strHTML.append("    </TR>\n");
            strHTML.append("    <TR>\n"); 
            strHTML.append("        <TD style='padding-top:0px;'>\n");
            
			// Default box colour; a div START row switches both to the section colour and the
			// closing div row restores this value.
			contentColor =  "#EEF6FF";
			strInnerBoxBackColor =  "#EEF6FF";
            //Parent일 경우와 Child일 경우 scrollbox를 구분한다
            if(chkProType) {
                // Parent programs (own ID equals parent ID) use the scrolling container; child
                // programs use the non-scrolling one.
                strHTML.append("<div id=scrollbox>\n");
            } else {
                strHTML.append("<div id=scrollbox_no>\n");
            }
			
			// Nested layout tables; the innermost one receives the field rows, and a div START row
			// closes it and opens a section table in its place.
			strHTML.append("<table cellspacing=0 cellpadding=0 border=0 width='99%'>\n");
			strHTML.append("<tr>\n");
			strHTML.append("    <td valign=Top>\n");
			strHTML.append("        <table border=0 style='width:100%;'>\n");
			strHTML.append("        <tr style=height:20px;>\n");
			strHTML.append("            <td style=width:2px;></td>\n");
			strHTML.append("            <td>\n");
			strHTML.append("                <table border=0 cellpadding=0 cellspacing=0 >\n");
            for (int intRow=0; intRow< intRowCount;intRow++) {
                // Copies the row into instance fields first, since the helpers called below read
                // them rather than taking parameters.
                strMCtrlType = metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCtrlType");
                strMQueryType = metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MQueryType");
                strMFieldName = metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldName");
                strMFieldDesc = metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldDesc");
                strMSScript = metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript");
                strMCtrlLocation = metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCtrlLocation");
                strMEssential = metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEssential");
                strMFieldUniqueID = metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldUniqueID");
				strMEtcInfo1 = metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEtcInfo1");
                strMEtcInfo2 = metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEtcInfo2");
                strMEtcInfo3 = metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEtcInfo3");
                strMEtcInfo4 = metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEtcInfo4");
                /// “화면설정”에서 “상세화면콘트롤타입”이 “사용자OBJ(replace)”이고 “콤마분리값1”이 구분라인인 경우
				if (strMCtrlType.equals("replace") && strMEtcInfo1.equals("line"))
				{
					// A separator line consumes no data column; inside a section it is wrapped in
					// its own toggleable row with left and right box edges.
					iCntPassed++;
					if (chkDIVContinue){
						strHTML.append("<tr");
						strHTML.append(" bgcolor='" + strInnerBoxBackColor + "'");
						strHTML.append(" id="+strPrefix+intDivTRCnt+" style='display:"+strDIVDefault+";'");
						// Post-increment: the row just written gets the current number and the
						// next row gets the following one, keeping the ids and the toggleDIVTR
						// calls in step.
						strScriptDIV.append("   toggleDIVTR('" + (intDivTRCnt++) + "');\n");
						strHTML.append(">\n");	
						strHTML.append(genBoxLine("L",0,1,chkDIVContinue,contentColor));
					}

					// 콤마분리값2의 타입이 class인경우
					if (strMEtcInfo2.equals("class"))
					{
						// Session and request placeholders in the argument are replaced before the
						// user class is instantiated and run by class name.
						strMEtcInfo4 = Html.replaceSessionValue(strMEtcInfo4,session);
						strMEtcInfo4 = Html.replaceRequestValue(strMEtcInfo4,rParam);
						// 콤마분리값3(class명)에 정의된 사용자 Class 의 결과를 화면에 바인딩
						strHTML.append(getUserClassResult(strMEtcInfo3,strMEtcInfo4));
					} else
					{
						// 콤마분리값2에 정의된 내용을 화면에 바인딩
						strHTML.append(strMEtcInfo2);
					}

					if (chkDIVContinue){
						strHTML.append(genBoxLine("R",0,1,chkDIVContinue,contentColor));
						strHTML.append("</tr>\n");
					}
				}
                else if(strMCtrlType.equals("hidden")){
                    // Hidden inputs get no label or layout cell but still read a data column, so
                    // they do not increment iCntPassed.
                    strControlID=genControlID(strMCtrlType,strMFieldName,strMFieldUniqueID);                 
                    strHTML.append("<input type=hidden name='" +strControlID+ "'");
                    if(metaInfo.isChkDataBind()){
                        // genServerScript fills strServerScriptMiddle with the bound value (or
                        // default in insert mode), which becomes the value attribute below.
                        genServerScript(metaInfo.getDsMeta().get(strMainDTName).getData(0,intRow-iCntPassed),metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"),true); 
                    }
                    else{
                        genServerScript("",metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"),false); 
                    }

		            // A METASQL token names "TABLE.COLUMN" in another dataset. Splitting on '.'
		            // must give an even count greater than 1: "CODE.NAME" reads column NAME of row
		            // 0 in table CODE. Any other count writes no value attribute, and an empty
		            // token falls back to the server-script value.
		            if(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript").indexOf("METASQL") >= 0){
			            tmpSqlInfo = getServerScriptValue(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"),"METASQL");
			            if(!tmpSqlInfo.equals("")){
				            String[] MetaSqlInfo = Text.split(tmpSqlInfo,'.');
				            if((MetaSqlInfo.length > 1) && (MetaSqlInfo.length % 2 == 0)){
					            strHTML.append(" value='"+Text.SCEnCode("TAG", metaInfo.getDsMeta().get(MetaSqlInfo[0]).getData(0,MetaSqlInfo[1]))+"'");
				            }
			            } else {
				            strHTML.append(" value='"+Text.SCEnCode("TAG", strServerScriptMiddle.toString()) +"'");
			            } 
		            } else {
			            strHTML.append(" value='"+Text.SCEnCode("TAG", strServerScriptMiddle.toString()) +"'");
		            } 
                    strHTML.append(">\n");
                } else if(strMCtrlType.equals("div")){
					// A div row consumes no data column; its OnClick client script is attached to
					// the section header so clicking the tab runs it as well as toggling.
					iCntPassed++;
					strInnerBoxBackColor = "#F8F8F8";
					contentColor = "#F8F8F8";
					strCScript = getEventScirpt(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCSCRIPT"),"OnClick");				

					// Pads an unfinished row with empty label/content pairs and closes it.
					// Example: 3 columns with 1 filled gives two padding cells, then the right box
					// edge and </tr>.
					if (iCurrentIndexColumn % metaInfo.getICntColumn() != 0)
					{
						for(tdCnt = iCurrentIndexColumn; tdCnt < metaInfo.getICntColumn() ; tdCnt++){
							strHTML.append("<td colspan='2'></td>");
						}
						strHTML.append(genBoxLine("R",0,1,chkDIVContinue,contentColor));
						strHTML.append("</tr>\n");
					}
					iCurrentIndexColumn =0;
					// MEtcInfo1 "START" opens a section; any other value closes the current one.
					if (metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEtcInfo1").equals("START")){
						chkDIVContinue = true;
						// MEtcInfo2 "a†b" gives the section's display style: the first part in
						// insert mode, the second when data is bound. Any other number of parts
						// leaves strDIVDefault as it was, initially "none".
						if (!metaInfo.getDsMeta().get(strMetaConfigDTName).isNullData(intRow,"MEtcInfo2")){
							if(Text.split(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEtcInfo2"),'†').length==2){
								if (metaInfo.isChkDataBind()){
									strDIVDefault = Text.split(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEtcInfo2"),'†')[1];
								}else{
									strDIVDefault = Text.split(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEtcInfo2"),'†')[0];
								}
							}
						}
						// Closes the current inner table so the section gets its own table, whose
						// ToggleID is the section number.
						strHTML.append("</table>\n");
						strHTML.append("<table width='"+tableWidth+"' border=0 cellpadding=0 cellspacing=0 style='margin-top:18px;' ToggleID='"+intDivCnt+"' >\n");
						// Zero-based section index, matching the index toggleDIVTB receives, so
						// header cells get ids div_hideline0, div_hideline1, ...
						intLineHideCnt = intDivCnt - 1;
						// An open section shows no line under its header; a collapsed one shows a
						// grey bottom border, which toggleDIVTB swaps.
						if (strDIVDefault.equals("")){
							strLineHideStyle = "border-bottom:medium none";
						}
						else{
						    strLineHideStyle = "border-bottom:1px solid #a5a5a5;";
						}

						// Header row: left tab image, title cell, tab end image, filler cells for
						// the remaining columns and a right edge; clicking any of them toggles the
						// section.
						strHTML.append("<tr HEIGHT=30>\n");	
						strHTML.append("   <TD id='div_hideline" + intLineHideCnt + "' style='"+strLineHideStyle+"' width='10' valign='bottom' onclick='javascript:toggleDIVSection("+intDivCnt+");" + strCScript + "' style='cursor:hand'> <IMG SRC='" + webroot + "/images/"+skin+"/main/detail_tab_01_01.gif' WIDTH=10 ALT=''></TD>\n");
						
						strHTML.append("   <TD id='div_hideline" + intLineHideCnt + "' style='"+strLineHideStyle+"' colspan=2 valign='bottom' onclick='javascript:toggleDIVSection("+intDivCnt+");" + strCScript + "' style='cursor:hand' width='" + (lableTDWidth + 6) + "'>");
						strHTML.append(" <TABLE WIDTH='100%' HEIGHT='30' CELLPADDING='0' CELLSPACING='0' BORDER='0'>");
						strHTML.append("    <TR>");
						// The src/act pair is swapped by toggleDIVTB on each toggle, so the image
						// that is shown first depends on whether the section starts open.
						if (strDIVDefault.equals("")){
							strHTML.append("       <TD width='17'> <IMG id='div_tab1' SRC='"+webroot+"/images/"+skin+"/main/detail_tab_01_02.gif' act='"+webroot+"/images/"+skin+"/main/detail_tab_01_02_act.gif' WIDTH=17 HEIGHT=30 ALT=''></TD>\n");	
						}else{
							strHTML.append("       <TD width='17'> <IMG id='div_tab1' SRC='"+webroot+"/images/"+skin+"/main/detail_tab_01_02_act.gif' act='"+webroot+"/images/"+skin+"/main/detail_tab_01_02.gif' WIDTH=17 HEIGHT=30 ALT=''></TD>\n");	
						}
						strHTML.append("       <TD background='"+webroot+"/images/"+skin+"/main/detail_tab_01_03.gif' class='tab_title'>" + strMFieldDesc + "</TD>\n");	
						strHTML.append("    </TR>");
						strHTML.append(" </TABLE>");
						strHTML.append("</td>\n");	
						strHTML.append("<td id='div_hideline"+ intLineHideCnt +"' style='"+strLineHideStyle+"' align='left' valign='bottom' background='"+ webroot + "/images/"+skin+"/main/detail_tab_01_05.gif' width='"+contentTDWidth+"'>");
						if (strDIVDefault.equals("")){							
							strHTML.append("<IMG id='div_tab2' SRC='"+webroot+"/images/"+skin+"/main/detail_tab_01_04.gif' act='"+webroot+"/images/"+skin+"/main/detail_tab_01_04_act.gif' WIDTH=33 HEIGHT=30 ALT='' onclick='javascript:toggleDIVSection("+intDivCnt+");" + strCScript + "' style='cursor:hand'></td>\n");	
						}else{							
							strHTML.append("<IMG id='div_tab2' SRC='"+webroot+"/images/"+skin+"/main/detail_tab_01_04_act.gif' act='"+webroot+"/images/"+skin+"/main/detail_tab_01_04.gif' WIDTH=33 HEIGHT=30 ALT='' onclick='javascript:toggleDIVSection("+intDivCnt+");" + strCScript + "' style='cursor:hand'></td>\n");	
						}	
						// One pair of filler cells per extra column keeps the header aligned with
						// the label/content pairs below.
						for (i = 1; i < metaInfo.getICntColumn(); i++){
							strHTML.append("<td id='div_hideline" + intLineHideCnt + "' style='"+strLineHideStyle+"' width='"+lableTDWidth+"' background='" + webroot + "/images/"+skin+"/main/detail_tab_01_05.gif'>&nbsp;</td>\n");
							strHTML.append("<td id='div_hideline" + intLineHideCnt + "' style='"+strLineHideStyle+"' width='"+contentTDWidth+"' background='" + webroot + "/images/"+skin+"/main/detail_tab_01_05.gif'>&nbsp;</td>\n");
						}
						strHTML.append("<td id='div_hideline" + intLineHideCnt + "' style='"+strLineHideStyle+"' width='1' background='" + webroot + "/images/"+skin+"/main/detail_tab_01_05.gif'>&nbsp;</td>");
						strHTML.append("<TD id='div_hideline" + intLineHideCnt + "' style='"+strLineHideStyle+"' width='15' valign='bottom'> <IMG SRC='" + webroot + "/images/"+skin+"/main/detail_tab_01_06.gif' WIDTH=12 ALT=''></TD>\n");
						strHTML.append("</tr>\n");	
						// Top border row of the section box; toggleDIVTB shows or hides it
						// together with the div_bottom row.
						strHTML.append("<tr id='div_top1' style='display:"+strDIVDefault+";'>\n");	
						strHTML.append("        <TD bgcolor='"+strInnerBoxBackColor+"' > <IMG SRC='" + webroot + "/images/"+skin+"/main/detail_tab_02_01.gif' WIDTH=10 HEIGHT=8 ALT=''></TD>\n");
						// Colspan covers every label/content pair plus the two inner edge cells: 2
						// columns give 2*2 + 2 = 6.
						strHTML.append("        <TD bgcolor='"+strInnerBoxBackColor+"' colSpan='"+ ((metaInfo.getICntColumn() * 2) + 2) + "' background='" + webroot +"/images/"+skin+"/main/detail_tab_02_02.gif'></TD>\n");
						strHTML.append("        <TD bgcolor='EEF6FF'> <IMG SRC='" + webroot + "/images/"+skin+"/main/detail_tab_02_03.gif' WIDTH=12 HEIGHT=8 ALT=''></TD>\n");
						strHTML.append("</tr>\n");
						// After the post-increment intDivCnt is N+1, so intDivCnt - 2 is N-1, the
						// zero-based index of this section: the first section emits "case 1:" and
						// "toggleDIVTB('0')".
						strScriptDIV.append("case " + (intDivCnt++) + ":\n");
						strScriptDIV.append("   toggleDIVTB('" + (intDivCnt - 2) + "');\n"); 
					}else{
						// The bottom border row shares the section's initial visibility; "break;"
						// ends the case opened by the START row.
						if (strDIVDefault.equals("")){
							strHTML.append(genBoxLine("B",metaInfo.getICntColumn(),1,true,contentColor));
						}else{
							strHTML.append(genBoxLine("B",metaInfo.getICntColumn(),1,false,contentColor));
						}
						strScriptDIV.append("   break;\n");	
						chkDIVContinue = false;
						contentColor =  "#EEF6FF";
						strInnerBoxBackColor = "#EEF6FF";
					}
				} else if(strMCtrlType.equals("button")){
                    // Buttons are collected into strHTMLOtherButton for the bottom button bar
                    // rather than placed in the grid, and consume no data column.
                    iCntPassed++;
                    if (!metaInfo.getDsMeta().get(strMetaConfigDTName).isNullData(intRow,"MSScript"))
                    {
                        genServerScript("",metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"),false); 
                    }
                    if(!metaInfo.getDsMeta().get(strMetaConfigDTName).isNullData(intRow,"MButton")){
                        // Location "N" puts a 1px spacer before the button so it starts below the
                        // previous one.
                        if(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCTRLLOCATION").equals("N")){
                            strHTMLOtherButton.append("<div style='height:1px;font-size:1px;'></div>");
                        }
                        // Uses the permission/condition overload: MEtcInfo1-3 require
                        // register/update/delete permission and MEtcInfo4 holds visibility
                        // conditions, evaluated against bound row 0 only when data is bound (null
                        // otherwise skips the conditions).
                        strHTMLOtherButton.append(genButtonInfo(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MButton"),metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldUniqueID"),metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEtcInfo1"),metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEtcInfo2"),metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEtcInfo3"),metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEtcInfo4"),(metaInfo.isChkDataBind()?metaInfo.getDsMeta().get(strMainDTName).getRow(0):null),authinfo));
                        btnExist = true;
                    }
                } else if(strMCtrlType.equals("pass") ||
						strMCtrlType.equals("searchcheckbox") ||
						strMCtrlType.equals("searchcombo") ||
						strMCtrlType.equals("searchradio") ||
						strMCtrlType.equals("searchtext")) {
                    // These rows produce no control and no data column, but genServerScript still
                    // runs so their SESSION and SESSIONCLEAR tokens take effect.
                    iCntPassed++;
                    if (!metaInfo.getDsMeta().get(strMetaConfigDTName).isNullData(intRow,"MSScript"))
					{
                        genServerScript("",metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"),false); 
                    }
                }
                else if(strMCtrlType.equals("rightmenu")){
                    // Right-click menu entries are gathered and emitted once after the form by
                    // Html.genCompletedRightMouseMenu.
                    iCntPassed++;
                    if(!metaInfo.getDsMeta().get(strMetaConfigDTName).isNullData(intRow,"MSScript")){
                        genServerScript("",metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"),false); 
                    }
                    strRightMouseScript.append(Html.genRightMouseMenu(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldDesc"),metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCScript"),skin,webroot));
                    chkExistRightMouseMenu = true;
                } else{
                    // Every remaining type gets a value control; chkEssentialField decides whether
                    // a ChkEmpty check is added to the validation script.
                    boolean chkEssentialField;  //true:필수 false:비필수
                    //Field명을 저장한다.
                    //label설정에 SPAN이 있는경우에는 SPAN TD값은 LABEL을 생략한다.
                    if(strMSScript.indexOf("SPAN†")<0){
						// "L" and "A" always start a new table row, first padding and closing any
						// partly filled one.
						if (strMCtrlLocation.equals("L") || strMCtrlLocation.equals("A"))
						{
							if(iCurrentIndexColumn % metaInfo.getICntColumn() != 0){
								for(tdCnt = iCurrentIndexColumn ; tdCnt < metaInfo.getICntColumn() ; tdCnt++){
									strHTML.append("<td colspan='2'></td>");
								}
								strHTML.append(genBoxLine("R",0,1,chkDIVContinue,contentColor));
								strHTML.append("</tr>\n");
							}
							iCurrentIndexColumn = 0;
							strHTML.append("<tr");
							if (chkDIVContinue){
								strHTML.append(" bgcolor='" + strInnerBoxBackColor + "'");
								strHTML.append(" id="+strPrefix+intDivTRCnt+" style='display:"+strDIVDefault+";'");
								strScriptDIV.append("   toggleDIVTR('" + (intDivTRCnt++) + "');\n");
							}
							strHTML.append(">\n");	
							strHTML.append(genBoxLine("L",0,1,chkDIVContinue,contentColor));
						}
						else if(strMCtrlLocation.equals("R")){
                            // "R" places the control in the last column: it opens a row if at a
                            // boundary, then pads the columns before it.
                            if(iCurrentIndexColumn % metaInfo.getICntColumn() == 0){
                                iCurrentIndexColumn = 0;
                                strHTML.append("<tr");
								if (chkDIVContinue){
									strHTML.append(" bgcolor='" + strInnerBoxBackColor + "'");
									strHTML.append(" id="+strPrefix+intDivTRCnt+" style='display:"+strDIVDefault+";'");
									strScriptDIV.append("   toggleDIVTR('" + (intDivTRCnt++) + "');\n");
								}
								strHTML.append(">\n");
                            }
							strHTML.append(genBoxLine("L",0,1,chkDIVContinue,contentColor));
                            int iCnt;
                            // Pads from the current column up to getICntColumn()-2. Example: 3
                            // columns on a fresh row writes pads for columns 0 and 1, so the
                            // control lands in column 2.
                            for(iCnt=iCurrentIndexColumn ;iCnt<=metaInfo.getICntColumn()-2;iCnt++){
                                strHTML.append("<td colSpan=2>&nbsp;</td>\n");
                            }
                            iCurrentIndexColumn = metaInfo.getICntColumn() - 1;
                        } else {
                            // Any other location flows into the next free column, opening a row
                            // only at a column boundary.
                            if(iCurrentIndexColumn % metaInfo.getICntColumn() == 0){
                                iCurrentIndexColumn = 0;
                                strHTML.append("<tr");
								if (chkDIVContinue){
									strHTML.append(" bgcolor='" + strInnerBoxBackColor + "'");
									strHTML.append(" id="+strPrefix+intDivTRCnt+" style='display:"+strDIVDefault+";'");
									strScriptDIV.append("   toggleDIVTR('" + (intDivTRCnt++) + "');\n");
								}
								strHTML.append(">\n");
							    strHTML.append(genBoxLine("L",0,1,chkDIVContinue,contentColor));
                            } 
                        }
                        // An MSScript LABEL token overrides the field description as the visible
                        // label and in validation messages.
                        strFieldLabelDesc = getLabel(strMFieldDesc,metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"));
                        strHTML.append("<td valign=top class='tdLabel' width=");
						strHTML.append(lableTDWidth);
						strHTML.append(" id='td"+strMFieldName+"Label'");
                        // The field comment becomes the label tooltip, tag-encoded so it cannot
                        // break the attribute.
                        strHTML.append(" title='"+Text.SCEnCode("TAG",metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldComment"))+"'>");
                        // MEssential holds two flags: character 0 for insert mode, character 1 for
                        // edit (bound) mode; "0" means optional (blue icon), anything else
                        // required (orange icon). A value shorter than needed throws
                        // StringIndexOutOfBoundsException, wrapped as biException.
                        if (metaInfo.isChkDataBind()){
                            if(strMEssential.substring(1,2).equals("0")){
                                strHTML.append("<img id='img"+strMFieldName+"' src='" + webroot + "/images/"+skin+"/icon/icon_blue.gif'>"+strFieldLabelDesc);
                                chkEssentialField = false;
                            }else {
                                strHTML.append("<img id='img"+strMFieldName+"' src='" + webroot + "/images/"+skin+"/icon/icon_org.gif'><font color='"+strLabelColor+"'>"+strFieldLabelDesc+"</font>");
                                chkEssentialField = true;
                            }
                        }else {
                            if(strMEssential.substring(0,1).equals("0")){
                                strHTML.append("<img id='img"+strMFieldName+"' src='" + webroot + "/images/"+skin+"/icon/icon_blue.gif'>"+strFieldLabelDesc);
                                chkEssentialField = false;
                            }else {
                                strHTML.append("<img id='img"+strMFieldName+"' src='" + webroot + "/images/"+skin+"/icon/icon_org.gif'><font color='"+strLabelColor+"'>"+strFieldLabelDesc+"</font>");
                                chkEssentialField = true;
                            }
                               
						}
						strHTML.append("</td>\n");
                        //Control Location에 따라 Content TD의 폭과 colSpan을 정한다.
						if (strMCtrlLocation.equals("A") && metaInfo.getICntColumn()>1){
							// A full-width "A" control spans the remaining cells. With 2 columns
							// its width is 261*2 + 111 = 633 and its colspan is 2*2 - 1 = 3; with
							// one column it keeps the normal width.
							strHTML.append("<td valign=top class='tdContent' width=");
							strHTML.append(contentTDWidth * 2 +lableTDWidth);
						}else{
							strHTML.append("<td valign=top class='tdContent' width=");
							strHTML.append(contentTDWidth);
						}
						if (strMCtrlLocation.equals("A")){
							strHTML.append(" colSpan="+((metaInfo.getICntColumn() * 2) -1));
						}
						strHTML.append(" id='td"+strMFieldName+"Control'");
						strHTML.append(">\n");
                    }
                    else{// MSCRIPT에 SPAN값이 들어있다면 Label 없이 필수여부만 정한다.
                        // Span-bound controls have no label cell, but the required flag still
                        // drives their validation.
                        if (metaInfo.isChkDataBind()){
                            if(strMEssential.substring(1,2).equals("0")){
                                chkEssentialField = false;
                            }else {
                                chkEssentialField = true;
                            }
                        }else {
                            if(strMEssential.substring(0,1).equals("0")){
                                chkEssentialField = false;
                            }else {
                                chkEssentialField = true;
                            }    
                        }
                    }

                    //Maximum Length값 세팅
                    String strMaxLength = metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MMaxLength");
                    // MMaxLength is passed to genClientScript, which adds a chkMaxLength keyup
                    // check whenever it is non-empty.
                    if (strMCtrlType.equals("text")){		//Text
                        //UniqueID 또는 생성된 ControlID 생성
                        strControlID=genControlID(strMCtrlType,strMFieldName,strMFieldUniqueID);
                        strFieldHTML.delete(0,strFieldHTML.length());
                        strFieldHTML.append("<input type=text ");
                        // For a code lookup the visible box is named View<id>, and the submitted
                        // code goes into the hidden <id> input added further down.
                        if(strMQueryType.equals("code")){
                            strFieldHTML.append(" name='View"+strControlID+"' id='View"+strControlID+"' ");
                        }else{
                            strFieldHTML.append(" name='" + strControlID + "'");
                        }
                        strFieldHTML.append(" style='width:"+metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCtrlWidth")+";");
                        strFieldHTML.append(" height:"+metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCtrlHeight")+";'");
                        // MEdit follows the same two-character insert/edit convention as
                        // MEssential; "0" in the active position makes the box read-only.
                        if((metaInfo.isChkDataBind() && metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEdit").substring(1,2).equals("0"))
                        || (!metaInfo.isChkDataBind() && metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEdit").substring(0,1).equals("0"))){
                            strFieldHTML.append(" readonly class=txtBasicDisabled");
                        }else{
                            strFieldHTML.append(" class=txtBasic");
                        }
                        //ClientScript
                        strFieldHTML.append(genClientScript(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCScript"),strMaxLength));
                        //ServerScript
                        if(metaInfo.isChkDataBind()){
                            genServerScript(metaInfo.getDsMeta().get(strMainDTName).getData(0,intRow-iCntPassed),metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"),true);
                        }else{
                            genServerScript("",metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"),false);
                        }
                        // Left buffer holds ALIGN style and SIZE attributes from the server
                        // script.
                        strFieldHTML.append(strServerScriptLeft.toString());
						if(metaInfo.getDtMetaConfig().getData(intRow,"MSScript").indexOf("METASQL") >= 0){
							tmpSqlInfo = getServerScriptValue(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"),"METASQL");
							if(!tmpSqlInfo.equals("")){
								String[] MetaSqlInfo = Text.split(tmpSqlInfo,'.');
								if((MetaSqlInfo.length > 1) && (MetaSqlInfo.length % 2 == 0)){
									strFieldHTML.append(" value='"+Text.SCEnCode("TAG", metaInfo.getDsMeta().get(MetaSqlInfo[0]).getData(0,MetaSqlInfo[1]))+"'");
								}
							} else {
								strFieldHTML.append(" value='"+Text.SCEnCode("TAG", strServerScriptMiddle.toString()) +"'");
							}
						} else {
							strFieldHTML.append(" value='"+Text.SCEnCode("TAG", strServerScriptMiddle.toString()) +"'");
						}
                        //스크립트에서 사용할 validate스크립트에 메타테이블 필드값 정보 저장
                        if(chkEssentialField){
                            // Required fields get a ChkEmpty check with mode 0 (text); every text
                            // field also gets ChkHtmlTag, and any failing check makes ItemValidChk
                            // return false.
                            strValidationScript.append("if(!ChkEmpty(document.forms['"+strPrefix+"']."+strControlID+ ", '" + strFieldLabelDesc + "', 0)) return false;\n");
                        }
                        strValidationScript.append("if(!ChkHtmlTag(document.forms['"+strPrefix+"']."+strControlID+ ", '" + strFieldLabelDesc + "', 0)) return false;\n");
                        strFieldHTML.append(" >\n");
						//메타테이블 버튼 추가
						if (!metaInfo.getDsMeta().get(strMetaConfigDTName).isNullData(intRow,"MButton")){       							
                            // Field-level buttons use the height overload, sized by MCtrlHeight.
                            strFieldHTML.append(genButtonInfo(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MButton"),metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCtrlHeight"),metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldUniqueID")));
						} 
                        //필드상수값 붙이기
                        strFieldHTML.append(strServerScriptRight.toString());

                        //code검색일 경우 REQUESTID(필드명)의 값을 설정하는 HIDDEN 추가
                        if(strMQueryType.equals("code")){
                            // The hidden code value comes from the bound column named
                            // MFieldDesc+"CODE", or from the HDEFAULT server-script token in
                            // insert mode.
                            if(metaInfo.isChkDataBind()){
                                strFieldHTML.append("<INPUT TYPE=\"HIDDEN\" NAME=\""+strControlID+"\" ID=\"" + strControlID + "\" value='"+Text.SCEnCode("TAG", metaInfo.getDsMeta().get(strMainDTName).getData(0,strMFieldDesc + "CODE")) +"'>");
                            }else{
                                strFieldHTML.append("<INPUT TYPE=\"HIDDEN\" NAME=\""+strControlID+"\" ID=\"" + strControlID + "\" value='"+Text.SCEnCode("TAG", getServerScriptValue(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"),"HDEFAULT")) +"'>");
                            }
                        }
                        //Content TD값 셋팅[SPAN]
                        setSpan(strHTML, strFieldHTML, strMSScript);
                    } else if (strMCtrlType.equals("password")){           //Password
                        //UniqueID 또는 생성된 ControlID 생성
                        strControlID=genControlID(strMCtrlType,strMFieldName,strMFieldUniqueID);
                        // Password input follows the same steps as text, differing only in its
                        // input type.
                        strFieldHTML.delete(0,strFieldHTML.length());
                        strFieldHTML.append("<input type=password ");
                        if(strMQueryType.equals("code")){
                            strFieldHTML.append(" name='View"+strControlID+"' id='View"+strControlID+"' ");
                        }else{
                            strFieldHTML.append(" name='" + strControlID + "'");
                        }
                        strFieldHTML.append(" style='width:"+metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCtrlWidth")+";");
                        strFieldHTML.append(" height:"+metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCtrlHeight")+";'");
                        if((metaInfo.isChkDataBind() && metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEdit").substring(1,2).equals("0"))
                        || (!metaInfo.isChkDataBind() && metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEdit").substring(0,1).equals("0"))){
                            strFieldHTML.append(" readonly class=txtBasicDisabled");
                        }else{
                            strFieldHTML.append(" class=txtBasic");
                        }
                        //ClientScript
                        strFieldHTML.append(genClientScript(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCScript"),strMaxLength));
                        //ServerScript
                        if(metaInfo.isChkDataBind()){
                            genServerScript(metaInfo.getDsMeta().get(strMainDTName).getData(0,intRow-iCntPassed),metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"),true);
                        }else{
                            genServerScript("",metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"),false);
                        }
                        strFieldHTML.append(strServerScriptLeft.toString());
						if(metaInfo.getDtMetaConfig().getData(intRow,"MSScript").indexOf("METASQL") >= 0){
							tmpSqlInfo = getServerScriptValue(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"),"METASQL");
							if(!tmpSqlInfo.equals("")){
								String[] MetaSqlInfo = Text.split(tmpSqlInfo,'.');
								if((MetaSqlInfo.length > 1) && (MetaSqlInfo.length % 2 == 0)){
									strFieldHTML.append(" value='"+Text.SCEnCode("TAG", metaInfo.getDsMeta().get(MetaSqlInfo[0]).getData(0,MetaSqlInfo[1]))+"'");
								}
							} else {
								strFieldHTML.append(" value='"+Text.SCEnCode("TAG", strServerScriptMiddle.toString()) +"'");
							}
						} else {
							strFieldHTML.append(" value='"+Text.SCEnCode("TAG", strServerScriptMiddle.toString()) +"'");
						}
						
						//스크립트에서 사용할 validate스크립트에 메타테이블 필드값 정보 저장
                        if(chkEssentialField){
                            strValidationScript.append("if(!ChkEmpty(document.forms['"+strPrefix+"']."+strControlID+ ", '" + strFieldLabelDesc + "', 0)) return false;\n");
                        }
                        strValidationScript.append("if(!ChkHtmlTag(document.forms['"+strPrefix+"']."+strControlID+ ", '" + strFieldLabelDesc + "', 0)) return false;\n");
                        strFieldHTML.append(" >\n");
                        //메타테이블 버튼 추가
                        if (!metaInfo.getDsMeta().get(strMetaConfigDTName).isNullData(intRow,"MButton")){
                            strFieldHTML.append(genButtonInfo(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MButton"),metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCtrlHeight"),metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldUniqueID")));
                        } 
                        //필드상수값 붙이기
                        strFieldHTML.append(strServerScriptRight.toString());
                        
                        //code검색일 경우 REQUESTID(필드명)의 값을 설정하는 HIDDEN 추가
                        if(strMQueryType.equals("code")){
                            if(metaInfo.isChkDataBind()){
                                strFieldHTML.append("<INPUT TYPE=\"HIDDEN\" NAME=\""+strControlID+"\" ID=\"" + strControlID + "\" value='"+Text.SCEnCode("TAG", metaInfo.getDsMeta().get(strMainDTName).getData(0,strMFieldDesc + "CODE")) +"'>");
                            }
                            else{
                                strFieldHTML.append("<INPUT TYPE=\"HIDDEN\" NAME=\""+strControlID+"\" ID=\"" + strControlID + "\" value='"+Text.SCEnCode("TAG", getServerScriptValue(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"),"HDEFAULT")) +"'>");
                            }
                        }
                        //Content TD값 셋팅[SPAN]
                        setSpan(strHTML, strFieldHTML, strMSScript);
                    } else if(strMCtrlType.equals("multitext")){  //MultiText
                        //UniqueID 또는 생성된 ControlID 생성
                        strControlID=genControlID(strMCtrlType,strMFieldName,strMFieldUniqueID);
                        // For a textarea the value goes between the tags instead of into a value
                        // attribute, so it is appended after ">" below.
                        strFieldHTML.delete(0,strFieldHTML.length());
                        strFieldHTML.append("<textarea ");
                        strFieldHTML.append(" name='" + strControlID + "'");
                        strFieldHTML.append(" style='width:"+metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCtrlWidth")+";");
                        strFieldHTML.append(" height:"+metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCtrlHeight")+";'");
                        if((metaInfo.isChkDataBind() && metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEdit").substring(1,2).equals("0"))
                        || (!metaInfo.isChkDataBind() && metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEdit").substring(0,1).equals("0"))){
                            strFieldHTML.append(" readonly class=txtMultiDisabled");
                        }else{
                            strFieldHTML.append(" class=txtMulti");
                        }
                        //ClientScript
                        strFieldHTML.append(genClientScript(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCScript"),strMaxLength));
                        //ServerScript
                        if(metaInfo.isChkDataBind()){
                            genServerScript(metaInfo.getDsMeta().get(strMainDTName).getData(0,intRow-iCntPassed),metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"),true);
                        }else{
                            genServerScript("",metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"),false);
                        }
                        strFieldHTML.append(strServerScriptLeft.toString());

                        //스크립트에서 사용할 validate스크립트에 메타테이블 필드값 정보 저장
                        if(chkEssentialField){
                            strValidationScript.append("if(!ChkEmpty(document.forms['"+strPrefix+"']."+strControlID+ ", '" + strFieldLabelDesc + "', 0)) return false;\n");
                        }
                        strValidationScript.append("if(!ChkHtmlTag(document.forms['"+strPrefix+"']."+strControlID+ ", '" + strFieldLabelDesc + "', 0)) return false;\n");
                        strFieldHTML.append(">");
						// Same METASQL lookup as for text inputs, but the encoded value becomes
						// the textarea body.
						if(metaInfo.getDtMetaConfig().getData(intRow,"MSScript").indexOf("METASQL") >= 0){
							tmpSqlInfo = getServerScriptValue(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"),"METASQL");
							if(!tmpSqlInfo.equals("")){
								String[] MetaSqlInfo = Text.split(tmpSqlInfo,'.');
								if((MetaSqlInfo.length > 1) && (MetaSqlInfo.length % 2 == 0)){
									strFieldHTML.append(Text.SCEnCode("TAG", metaInfo.getDsMeta().get(MetaSqlInfo[0]).getData(0,MetaSqlInfo[1])));
								}
							} else {
								strFieldHTML.append(Text.SCEnCode("TAG", strServerScriptMiddle.toString()));
							}
						} else {
							strFieldHTML.append(Text.SCEnCode("TAG", strServerScriptMiddle.toString()));
						}
                        strFieldHTML.append("</textarea>\n");
                        //메타테이블 버튼 추가
                        if (!metaInfo.getDsMeta().get(strMetaConfigDTName).isNullData(intRow,"MButton")){
							strFieldHTML.append(genButtonInfo(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MButton"),metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCtrlHeight"),metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldUniqueID")));
                        } 
                        //필드상수값 붙이기
                        strFieldHTML.append(strServerScriptRight.toString());
                        //Content TD값 셋팅[SPAN]
                        setSpan(strHTML, strFieldHTML, strMSScript);
                    } else if(strMCtrlType.equals("fileupload")){ 
                        //UniqueID 또는 생성된 ControlID 생성
                        strControlID=genControlID(strMCtrlType,strMFieldName,strMFieldUniqueID);
                        // The upload button is a JButtonC call to goFileUpload with this control
                        // ID; it is included only when the field is editable.
                        String fileuploadbutton = "<SCRIPT LANGUAGE='JavaScript'>JButtonC('...',\"goFileUpload('"+ strControlID +"')\",'23',true);</SCRIPT>";
                        String view_button = "";
                        strFieldHTML.delete(0,strFieldHTML.length());
                        strFieldHTML.append("<input type=text ");
                        strFieldHTML.append(" name='" + strControlID + "'");
                        strFieldHTML.append(" style='width:"+metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCtrlWidth")+";");
                        strFieldHTML.append(" height:"+metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCtrlHeight")+";'");
                        // The path box is always read-only; it changes only through the upload
                        // button or the double-click ClearValue handler.
                        strFieldHTML.append(" readonly class=txtBasicDisabled");
                        if((metaInfo.isChkDataBind() && metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEdit").substring(1,2).equals("0"))
                        || (!metaInfo.isChkDataBind() && metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEdit").substring(0,1).equals("0"))){
							view_button = "";
					    }else{
						    view_button = fileuploadbutton;
					    } 
                        //ClientScript
                        strFieldHTML.append(genClientScript(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCScript"),""));
                        //ServerScript
                        if(metaInfo.isChkDataBind()){
                            genServerScript(metaInfo.getDsMeta().get(strMainDTName).getData(0,intRow-iCntPassed),metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"),true);
                        }else{
                            genServerScript("",metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"),false);
                        }
                        strFieldHTML.append(strServerScriptLeft.toString());
                        strFieldHTML.append(" value='"+Text.SCEnCode("TAG", strServerScriptMiddle.toString()) +"'");
                        
                        //스크립트에서 사용할 validate스크립트에 메타테이블 필드값 정보 저장
                        if(chkEssentialField){
                            strValidationScript.append("if(!ChkEmpty(document.forms['"+strPrefix+"']."+strControlID+ ", '" + strFieldLabelDesc + "', 0)) return false;\n");
                        }
                        strValidationScript.append("if(!ChkHtmlTag(document.forms['"+strPrefix+"']."+strControlID+ ", '" + strFieldLabelDesc + "', 0)) return false;\n");
                        // The upload button script follows the closing ">" of the input, so it
                        // renders right after the box.
                        strFieldHTML.append(" ondblclick=\"ClearValue('"+strControlID+"')\" >"+view_button+"\n");
                        //메타테이블 버튼 추가
                        if (!metaInfo.getDsMeta().get(strMetaConfigDTName).isNullData(intRow,"MButton")){
							strFieldHTML.append(genButtonInfo(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MButton"),metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCtrlHeight"),metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldUniqueID")));
                        } 
                        //필드상수값 붙이기
                        strFieldHTML.append(strServerScriptRight.toString());
                        //Content TD값 셋팅[SPAN]
                        setSpan(strHTML, strFieldHTML, strMSScript);
                    } else if(strMCtrlType.equals("postno")){
                        //UniqueID 또는 생성된 ControlID 생성
                        strControlID=genControlID(strMCtrlType,strMFieldName,strMFieldUniqueID);
                        // Postal-number box: a plain text input with no code lookup and no METASQL
                        // value.
                        strFieldHTML.delete(0,strFieldHTML.length());
                        strFieldHTML.append("<input type=text ");
                        strFieldHTML.append(" name='" + strControlID + "'");
                        strFieldHTML.append(" style='width:"+metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCtrlWidth")+";");
                        strFieldHTML.append(" height:"+metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCtrlHeight")+";'");
                        if((metaInfo.isChkDataBind() && metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEdit").substring(1,2).equals("0"))
                        || (!metaInfo.isChkDataBind() && metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEdit").substring(0,1).equals("0"))){
                            strFieldHTML.append(" readonly class=txtBasicDisabled");
                        }else{
                            strFieldHTML.append(" class=txtBasic");
                        }
                        //ClientScript
                        strFieldHTML.append(genClientScript(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCScript"),strMaxLength));
                        //ServerScript
                        if(metaInfo.isChkDataBind()){
                            genServerScript(metaInfo.getDsMeta().get(strMainDTName).getData(0,intRow-iCntPassed),metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"),true);
                        }else{
                            genServerScript("",metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"),false);
                        }
                        strFieldHTML.append(strServerScriptLeft.toString());
                        strFieldHTML.append(" value='"+Text.SCEnCode("TAG", strServerScriptMiddle.toString()) +"'");
                        
                        //스크립트에서 사용할 validate스크립트에 메타테이블 필드값 정보 저장
                        if(chkEssentialField){
                            strValidationScript.append("if(!ChkEmpty(document.forms['"+strPrefix+"']."+strControlID+ ", '" + strFieldLabelDesc + "', 0)) return false;\n");
                        }
                        strValidationScript.append("if(!ChkHtmlTag(document.forms['"+strPrefix+"']."+strControlID+ ", '" + strFieldLabelDesc + "', 0)) return false;\n");
                        strFieldHTML.append(" >\n");
                        //메타테이블 버튼 추가
                        if (!metaInfo.getDsMeta().get(strMetaConfigDTName).isNullData(intRow,"MButton")){
							strFieldHTML.append(genButtonInfo(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MButton"),metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCtrlHeight"),metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldUniqueID")));
                        } 
                        //필드상수값 붙이기
                        strFieldHTML.append(strServerScriptRight.toString());
                        //Content TD값 셋팅[SPAN]
                        setSpan(strHTML, strFieldHTML, strMSScript);
                    } else if(strMCtrlType.equals("combo")){       			//Combo	
                        //SIZE값이 있는 LIST BOX의 경우 task할 때 hidden값이 날라가지 않도록
                        strHiddenValue="";
                        // combo_flag false marks a list box (MSScript has SIZE): it gets no empty
                        // first option and uses the list-box disabled style.
                        boolean combo_flag=true;
                        
                        if(Text.NullToTrim(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript")).indexOf("SIZE")>-1){
                            combo_flag=false;
                        }
                        
                        //UniqueID 또는 생성된 ControlID 생성
                        strControlID=genControlID(strMCtrlType,strMFieldName,strMFieldUniqueID);
                        strFieldHTML.delete(0,strFieldHTML.length());
                        strFieldHTML.append("<select ");
                        //SIZE값이 있을 경우(listbox case)Hidden으로 처리한다.
                        if(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript").toUpperCase().indexOf("SIZE")>=0){
                            // A list box is submitted through the hidden input added at the end,
                            // so the select itself is named View<id>.
                            strFieldHTML.append(" name='View" + strControlID + "'");
                        }else{
                            strFieldHTML.append(" name='" + strControlID + "'");
                        }
                        if(metaInfo.isChkDataBind()){
                            // VAL carries the bound raw value on the select element for
                            // client-side use; in insert mode the default is written to VAL
                            // instead.
                            strFieldHTML.append(" VAL='"+Text.SCEnCode("TAG", metaInfo.getDsMeta().get(strMainDTName).getData(0,intRow-iCntPassed))+"'");
                        }
                        strFieldHTML.append(" style='width:"+metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCtrlWidth")+";'");
                        //ClientScript
                        strFieldHTML.append(genClientScript(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCScript"),""));
                        //ServerScript
                        if(metaInfo.isChkDataBind()){
                            genServerScript(metaInfo.getDsMeta().get(strMainDTName).getData(0,intRow-iCntPassed),metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"),true);
                        }else{
                            genServerScript("",metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"),false);
                            strFieldHTML.append(" VAL='"+Text.SCEnCode("TAG", strServerScriptMiddle.toString())+"'");
                        }
                        strFieldHTML.append(strServerScriptLeft.toString());
                        
                        // Read-only combos are disabled; ItemValidChk re-enables every select
                        // before submit because disabled controls are left out of form submission.
                        if((metaInfo.isChkDataBind() && metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEdit").substring(1,2).equals("0"))
                        || (!metaInfo.isChkDataBind() && metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEdit").substring(0,1).equals("0"))){
                            if(combo_flag)
                                strFieldHTML.append(" disabled class=cmbBasicDisabled");
                            else
                                strFieldHTML.append(" disabled class=cmblistBasicDisabled");
                        }else{
                            strFieldHTML.append(" class=cmbBasic");
                        }
                        strFieldHTML.append(" >");

                        //[SELECT] 데이터 바인딩
                        //콤보박스 텍스트 설정
                        String comboText =Html.getDicMessage("LBL_CMBTXT","선택안됨");
                        // The empty first option uses dictionary text unless COMBOTEXT sets it;
                        // COMBOTEXT "false" suppresses the empty option.
                        if (combo_flag){
                            //COMBOTEXT가 있으면 그 값을 새로 설정한다. false이면 빈 option을 만들지 않는다.
                            if(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript").indexOf("COMBOTEXT") >= 0) {
                                comboText=getServerScriptValue(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"),"COMBOTEXT");
                            }
                            if(!comboText.equals("false")) {
                                strFieldHTML.append("<option value=''>"+comboText+"</option>");
                            }
                        }								
                        // Options come from the dataset named by MFieldDesc: column 0 is the value
                        // and column 1 the text, and rows with either column null are skipped.
                        if(strMQueryType.equals("code") || strMQueryType.equals("acode")){
                            for(int iCnt=0;iCnt<metaInfo.getDsMeta().get(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldDesc")).getRowCount();iCnt++){								
                                if(!metaInfo.getDsMeta().get(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldDesc")).isNullData(iCnt,0) && !metaInfo.getDsMeta().get(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldDesc")).isNullData(iCnt,1)){
                                    strFieldHTML.append("<option value='"+Text.SCEnCode("TAG", metaInfo.getDsMeta().get(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldDesc")).getData(iCnt,0))+"'>"+metaInfo.getDsMeta().get(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldDesc")).getData(iCnt,1)+"</option>");
                                    strHiddenValue += "," + metaInfo.getDsMeta().get(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldDesc")).getData(iCnt,0);
                                }
                            }
                        }else if(strMQueryType.equals("text") && metaInfo.isChkDataBind() ){
                            // For a bound text-type combo the stored value is split on the SPLIT
                            // character, so "a;b" with SPLIT† ; gives two options; the MSScript
                            // must contain a SPLIT token for getSplitStr.
                            char strSplit=getSplitStr(strMSScript);
                            String[] tmpCode = Text.split(metaInfo.getDsMeta().get(strMainDTName).getData(0,intRow-iCntPassed),strSplit);
                            if(metaInfo.getDsMeta().get(strMainDTName).getData(0,intRow-iCntPassed)!=null && !metaInfo.getDsMeta().get(strMainDTName).getData(0,intRow-iCntPassed).trim().equals("")){
                                for(int iCnt=0;iCnt<tmpCode.length;iCnt++){
                                    strFieldHTML.append("<option value='" + Text.SCEnCode("TAG", tmpCode[iCnt]) + "'>" + tmpCode[iCnt] + "</option>");
                                    strHiddenValue += "," + tmpCode[iCnt];
                                }
                            }				
                        }
                        // Drops the leading comma left by the loops: ",a,b" becomes "a,b".
                        if(!strHiddenValue.equals("")){
                            strHiddenValue=strHiddenValue.substring(1);
                        }			
                        // The client loop selects the option whose value equals the server-script
                        // value, since the options are rendered without a selected flag.
                        if(strMQueryType.equals("code") || strMQueryType.equals("acode")){	
                            strDefaultValueSetupScript.append("\tfor(var i=0;i<document.forms['"+strPrefix+"']."+strControlID+".length;i++){\n");
                            strDefaultValueSetupScript.append("\t\tif(document.forms['"+strPrefix+"']."+strControlID+".options[i].value=='"+Text.SCEnCode("TAG", strServerScriptMiddle.toString())+"'){\n");
                            strDefaultValueSetupScript.append("\t\t\tdocument.forms['"+strPrefix+"']."+strControlID+".options[i].selected=true;\n");
                            strDefaultValueSetupScript.append("\t\t}\n");
                            strDefaultValueSetupScript.append("\t}\n");
                        }
                            
                        //스크립트에서 사용할 validate스크립트에 메타테이블 필드값 정보 저장
                        if(chkEssentialField){
                            //SIZE값이 있을 경우는 리스트박스이므로 필수값이라도 값이 없다는 것을 알려야 한다.
                            if(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript").toUpperCase().indexOf("SIZE")>=0){
                                // A list box is checked with mode 0 and a drop-down with mode 1,
                                // the same distinction genClientScript uses for chkEmpty.
                                strValidationScript.append("if(!ChkEmpty(document.forms['"+strPrefix+"']."+strControlID+ ", '" + strFieldLabelDesc + "', 0)) return false;\n");
                            }
                            else{
                                strValidationScript.append("if(!ChkEmpty(document.forms['"+strPrefix+"']."+strControlID+ ", '" + strFieldLabelDesc + "', 1)) return false;\n");
                            }
                        }
                            
                        strFieldHTML.append(" </select>\n");
                            
                        //메타테이블 버튼 추가
                        if (!metaInfo.getDsMeta().get(strMetaConfigDTName).isNullData(intRow,"MButton")){
							strFieldHTML.append(genButtonInfo(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MButton"),metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCtrlHeight"),metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldUniqueID")));
                        } 
                        //필드상수값 붙이기
                        strFieldHTML.append(strServerScriptRight.toString());
                            
                        //SIZE값이 있을 경우(listbox case)Hidden으로 처리한다.
                        if(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript").toUpperCase().indexOf("SIZE")>=0){
                            // Holds every listed option value joined by commas, the value
                            // submitted for a list box.
                            strFieldHTML.append("<INPUT TYPE=\"HIDDEN\" NAME=\""+strControlID+"\" ID=\""+strControlID+"\" value='"+Text.SCEnCode("TAG", strHiddenValue)+"'>");
                        }
                        //Content TD값 셋팅[SPAN]
                        setSpan(strHTML, strFieldHTML, strMSScript);
                    } else if(strMCtrlType.equals("checkbox")){    //Check Box
                        //UniqueID 또는 생성된 ControlID 생성
                        strControlID=genControlID(strMCtrlType,strMFieldName,strMFieldUniqueID);
                        // Checkbox value and checked state come from the server script:
                        // CHECKBOXVALUE sets strServerScriptMiddle, so CHECKBOXVALUE†Y with stored
                        // "Y" renders value='Y' checked.
                        strFieldHTML.delete(0,strFieldHTML.length());
                        strFieldHTML.append("<input type=checkbox ");
                        strFieldHTML.append(" name='" + strControlID + "'");
                        //ClientScript
                        strFieldHTML.append(genClientScript(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCScript"),""));
                        //ServerScript
                        if(metaInfo.isChkDataBind()){
                            genServerScript(metaInfo.getDsMeta().get(strMainDTName).getData(0,intRow-iCntPassed),metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"),true);
                            if(metaInfo.getDsMeta().get(strMainDTName).getData(0,intRow-iCntPassed).equals(strServerScriptMiddle.toString()))
                            {
                                strFieldHTML.append(" value='"+Text.SCEnCode("TAG", strServerScriptMiddle.toString())+"'");
                                strFieldHTML.append(" checked");
                            }
                            else{
                                // An empty server-script value defaults the checkbox value to '1'.
                                if(strServerScriptMiddle.toString().equals("")){
                                    strFieldHTML.append(" value='1'");
                                }
                                else{
                                    strFieldHTML.append(" value='"+Text.SCEnCode("TAG", strServerScriptMiddle.toString())+"'");
                                }    
                            }
                        }else{
                            genServerScript("",metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"),false);
                            // In insert mode the box starts checked only when the default is
                            // exactly "1".
                            if(strServerScriptMiddle.toString().equals("1")){
                                strFieldHTML.append(" value='1'");
                                strFieldHTML.append(" checked");
                            }
                        } 
                        strFieldHTML.append(strServerScriptLeft.toString());
                        if((metaInfo.isChkDataBind() && metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEdit").substring(1,2).equals("0"))
                        || (!metaInfo.isChkDataBind() && metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEdit").substring(0,1).equals("0"))){
                            strFieldHTML.append(" disabled");
                        }
                        //스크립트에서 사용할 validate스크립트에 메타테이블 필드값 정보 저장
                        if(chkEssentialField){
                            // Checkbox validation uses mode 1.
                            strValidationScript.append("if(!ChkEmpty(document.forms['"+strPrefix+"']."+strControlID+ ", '" + strFieldLabelDesc + "', 1)) return false;\n");
                        }
                        strFieldHTML.append(">");
                        //메타테이블 버튼 추가
                        if (!metaInfo.getDsMeta().get(strMetaConfigDTName).isNullData(intRow,"MButton")){
							strFieldHTML.append(genButtonInfo(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MButton"),metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCtrlHeight"),metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldUniqueID")));
                        } 
                        //필드상수값 붙이기
                        strFieldHTML.append(strServerScriptRight.toString());
                        //Content TD값 셋팅[SPAN]
                        setSpan(strHTML, strFieldHTML, strMSScript);
                    } else if(strMCtrlType.equals("radio")){       //Radio
                        //UniqueID 또는 생성된 ControlID 생성
                        strControlID=genControlID(strMCtrlType,strMFieldName,strMFieldUniqueID);
                        // Each radio option is written and passed through setSpan on its own,
                        // inside a span named span<id>, and the buffer is cleared after each one.
                        strFieldHTML.delete(0,strFieldHTML.length());
                        //ServerScript
                        if(metaInfo.isChkDataBind()){
                            genServerScript(metaInfo.getDsMeta().get(strMainDTName).getData(0,intRow-iCntPassed),metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"),true);
                        }else{
                            genServerScript("",metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"),false);
                        } 
                        //span처리를 한다.
                        strHTML.append("<span id='span"+strControlID+"' style='height:"+metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCtrlHeight")+"' >");
                        // Options come from the dataset named by MFieldDesc; the option whose code
                        // equals the server-script value is checked.
                        for(int iCnt=0;iCnt<metaInfo.getDsMeta().get(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldDesc")).getRowCount();iCnt++){
                            if(!metaInfo.getDsMeta().get(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldDesc")).isNullData(iCnt,0) && !metaInfo.getDsMeta().get(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldDesc")).isNullData(iCnt,1)){
                                strFieldHTML.append("<input type=radio ");
                                strFieldHTML.append(" name='" + strControlID + "'");
                                strFieldHTML.append(" value='"+Text.SCEnCode("TAG", metaInfo.getDsMeta().get(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldDesc")).getData(iCnt,0)) +"'");
                                if((metaInfo.isChkDataBind() && metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEdit").substring(1,2).equals("0"))
                                || (!metaInfo.isChkDataBind() && metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEdit").substring(0,1).equals("0"))){
                                    strFieldHTML.append(" disabled");
                                }
                                strFieldHTML.append(strServerScriptLeft.toString());
                                if (metaInfo.getDsMeta().get(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldDesc")).getData(iCnt,0).equals(strServerScriptMiddle.toString())){
                                    strFieldHTML.append(" checked");
                                }
                                //ClientScript
                                strFieldHTML.append(genClientScript(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCScript"),""));
        
                                strFieldHTML.append(">");
                                strFieldHTML.append(metaInfo.getDsMeta().get(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldDesc")).getData(iCnt,1));
                                setSpan(strHTML, strFieldHTML, strMSScript);
                                strFieldHTML.delete(0,strFieldHTML.length());
                            }
                        } 
                        strHTML.append("</span>");
                        //메타테이블 버튼 추가
                        if (!metaInfo.getDsMeta().get(strMetaConfigDTName).isNullData(intRow,"MButton")){
                            // Radio buttons are appended after the span directly to the page HTML,
                            // not through setSpan.
                            strHTML.append(genButtonInfo(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MButton"),metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCtrlHeight"),metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldUniqueID")));
                        }
                        //스크립트에서 사용할 validate스크립트에 메타테이블 필드값 정보 저장
                        if(chkEssentialField){ 
                            // Radio validation uses mode 2.
                            strValidationScript.append("if(!ChkEmpty(document.forms['"+strPrefix+"']."+strControlID+ ", '" + strFieldLabelDesc + "', 2)) return false;\n");
                        } 
					} else if(strMCtrlType.equals("replace") && strMEtcInfo1.equals("cell")){
						// A replacement cell consumes no data column; its content fills the
						// label/content cell opened above.
						iCntPassed++;/// “화면설정”에서 “상세화면콘트롤타입”이 “사용자OBJ(replace)”이고 “콤마분리값1”이 콘트롤인 경우
						strFieldHTML.delete(0,strFieldHTML.length());
						// 콤마분리값2의 타입이 class인경우
						if (strMEtcInfo2.equals("class"))
						{
							strMEtcInfo4 = Html.replaceSessionValue(strMEtcInfo4,session);
							strMEtcInfo4 = Html.replaceRequestValue(strMEtcInfo4,rParam);
							
							// 콤마분리값3(class명)에 정의된 사용자 Class 의 결과를 화면에 바인딩
							strHTML.append(getUserClassResult(strMEtcInfo3,strMEtcInfo4));
						} else
						{
							// 콤마분리값2에 정의된 내용을 화면에 바인딩
							strHTML.append(strMEtcInfo2);
						}
					}
					//Control Local[SPAN]
					if(strMSScript.indexOf("SPAN†")<0){
                        // Closes the content cell and advances the column: "L" leaves it at 1, "R"
                        // and "A" fill the row, anything else moves one cell right.
                        strHTML.append("</td>\n");
						if (strMCtrlLocation.equals("L"))
						{
							iCurrentIndexColumn = 1;
						}
                        else if(strMCtrlLocation.equals("R")){
                            iCurrentIndexColumn = metaInfo.getICntColumn(); //해당 라인의 끝을 위한 처리
                        }
						else if(strMCtrlLocation.equals("A")){
						    iCurrentIndexColumn = metaInfo.getICntColumn();
						}
						else{
                            iCurrentIndexColumn++; //다음 셀 위치로 이동
                        }
						// The row closes when it is full or when this is the last config row, so
						// the final row is not left open.
						if(iCurrentIndexColumn % metaInfo.getICntColumn() == 0 || intRow == (intRowCount - 1)){
                            strHTML.append(genBoxLine("R",0,1,chkDIVContinue,contentColor));
                            strHTML.append("   </tr>\n");
                        }
                    }
                }
            }
            
            strHTML.append("                   </table>\n");
            strHTML.append("                   <div style='font-size:1px;height:10px;'></div>\n");
            strHTML.append("                </td>\n");
            strHTML.append("                <td style=width:2px;></td>\n");
            strHTML.append("            </tr>\n");
            strHTML.append("            </table>\n");
            strHTML.append("        </td>\n");
            strHTML.append("    </tr>\n");
            strHTML.append("    </table>\n");
            strHTML.append("</div>\n");
            // The bottom bar combines the collected other buttons with the register/update/delete
            // buttons allowed by the meta row and permissions.
            strHTML.append(genInputMenuButton(metaInfo.getDtMetaProID(),metaInfo.getStrProID(),metaInfo.isChkDataBind(),metaInfo.getStrWhere(),strHTMLOtherButton.toString(),authinfo,btnExist));
            // Hidden meta fields listing every config row, read by the generated <prefix>_init
            // function.
            strHTML.append(genButtonEventInfoInputPage(metaInfo.getDsMeta().get(strMetaConfigDTName)));
            strHTML.append("<script>\n");
            // toggleDIVSection(n) runs the case built in strScriptDIV for section n, flipping its
            // header and each of its rows.
            strHTML.append("function toggleDIVSection(intDivID){\n");
            strHTML.append("   switch(intDivID){\n");
            strHTML.append(strScriptDIV.toString());
            strHTML.append("   }\n");
			strHTML.append("}\n");
			strHTML.append("function toggleDIVTR(strDIVTR){\n");
            // Rows are looked up by prefix+number; a row whose DISPLAY attribute is 'DISABLED' is
            // never toggled.
            strHTML.append("   var obj = document.all['"+strPrefix+"'+strDIVTR];\n");
			strHTML.append("   var chkSet=true;\n");
			strHTML.append("   if (obj.DISPLAY){\n");
			strHTML.append("   \tif (obj.DISPLAY=='DISABLED') chkSet=false;\n");
			strHTML.append("   }\n");
			strHTML.append("   if (chkSet){\n");
			strHTML.append("   \tif (obj.style.display=='none'){\n");
			strHTML.append("      \tobj.style.display='';\n");
			strHTML.append("   \t}\n");
			strHTML.append("   \telse{\n");
			strHTML.append("      \tobj.style.display='none';\n");
			strHTML.append("   \t}\n");
			strHTML.append("   }\n");
			strHTML.append("}\n");			
	 		strHTML.append("function toggleDIVTB(strDIVCNT){\n");
            strHTML.append(" var obj = new Array(2);\n");
            strHTML.append(" var img = new Array(2);\n");
			strHTML.append(" var hideline;\n");
			// With several sections the ids repeat, so document.all returns collections indexed by
			// section; with one section the element itself is used.
			strHTML.append(" if(document.all.div_top1.length){\n");
			strHTML.append(" \tobj[0] = document.all.div_top1[strDIVCNT];\n");
			strHTML.append(" \tobj[1] = document.all.div_bottom[strDIVCNT];\n");
			strHTML.append(" \timg[0] = document.all.div_tab1[strDIVCNT];\n");
			strHTML.append(" \timg[1] = document.all.div_tab2[strDIVCNT];\n");
			strHTML.append(" }\n");
			strHTML.append(" else{\n");
			strHTML.append(" \tobj[0] = document.all.div_top1;\n");
			strHTML.append(" \tobj[1] = document.all.div_bottom;\n");
			strHTML.append(" \timg[0] = document.all.div_tab1;\n");
			strHTML.append(" \timg[1] = document.all.div_tab2;\n");
			strHTML.append(" }\n");
            strHTML.append(" hideline = document.all['div_hideline'+strDIVCNT];\n");
            strHTML.append("   for (i=0;i<obj.length;i++){\n");
            strHTML.append("      if (obj[i].style.display=='none'){\n");
            strHTML.append("         obj[i].style.display='';\n");
            strHTML.append("      }\n");
            strHTML.append("      else{\n");
            strHTML.append("         obj[i].style.display='none';\n");
            strHTML.append("      }\n");
            strHTML.append("   }\n");
            // Swaps each tab image's src and act attributes, switching between the open and closed
            // images.
            strHTML.append("   for (i=0;i<img.length;i++){\n");
            strHTML.append("         tempimgsrc = img[i].src;\n");
            strHTML.append("         img[i].src = img[i].act;\n");
            strHTML.append("         img[i].act = tempimgsrc;\n");
            strHTML.append("   }\n");
            // Every header cell of the section carries the same div_hideline id, so all their
            // bottom borders flip together.
            strHTML.append("   for(i=0;i<hideline.length;i++){\n");
			strHTML.append("       if(hideline[i].style.borderBottom == 'medium none') {\n");
			strHTML.append("           hideline[i].style.borderBottom = '1px solid #a5a5a5';\n");
			strHTML.append("       } else {\n");
			strHTML.append("           hideline[i].style.borderBottom = 'medium none';\n");
			strHTML.append("       }\n");
            strHTML.append("   }\n");
            strHTML.append("}\n");
            strHTML.append("</script>\n");
            strHTML.append("        </TD>\n");
            strHTML.append("    </TR>\n");
            strHTML.append("</TABLE>\n");
            /* ItemValCheck생성부분 */
			strValidationScript1.append("<script language='javascript'>\n");

			
            strValidationScript1.append(" function "+strPrefix+"_ItemValidChk(){ \n");
			// Validation refuses to pass until the document has finished loading.
			strValidationScript1.append(" if (document.readyState!='complete'){\n");
			strValidationScript1.append("    return false;\n");
			strValidationScript1.append("  }\n");
            // The page must define <prefix>_PreItemValidChk and <prefix>_AddItemValidChk, since
            // both are called unconditionally around the generated checks.
            strValidationScript1.append(" if(!"+strPrefix+"_PreItemValidChk()){ return false };\n");
            strValidationScript1.append(strValidationScript.toString()+"\n");
            strValidationScript1.append(" \n");
            strValidationScript1.append(" if(!"+strPrefix+"_AddItemValidChk()){ return false };\n");
            strValidationScript1.append(" //DropDownList의 Disabled 속성 False\n");
            // Disabled selects are not submitted with a form, so all of them are re-enabled once
            // validation passes.
            strValidationScript1.append(" var cmbTag = document.all.tags('select'); \n");
            strValidationScript1.append(" for(var i=0; i<cmbTag.length;i++) \n");
            strValidationScript1.append("     cmbTag(i).disabled=false; \n");
            strValidationScript1.append(" return true; \n");
            strValidationScript1.append(" } \n");
            // Combo default-selection loops and BODYEND snippets run at top level of this script
            // block, so they execute while the page loads.
            strValidationScript1.append(strDefaultValueSetupScript.toString()+"\n");
            strValidationScript1.append(strBodyEndScript.toString()+"\n");
            strValidationScript1.append("</script>\n");
            strHTML.append(strValidationScript1.toString());
            // Emits the right-click menu collected from rightmenu rows, if any.
            strHTML.append(Html.genCompletedRightMouseMenu(metaInfo.getStrProID(),strRightMouseScript.toString(),chkExistRightMouseMenu, skin,webroot));
            
            strHTML.append("          </td>\n");
            strHTML.append("        </tr>\n");
            strHTML.append("      </table>\n");			
            // These hidden fields are filled by the register/update/delete click scripts before
            // Register(), Update() or Delete() is called.
            strHTML.append("<input type=hidden name=mTable value=''>\n");
            strHTML.append("<input type=hidden name=mField value=''>\n");
            strHTML.append("<input type=hidden name=mValue value=''>\n");
            strHTML.append("<input type=hidden name=mWhere value=''>\n");
            strHTML.append("<input type=hidden name=mType value=''>\n");
            // Key code and Param are tag-encoded because they echo caller-supplied values into
            // attributes.
            strHTML.append("<input type=hidden name=KeyCode value=\"" + Text.SCEnCode("TAG", Text.NullToTrim(metaInfo.getKeyCode())) + "\">\n");
            strHTML.append("<input type=hidden name=Param value=\"" + Text.SCEnCode("TAG", Text.NullToTrim(rParam.getProperty("Param"))) + "\">\n");
            strHTML.append("<input type=hidden name=ProID value=\"" + Text.NullToTrim(metaInfo.getStrProID()) + "\">\n");
            strHTML.append("<input type=hidden name=mMTable value=''>\n");
            strHTML.append("<input type=hidden name=mMField value=''>\n");
            strHTML.append("<input type=hidden name=mMValue value=''>\n");
            strHTML.append("<input type=hidden name=mMSvrScript value=''>\n");
            strHTML.append("</form>\n");
			
		} catch (Exception ex){			
			// Every failure, including unchecked ones, is rethrown as biException tagged with this
			// method.
			throw new biException(METHOD_NAME, ex);			
		} finally {
			// The timing entry is logged whether the build succeeded or failed.
			clsTimeTraceLogMgr.regTTLog(dTTLStartTime,METHOD_NAME);
		}
                
        //html내의 치환처리[SPAN, COLUMN(Modify)] 
        Html.replaceSpanValue(strHTML,pSpan);
        if(metaInfo.isChkDataBind()){        
        // Column placeholders are filled from bound row 0 only in edit mode; request placeholders
        // are replaced on the merged result last.
        Html.replaceColumnValue(strHTML,metaInfo.getDsMeta().get(strMainDTName).getRow(0));
        }    
        //merging이끝난 html내에서의 치환
        return Html.replaceRequestValue(strHTML.toString(),metaInfo);		
	}
	//필드DESC와 속성값을 받아 Control명을 생성한다
	private String genControlID(String strCtrlType,String strFieldName,String strFieldUniqueID) throws biException{
		// A non-empty unique ID is returned unchanged; otherwise spaces and hyphens in the field
		// name become underscores and a type prefix is added, so field "user name" of type text
		// becomes "txtuser_name". text, password, multitext and postno share "txt". Any other type
		// throws, wrapped as biException.
		final String METHOD_NAME = toString() + " : genControlID";
		String strControlID = "";
		try{
			
			//strFieldUniqueID가 설정되어 있으면 해당 값을 strControlID로 설정하고 아니면 Control타입 규칙에 따라 생성한다
			if (Text.isEmpty(strFieldUniqueID)){
				//필드명에 공백(space)가 있으면 Control명에 문자를 대체한다.	
				strFieldName = Text.replace(strFieldName," ","_");		
				//필드명에 -가 있으면 Control명에 문자를 대체한다.	
				strFieldName = Text.replace(strFieldName,"-","_");		
	
				if(strCtrlType.equals("hidden")){
					strControlID = "hidden" + strFieldName;
				} else if(strCtrlType.equals("text")){
					strControlID = "txt" + strFieldName;
				} else if(strCtrlType.equals("password")){
					strControlID = "txt" + strFieldName;
				} else if(strCtrlType.equals("multitext")){
					strControlID = "txt" + strFieldName;
				} else if(strCtrlType.equals("combo")){
					strControlID = "cmb" + strFieldName;
				} else if(strCtrlType.equals("checkbox")){
					strControlID = "chk" + strFieldName;
				} else if(strCtrlType.equals("radio")){
					strControlID = "rdo" + strFieldName;
				} else if(strCtrlType.equals("fileupload")){
					strControlID = "file" + strFieldName;
				} else if(strCtrlType.equals("postno")){
					strControlID = "txt" + strFieldName;
				} else {
					throw new Exception("Input Page에서 Control을 생성하지 않는 [MCtrlType]입니다.(메타테이블을 확인하십시오.[ControlType:"+strCtrlType + "])");	
				}
			}else{
				strControlID = strFieldUniqueID;
			}			
			
			return strControlID;
			
		}
		catch (Exception ex){
			throw new biException(METHOD_NAME, ex);
		}
	}
	
	//지정된 Event의 ClientScript를 가져온다
	private String getEventScirpt(String strMCScript,String strEvent) throws biException{
		// Client scripts are stored as alternating event†script pairs; this returns the script of
		// the first pair whose event matches case-insensitively, after placeholder replacement, or
		// "" if none matches. Example: "OnClick†go();" with "OnClick" returns go(). Fewer than two
		// parts throws.
		final String METHOD_NAME = toString() + " : genClientScript";
		
		String strClientScript = "";
		String strTmp = "";
		
		// Uppercased once so the loop can compare against each uppercased event name.
		strEvent = strEvent.toUpperCase();

		try{
			//ClientScript를 분석하여 처리한다.
			if(!Text.isEmpty(strMCScript)){

				String[] strScript = Text.split(strMCScript,'†');

				if(strScript.length < 2){
					throw new Exception("MetaConfig의 Client Script 정보가 부족합니다. [" + strMFieldDesc + "]");
				}

				for(int iCnt=0;iCnt<strScript.length;iCnt+=2){
					strTmp = strScript[iCnt+1];
					// Replacement uses the current strPrefix, strControlID and strMCtrlType
					// fields, so it reflects whichever row last set them.
					strTmp = Html.replaceCScriptValue(strTmp,strPrefix,strControlID,strMCtrlType);
					
					if(strScript[iCnt].toUpperCase().equals(strEvent)){
						strClientScript = strTmp;
						return strClientScript;
 					}
				}
			}

			return strClientScript;
			
		}
		
		catch (Exception ex){
			throw new biException(METHOD_NAME, ex);
		}
	}
	
	//ClientScript를 생성위한 자바 script치환
	private String genClientScript(String strMCScript,String strMaxLength) throws biException{
		// Turns the alternating key†script pairs into HTML event attributes. Known keys map to
		// fixed handlers, BODYEND goes to strBodyEndScript, and any other key becomes a raw
		// attribute. A non-empty max length always produces a chkMaxLength check, merged into an
		// existing keyup handler when there is one.
		final String METHOD_NAME = toString() + " : genClientScript";
		
		StringBuffer strClientScript = new StringBuffer();
		String strTmp = "";
		String strMaxLengthScript = "";
		boolean chkUseonKeyUpEvent = false;

		try{

			// Example: label "Qty", max 10 gives chkMaxLength(this,'Qty',10);.
			if(!strMaxLength.equals("")){
				strMaxLengthScript = "chkMaxLength(this,'" + strFieldLabelDesc + "',"+strMaxLength+");";
			}

			//ClientScript를 분석하여 처리한다.
			if(!Text.isEmpty(strMCScript)){

				String[] strScript = Text.split(strMCScript,'†');

				if(strScript.length < 2){
					throw new Exception("MetaConfig의 Client Script 정보가 부족합니다. [" + strMFieldDesc + "]");
				}

				for(int iCnt=0;iCnt<strScript.length;iCnt+=2){
					strTmp = strScript[iCnt+1];
					// Placeholders in each script part are replaced before it is used, whatever
					// the key.
					strTmp = Html.replaceCScriptValue(strTmp,strPrefix,strControlID,strMCtrlType);

					if (strScript[iCnt].equals("getDate")){
					
						strClientScript.append(" onClick=\"");
						strClientScript.append("GetDate('"+strControlID+"',this.value);\"");
					}
					else if (strScript[iCnt].equals("chkEmail")){
						strClientScript.append(" onblur=ChkEmail(this)");
					}
					else if (strScript[iCnt].equals("chkNumeric")){
						// chkNumeric right-aligns the box and checks on keyup. With parameter 2
						// and max 10 the result is onKeyUp="if(!ChkNumeric(this,2))
						// chkMaxLength(this,'Qty',10);", so the length check runs only when
						// ChkNumeric returns false.
						strClientScript.append(" style='text-align:right;'");
						strClientScript.append(" onKeyUp=\"");
						if(!strMaxLength.equals("")){
							strClientScript.append("if(!ChkNumeric(this,"+strTmp+")) " + strMaxLengthScript + "\"");
						} else {
							strClientScript.append("ChkNumeric(this,"+strTmp+");\"");
						}
						chkUseonKeyUpEvent = true;
					}
					else if (strScript[iCnt].equals("chkResidentNumber")){
						strClientScript.append(" onblur=\"if(this.value!='') ChkResident(this);\"");
					}
					else if (strScript[iCnt].equals("goSearch")){
						strClientScript.append(" onClick=\"");
						strClientScript.append("goSearch('"+strTmp+"');\"");
					}
					else if (strScript[iCnt].equals("chkLength")){
						strClientScript.append(" onblur=\"");
						strClientScript.append("if(this.value!='') ChkLength(this, '" + strFieldLabelDesc + "', "+strTmp+" );\"");
					}
					else if(strScript[iCnt].equals("chkEmpty")){
						// chkEmpty uses mode 1 for combos and mode 0 for everything else, matching
						// the modes used in the ItemValidChk checks.
						if(strMCtrlType.equals("text") || strMCtrlType.equals("password") || strMCtrlType.equals("multitext")){
							strClientScript.append(" onblur=\"");
							strClientScript.append("ChkEmpty(this, '"+strFieldLabelDesc+"', 0);\"");	
						}
						else if(strMCtrlType.equals("combo")){
							strClientScript.append(" onblur=\"");
							strClientScript.append("ChkEmpty(this, '"+strFieldLabelDesc+"', 1);\"");
						}
						else{
							strClientScript.append(" onblur=\"");
							strClientScript.append("ChkEmpty(this, '"+strFieldLabelDesc+"', 0);\"");
						}
					}
					//BODYEND 스크립트는 모아서 ItemValidChk 스크립트 뒤에 넣는다.
					else if(strScript[iCnt].equals("BODYEND")){
						// BODYEND adds no attribute; the snippet is emitted once after the
						// ItemValidChk function.
						strBodyEndScript.append(strTmp+"\n");
					}
					// 더블클릭하면 클리어 하도록
					else if(strScript[iCnt].equals("DBLCLICKCLEAR")){
						// DBLCLICKCLEAR also blocks text selection so the double-click reaches the
						// clearing script.
						strClientScript.append(" ondblclick=\""+strTmp+"\" onselectstart=\"return false;\" title=\""+Html.getDicMessage("TLTIP_DBLCLK_CLR","더블클릭하면 내용이 지워집니다.")+"\" ");
					}
					else if(strScript[iCnt].toUpperCase().equals("ONKEYUP")){
						strClientScript.append(" "+strScript[iCnt]+"=\"");
						strClientScript.append(strTmp+" "+strMaxLengthScript+"\"");			
						chkUseonKeyUpEvent = true;
					}
					else{
						strClientScript.append(" "+strScript[iCnt]+"=\"");
						strClientScript.append(strTmp+"\"");
					}
				}
			}
			// If no keyup handler was produced but a max length exists, a keyup handler with only
			// the length check is added.
			if(!chkUseonKeyUpEvent){
				if(!strMaxLength.equals("")){
					strClientScript.append(" onKeyUp=\"" + strMaxLengthScript + "\"");
				} 
			}
		}
		catch (Exception ex){
			throw new biException(METHOD_NAME, ex);
		}
		return strClientScript.toString();
	}

	//메타테이블의 Server Script값을 가져온다.
	private String getServerScriptValue(String strMSScript,String strMSScriptIndex){

		// Finds the first occurrence of the key anywhere in the server script and returns the text
		// after it up to the next separator. Example: "DEFAULT†abc†UNIT†kg" with "UNIT" returns
		// "kg"; a missing key or an empty script returns "".
		String rtnVal = "";

		if(!strMSScript.equals("")){
			if(strMSScript.indexOf(strMSScriptIndex) >= 0){
				// Skips the key plus the one separator character after it.
				int idxStart=strMSScript.indexOf(strMSScriptIndex)+(strMSScriptIndex.length() + 1);
				int idxEnd=strMSScript.indexOf("†",idxStart);
				// The last value has no trailing separator, so the end of the string is used.
				if(idxEnd<0)
					idxEnd = strMSScript.length();
				rtnVal=strMSScript.substring(idxStart,idxEnd);
			}
		}
		return rtnVal;
	}

	//Server Script값을 생성한다.
	private void genServerScript(String strValue,String strMSScript,boolean chkDataBind) throws biException{
		// Processes the server script's key†value pairs in order, transforming strValue, and fills
		// the three shared buffers: Left gets style/size attributes, Middle the final value, Right
		// the unit text. Because each token acts on the value left by the previous one, their
		// order in MSScript matters; ENCRYPT should precede a FORMAT token.
		final String METHOD_NAME = toString() + " : genServerScript";
		
		boolean sessionFlag = false;
		String key="";
		
		// The buffers are shared with the caller, so they are emptied first; otherwise the
		// previous row's attributes and value would remain.
		strServerScriptLeft.delete(0,strServerScriptLeft.length());         //style,size
		strServerScriptMiddle.delete(0,strServerScriptMiddle.length());     //default 값
		strServerScriptRight.delete(0,strServerScriptRight.length());       //unit
			
		try{
			//ServerScript를 분석하여 처리한다.
			if(!Text.isEmpty(strMSScript)){		
				String[] strScript = Text.split(strMSScript,'†');
				for(int iCnt=0;iCnt<strScript.length;iCnt+=2){					
					if(strScript[iCnt].equals("ALIGN")){   //Control Align Style
						strServerScriptLeft.append(" style='text-align:" + strScript[iCnt+1] + ";'");						
					}
					else if(strScript[iCnt].equals("UNIT")){    //Fixed Text
						strServerScriptRight.append(" "+strScript[iCnt+1]);
					}
					else if (strScript[iCnt].equals("ENCRYPT")){    //Decrypt Data
						// ENCRYPT decodes the value with the numeric parameter; a non-numeric
						// parameter throws NumberFormatException, wrapped as biException.
						strValue = Encrypt.decode(strValue,Integer.parseInt(strScript[iCnt+1]));
					}
					else if (strScript[iCnt].equals("FORMATDATE")){     //포매팅 DateTime값 표현
						// Dashes are removed before formatting, so "2020-01-02" is passed as
						// "20200102".
						strValue=DateTime.getFormatDate(Text.replace(strValue,"-",""),strScript[iCnt+1]);
					}
					else if (strScript[iCnt].equals("FORMATNUMBER")){   //포매팅 Number값 표현
						strValue=zenvevio.bimeta.util.Integer.getFormatNumber(strValue,strScript[iCnt+1]);
					}
					else if (strScript[iCnt].equals("FORMATSTRING")){   //포매팅 String값 표현
						strValue=Text.getFormatString(strValue,strScript[iCnt+1]);
						// FORMATSTRING stops processing, so any tokens after it, such as UNIT or
						// SESSION, are ignored.
						break;
					}
					else if (strScript[iCnt].equals("DEFAULTDATE")){    //입력모드일 경우에 기본 날짜값 바인딩
						// DEFAULTDATE, DEFAULT and IDENTITY apply only in insert mode; a bound
						// value is never overwritten by them.
						if (!chkDataBind){
							strValue=DateTime.getCurrentDate(strScript[iCnt+1]);
						}
					} else if(strScript[iCnt].equals("DEFAULT")) {      //입력모드일 경우에 기본값 바인딩 
					    if (!chkDataBind){
					      strValue=strScript[iCnt+1];
                          // $[SYSDATE] and $[SYSDATETIME] give the current date or timestamp; any
                          // other default goes through session and request placeholder
                          // substitution.
                          if(strValue.equals("$[SYSDATE]")) {
                              strValue = DateTime.getCurrentDate("yyyy-MM-dd");                                                  
                          } else if(strValue.equals("$[SYSDATETIME]")) {
                              strValue = DateTime.getCurrentDate("yyyy-MM-dd HH:mm:ss");
                          } else {
                              strValue = getDefaultValue(strValue);
                          }
                        }
					} else if(strScript[iCnt].equals("IDENTITY")) {
						if (!chkDataBind){
							strValue = strScript[iCnt+1];   //입력모드일 경우 Identity 설정값을 사용한다.
						}
					} else if(strScript[iCnt].equals("AUTO")){
					    //데이터를 건드리지 않음
					    continue;
					} 
					else if(strScript[iCnt].equals("SIZE")){			
						// SIZE marks a list box; the combo branch checks the same token to rename
						// the select and add a hidden input.
						strServerScriptLeft.append(" size = '"+ strScript[iCnt+1] +"' ");
					}					
					else if(strScript[iCnt].equals("SESSION")){			
						// SESSION stores the final value, after all transforms, under this key.
						sessionFlag = true;
						key	= strScript[iCnt+1];	
					}									
					else if(strScript[iCnt].equals("SESSIONCLEAR")){
						// SESSIONCLEAR records an empty value for the key immediately.
						setSessionInfo(strScript[iCnt+1],"");
					}										
					else if(strScript[iCnt].equals("CHECKBOXVALUE")){
					    // CHECKBOXVALUE replaces the value outright, so the checkbox branch can
					    // compare the stored data against it.
					    strValue = strScript[iCnt+1];
					}			
					
				}
			}
			// Middle receives the transformed value, or the original strValue when the script is
			// empty.
			strServerScriptMiddle.append(strValue);			
			
			if(sessionFlag)
				setSessionInfo(key, strValue);

		} catch (Exception ex){
			throw new biException(METHOD_NAME, ex);
		}
	}

	//MSScript값에서 Label값을 세팅한다.
	private String getLabel(String strDesc,String strMSScript) throws biException{
		// Returns the LABEL token's value or, if there is none, the description unchanged. The
		// substring test is only a quick filter, and the loop still requires an exact "LABEL" key
		// at a key position.
		if(strMSScript.indexOf("LABEL")>=0){
			String[] strM=Text.split(strMSScript, '†');
			for(int i=0;i<strM.length;i+=2){
				if (strM[i].equals("LABEL")){
					strDesc=strM[i+1];
					break;
				}
			}
		} 
		return strDesc;
	}

	/**
	 * Replaces session placeholders first, then request placeholders, using the fields set at the
	 * start of genControlInputPage.
	 */
	private String getDefaultValue(String svrVal){

		String rtnVal = Html.replaceSessionValue(svrVal,session);
		rtnVal = Html.replaceRequestValue(rtnVal, rParam); 

		return rtnVal;
	}

	//MSCript에서 SPLIT 값을 가져온다.
	private char getSplitStr(String s){
		// Offset 6 skips "SPLIT" plus one separator; only the first character of the value is
		// returned, so "SPLIT†;" gives ';'. An empty value throws StringIndexOutOfBoundsException.
		int idxStart=s.indexOf("SPLIT")+6;
		int idxEnd=s.indexOf("†",idxStart);
		if(idxEnd<0)
			idxEnd = s.length();
		return s.substring(idxStart,idxEnd).charAt(0);
	}

	//SPANSET값에 의한 치환처리
	private void setSpan(StringBuffer strHTML, StringBuffer strValue, String strMSScript) throws biException{
		// Decides where a control's HTML goes. SPANSET writes a named span in place, with a
		// "SPAN#name#" marker appended inside it. SPAN adds the HTML to pSpan under that name
		// instead of writing it now. Without either token, the HTML is appended straight to the
		// page.
		final String METHOD_NAME = toString() + " : setSpan";

		try{

			// The "SPAN" test also matches "SPANSET", so either token sends the row into the loop.
			if(strMSScript.indexOf("SPANSET") >= 0 || strMSScript.indexOf("SPAN") >= 0){

				String[] strScript = Text.split(strMSScript,'†');

				for(int iCnt = 0; iCnt < strScript.length; iCnt+=2){

					if(strScript[iCnt].equals("SPANSET")){
						// The marker goes inside the span, so content collected under this name is
						// later merged at that point.
						strValue.append("SPAN#" + strScript[iCnt+1] + "#");      //html내의 SPAN연결고리
						strHTML.append("<SPAN id=\""+strScript[iCnt+1]+"\">"+strValue.toString()+"</span>");
						
					}
					else if(strScript[iCnt].equals("SPAN")){ 
						// Several controls may share one span name; their HTML is concatenated in
						// row order.
						String pSanTemp = pSpan.getProperty(strScript[iCnt+1]);
						if(pSanTemp!=null)
							pSanTemp += strValue.toString();
						else
							pSanTemp = strValue.toString();
						pSpan.setProperty(strScript[iCnt+1],pSanTemp);
					}
				}//for
				
			}//if
			else{//SPAN 설정이 없으면 그대로 붙인다.
				// Plain case: the field HTML goes directly into the current content cell.
				strHTML.append(strValue.toString());
			}
		}
		catch (Exception ex){
			throw new biException(METHOD_NAME, ex);
		}
	}

	/**
	 * Builds the title table: the title text comes from the located meta row through a SetTitle
	 * script call, and the top buttons come from MTitleMenu, filtered by the save permission and
	 * by bind mode.
	 */
	private String genTitleBar(DataTable dtMetaProID,String strProID,boolean chkDataBind, AuthorityInfo auth) throws biException{

		final String METHOD_NAME = toString() + " : genTitleBar";

		StringBuffer strHTML = new StringBuffer();

		try{

			//MMeta의 Current row를 검색한다.
			getCurrentRowOfMetaProID(dtMetaProID,strProID);

			strHTML.append("<table  width=\"100%\" border='0' cellspacing='0' cellpadding='0'>\n");
			strHTML.append("  <tr>\n");
			strHTML.append("\t<td width='35'><img src='" + webroot + "/images/"+skin+"/main/title_sub_01.gif' width='35' height='31'></td>\n");
			strHTML.append("\t<td id='TitleBar' width='112' background='" + webroot + "/images/"+skin+"/main/title_sub_02.gif' class='sub_title'><SCRIPT LANGUAGE=\"JavaScript\">SetTitle(\""+ dtMetaProID.getData(indexRow,"MTitleText")  +"\");</SCRIPT></td>\n");
			strHTML.append("\t<td width='24'><img src='" + webroot + "/images/"+skin+"/main/title_sub_03.gif' width='24' height='31'></td>\n");			
			strHTML.append("   <td id=\"TopButton\">&nbsp;</td>\n");
			strHTML.append("   <td>");
			strHTML.append(Html.getTopButton(dtMetaProID.getData(indexRow,"MTitleMenu"),strScriptIndex,skin,webroot,chkDataBind,auth.getSaveAuth()));
			strHTML.append("</td>\n");
			strHTML.append("</tr>");
			strHTML.append("</table>\n");
		} catch (Exception ex){
			throw new biException(METHOD_NAME, ex);
		}

		return strHTML.toString();
	}

	//InputPage용 저장/수정/삭제 Button부분 생성
	private String genInputMenuButton(DataTable dtMetaProID,String strProID,boolean chkDataBind,String strWhere,String strOtherButton,AuthorityInfo auth,boolean btnExist) throws biException{

		// Builds the bottom bar with the collected other buttons and the input-menu buttons.
		// MInputMenu holds four flags: register, update, delete and authority. Register, update
		// and delete are always emitted but hidden with display:none unless their mode, flag and
		// permission all hold, and the authority button is emitted only when allowed. The zone
		// table is shown if any button is visible.
		final String METHOD_NAME = toString() + " : genInputMenuButton";

		StringBuffer strHTML = new StringBuffer();
		StringBuffer strTempHtml = new StringBuffer();

		String display="";
        
		try{

			//MMeta의 Current row를 검색한다.
			getCurrentRowOfMetaProID(dtMetaProID,strProID);

			strHTML.append("\t<tr>\n");
			strHTML.append("\t\t<td style='width:10px;'>&nbsp;</td>\n");
			strHTML.append("\t\t<td style='padding-bottom:2px;padding-top:2px;' width=600>" + strOtherButton + "</td>\n");
			strHTML.append("\t\t<td style='padding-bottom:2px;padding-top:2px;' align=right valign=top>\n");
			strHTML.append("\t\t\t<table><tr>\n");
			// With MInputMenu null no form-collection script or click scripts are emitted at all.
			if(!dtMetaProID.isNullData(indexRow,"MInputMenu")){
 
				// genScriptGetForms defines <prefix>_init and the value arrays that each click
				// script uses.
				strHTML.append(genScriptGetForms(chkDataBind));	
		
				// Register is visible only in insert mode, when flag 0 is "1" and the register
				// permission is granted.
				if(!chkDataBind && dtMetaProID.getData(indexRow,"MInputMenu").substring(0,1).equals("1") && auth.getRegister()){
                    display = "";
                    btnExist = true;
                }
                else{
                    display = "display:none;";
                }
				// The register button runs ItemValidChk first and submits only when it returns
				// true.
				strHTML.append("<td id='"+strPrefix+"_RTd' style='"+display+"'><SCRIPT LANGUAGE=\"JavaScript\">JButtonI('" + Html.getDicMessage("CPTN_BTN_REG","저 장") + "',\"if(!"+strPrefix+"_ItemValidChk()) return; "+strPrefix+"_genRegisterButtonClick();\",'"+strPrefix+"_RBtn');</SCRIPT></td>\n");					
				strHTML.append(genRegisterBttonClickScript());
                // Update and delete are visible only in edit mode, each needing its own flag
                // character and permission.
                if(chkDataBind && dtMetaProID.getData(indexRow,"MInputMenu").substring(1,2).equals("1") && auth.getUpdate()){
                    display = "";
                    btnExist = true;
                }
                else{
                    display = "display:none;";
                }
				strHTML.append("<td id='"+strPrefix+"_UTd' style='"+display+"'><SCRIPT LANGUAGE=\"JavaScript\">JButtonI('" + Html.getDicMessage("CPTN_BTN_UPD","수 정") + "',\"if(!"+strPrefix+"_ItemValidChk()) return;"+strPrefix+"_genUpdateButtonClick();\",'"+strPrefix+"_UBtn');</SCRIPT></td>\n");					
				strHTML.append(genUpdateBttonClickScript(strWhere));

                if(chkDataBind && dtMetaProID.getData(indexRow,"MInputMenu").substring(2,3).equals("1") && auth.getDelete()){
                    display = "";
                    btnExist = true;
                }
                else{
                    display = "display:none;";
                }
				// Delete runs only the pre-check hook, not the full field validation, and asks for
				// confirmation before submitting.
				strHTML.append("<td id='"+strPrefix+"_DTd' style='"+display+"'><SCRIPT LANGUAGE=\"JavaScript\">JButtonI('" + Html.getDicMessage("CPTN_BTN_DEL","삭 제") + "',\"if(" + strPrefix + "_PreItemValidChk()){if(confirm('"+Html.getDicMessage("MSG_ALERT_DEL","데이터를 삭제하려고 합니다. 정말로 삭제하시겠습니까?")+"')) " +strPrefix+"_genDeleteButtonClick();}\",'"+strPrefix+"_DBtn');</SCRIPT></td>\n");					
                strHTML.append(genDeleteBttonClickScript(strWhere));	

				
				// The substring is evaluated only in edit mode, thanks to the short-circuit &&, so
				// a shorter MInputMenu is read only when data is bound.
				if( chkDataBind && dtMetaProID.getData(indexRow,"MInputMenu").substring(3,4).equals("1") && auth.getUserAuth())    //권한 설정버튼
				{				    
				    strHTML.append("<td><SCRIPT LANGUAGE=\"JavaScript\">JButtonI('" + Html.getDicMessage("CPTN_BTN_AUTH","권한설정") + "',\"setAuthority();\",'"+strPrefix+"_ABtn');</SCRIPT></td>\n");
					btnExist = true;
				}
			}

			//버튼이 하나라도 있으면 버튼영역을 보여준다
			if(btnExist) strTempHtml.append("<table id='"+strPrefix+"_BtnZone'class='scrollbox_no'>\n");
			else strTempHtml.append("<table id='"+strPrefix+"_BtnZone' style='display:none;'>\n");
			
			// The zone's opening table tag is decided last, which is why it is written into
			// strTempHtml and the rest of the bar is appended after it.
			strHTML.append("\t\t  </tr></table>\n");
			strHTML.append("\t\t</td>\n");
			strHTML.append("\t\t<td style='width:10px;'>&nbsp;</td>\n");
			strHTML.append("\t</tr>\n");
			strHTML.append("</table>\n");        

            // Permission maps are emitted as hidden fields for client-side use.
            strHTML.append("<input type='hidden' name='AuthMapEdit' value='"+Html.getAuthMapEdit(auth)+"'>\n");
            strHTML.append("<input type='hidden' name='AuthMapEdit2' value='"+Html.getAuthMapEdit2(auth)+"'>\n");
            
			strTempHtml.append(strHTML.toString());
            
		} catch(Exception ex){
			throw new biException(METHOD_NAME, ex);
		}
		return strTempHtml.toString();
	}
	//Input Page에서 생성된 각 컨트롤들에 대한 정보 생성
	private String genButtonEventInfoInputPage(DataTable dtMetaConfig) throws biException{

		// Serialises selected columns of every config row into hidden fields, each list joined
		// with '¶'. Every row contributes an entry, including rows without controls, so index i
		// refers to the same config row in every list read by <prefix>_init.
		final String METHOD_NAME = toString() + " : genButtonEventInfoInputPage";

		StringBuffer strHTML = new StringBuffer();
		StringBuffer strTableOwner = new StringBuffer();
        StringBuffer strTableName = new StringBuffer();
        StringBuffer strFieldName = new StringBuffer();
		StringBuffer strFieldDesc = new StringBuffer();
		StringBuffer strQueryType = new StringBuffer();
		StringBuffer strCtrlType = new StringBuffer();
		StringBuffer strSScript = new StringBuffer();
		StringBuffer strRequestID = new StringBuffer();

		try{ 
            for(int iCnt=0;iCnt<dtMetaConfig.getRowCount();iCnt++){
                strTableOwner.append("¶" + dtMetaConfig.getData(iCnt,"MTableOwner"));
                strTableName.append("¶" + dtMetaConfig.getData(iCnt,"MTableName"));
                strFieldName.append("¶" + dtMetaConfig.getData(iCnt,"MFieldName"));
                strFieldDesc.append("¶" + dtMetaConfig.getData(iCnt,"MFieldDesc"));
                strQueryType.append("¶" + dtMetaConfig.getData(iCnt,"MQueryType"));
                strCtrlType.append("¶" + dtMetaConfig.getData(iCnt,"MCtrlType"));
                strSScript.append("¶" + dtMetaConfig.getData(iCnt,"MSScript"));
                
				// Rows without a value control get an empty request ID; every other row gets the
				// same ID genControlID gave its control.
				if(dtMetaConfig.getData(iCnt,"MCtrlType").equals("button") || 
					dtMetaConfig.getData(iCnt,"MCtrlType").equals("div") || 
					dtMetaConfig.getData(iCnt,"MCtrlType").equals("rightmenu") || 
					dtMetaConfig.getData(iCnt,"MCtrlType").equals("pass") ||
					dtMetaConfig.getData(iCnt,"MCtrlType").equals("replace") 
				){
                    strRequestID.append("¶");
                } else {
                    strRequestID.append("¶" + genControlID(dtMetaConfig.getData(iCnt,"MCtrlType"),dtMetaConfig.getData(iCnt,"MFieldName"),dtMetaConfig.getData(iCnt,"MFieldUniqueID")));
                }
            }

			strHTML.append("<table width='100%' border=0>\n");
			strHTML.append("\t<tr>\n");
			strHTML.append("\t\t<td align=right>\n");
			// Text.substring(...,1) drops the leading '¶' added before the first entry.
			strHTML.append("\t\t    <input type=hidden name=metaTableOwner value=\"" + Text.substring(strTableOwner.toString(),1) + "\">\n");
			strHTML.append("\t\t    <input type=hidden name=metaTableName value=\"" + Text.substring(strTableName.toString(),1) + "\">\n");
            strHTML.append("\t\t    <input type=hidden name=metaFieldName value=\"" + Text.substring(strFieldName.toString(),1) + "\">\n");
			strHTML.append("\t\t    <input type=hidden name=metaFieldDesc value=\"" + Text.substring(strFieldDesc.toString(),1) + "\">\n");
			strHTML.append("\t\t    <input type=hidden name=metaQueryType value=\"" + Text.substring(strQueryType.toString(),1) + "\">\n");
			strHTML.append("\t\t    <input type=hidden name=metaCtrlType value=\"" + Text.substring(strCtrlType.toString(),1) + "\">\n");
			strHTML.append("\t\t    <input type=hidden name=metaSScript value=\"" + Text.substring(strSScript.toString(),1) + "\">\n");
			strHTML.append("\t\t    <input type=hidden name=metaRequestID value=\"" + Text.substring(strRequestID.toString(),1) + "\">\n");			
			strHTML.append("\t\t</td>\n");
			strHTML.append("\t</tr>\n");
			strHTML.append("</table>\n");

		} catch (Exception ex) {
			throw new biException(METHOD_NAME, ex);
		}

		return strHTML.toString();

	}

	//Input Page에서 생성된 각 컨트롤들에 대한 값을 mValue Array에 저장하는 Script 생성
	private String genScriptGetForms(boolean chkDataBind) throws biException{

		// Emits the client-side collection code. <prefix>_init splits the hidden meta lists, reads
		// each control's current value according to its type, and getDefaultValue strips display
		// formatting, quotes the value and appends table/field/value entries to the
		// mTable/mField/mValue/mSvrScript arrays.
		final String METHOD_NAME = toString() + " : genScriptGetForms";

		StringBuffer strHTML = new StringBuffer();

		try {
			strHTML.append("<script>\n");
			strHTML.append("var mTableOwner;\n");
			strHTML.append("var mTableName;\n");
			strHTML.append("var mFieldName;\n");
			strHTML.append("var mFieldDesc;\n");
			strHTML.append("var mQueryType;\n");
			strHTML.append("var mCtrlType;\n");
			strHTML.append("var mSScript;\n");
			strHTML.append("var mRequestID;\n");
			strHTML.append("var mTable = new Array();\n");
			strHTML.append("var mField = new Array();\n");
			strHTML.append("var mValue = new Array();\n");
            strHTML.append("var mSvrScript = new Array();\n");
            strHTML.append("var index=0;\n");
			// index is reset on every init, so each click rebuilds the value lists from the start.
			strHTML.append("function " + strPrefix + "_init(){\n");
            strHTML.append("   var chkDataBind=" + chkDataBind + ";\n");
            strHTML.append("   index=0;\n");
            strHTML.append("   \n");
			strHTML.append("   mTableOwner=document.forms['" + strPrefix + "'].metaTableOwner.value.split('¶');\n");
			strHTML.append("   mTableName=document.forms['" + strPrefix + "'].metaTableName.value.split('¶');\n");
			strHTML.append("   mFieldName=document.forms['" + strPrefix + "'].metaFieldName.value.split('¶');\n");
			strHTML.append("   mFieldDesc=document.forms['" + strPrefix + "'].metaFieldDesc.value.split('¶');\n");
			strHTML.append("   mQueryType=document.forms['" + strPrefix + "'].metaQueryType.value.split('¶');\n");
			strHTML.append("   mCtrlType=document.forms['" + strPrefix + "'].metaCtrlType.value.split('¶');\n");
			strHTML.append("   mSScript=document.forms['" + strPrefix + "'].metaSScript.value.split('¶');\n");
			strHTML.append("   mRequestID=document.forms['" + strPrefix + "'].metaRequestID.value.split('¶');\n");
            strHTML.append("   \n");
			strHTML.append("   //mCtrlType에 따라 mValue값 지정\n");
			// Radio groups submit the checked option's value only; with none checked the field is
			// not added at all.
			strHTML.append("   for(var i=0;i<mRequestID.length;i++){\n");
			strHTML.append("      switch(mCtrlType[i]){\n");
			strHTML.append("         case 'radio':\n");
			strHTML.append("            for(var m=0;m<eval(\"document.forms['" + strPrefix + "'].\"+mRequestID[i]).length;m++){\n");
			strHTML.append("               if(eval(\"document.forms['" + strPrefix + "'].\"+mRequestID[i]+\"[m]\").checked){\n");
            strHTML.append("                  getDefaultValue(eval(\"document.forms['" + strPrefix + "'].\"+mRequestID[i]+\"[m]\").value, mSScript[i], chkDataBind, i);\n");
			strHTML.append("               }\n");
			strHTML.append("            }\n");
			strHTML.append("            break;\n");
			strHTML.append("         case 'pass':\n");
			strHTML.append("            switch(mQueryType[i]){\n");
            strHTML.append("               case 'pass':\n");
			strHTML.append("                  getDefaultValue(eval(\"document.forms['" + strPrefix + "'].\"+mRequestID[i]+\"[m]\").value, mSScript[i], chkDataBind, i);\n");
            strHTML.append("                  break;\n");
			strHTML.append("               case 'join':\n");
			strHTML.append("               case 'order':\n");
			strHTML.append("               case 'group':\n");
            strHTML.append("               default:\n");
			strHTML.append("                  break;\n");
			strHTML.append("            }\n");
			strHTML.append("            \n");
			strHTML.append("            break;\n");
			strHTML.append("         case 'hidden':\n");
            strHTML.append("         case 'text':\n");
			strHTML.append("         case 'password':\n");
			strHTML.append("         case 'multitext':\n");
            // Text-like controls with query type inline, function or user are not collected.
            strHTML.append("            switch(mQueryType[i]){\n");
            strHTML.append("               case 'inline':\n");
            strHTML.append("               case 'function':\n");
            strHTML.append("               case 'user':\n");
            strHTML.append("                  break;\n");
            strHTML.append("               default:\n");
            strHTML.append("                  getDefaultValue(eval(\"document.forms['" + strPrefix + "'].\"+mRequestID[i]).value, mSScript[i], chkDataBind, i);\n");
            strHTML.append("                  break;\n");
            strHTML.append("            }\n");
			strHTML.append("            \n");
			strHTML.append("            break;\n");
            // Layout and button rows carry no value and are skipped.
            strHTML.append("         case 'div':\n");
			strHTML.append("         case 'button':\n");
			strHTML.append("         case 'rightmenu':\n");
			strHTML.append("         case 'replace':\n");
			strHTML.append("            break;\n");
			// An unchecked checkbox is collected as an empty value rather than left out.
			strHTML.append("         case 'checkbox':\n");
            strHTML.append("            if(eval(\"document.forms['" + strPrefix + "'].\"+mRequestID[i]).checked){\n");
            strHTML.append("               getDefaultValue(eval(\"document.forms['" + strPrefix + "'].\"+mRequestID[i]).value, mSScript[i], chkDataBind, i);\n");
			strHTML.append("            }\n");
			strHTML.append("            else{\n");
			strHTML.append("               getDefaultValue('', mSScript[i], chkDataBind, i);\n");
			strHTML.append("            }\n");
			strHTML.append("            break;\n");
			strHTML.append("         default:\n");
			strHTML.append("            getDefaultValue(eval(\"document.forms['" + strPrefix + "'].\"+mRequestID[i]).value, mSScript[i], chkDataBind, i);\n");
			strHTML.append("            break;\n");
			strHTML.append("      }\n");
			strHTML.append("   }\n");
			strHTML.append("   \n");
			strHTML.append("}\n");
            strHTML.append("\n");
            strHTML.append("function getDefaultValue(strValue, strMSScript, chkDataBind, i){\n");
            strHTML.append("   var strScript=strMSScript.split('†');\n");
            strHTML.append("   var chkDefault=false;\n");
            strHTML.append("   var chkPass=false;\n");
            // Single quotes are doubled, as in SQL string literals: O'Neil becomes O''Neil before
            // quoting.
            strHTML.append("   strValue = strValue.replace(/'/g,\"\\'\\'\");\n");
            strHTML.append("   for(var iCnt = 0; iCnt < strScript.length; iCnt = iCnt + 2) {\n");
            strHTML.append("      switch(strScript[iCnt]){\n");
            strHTML.append("         case 'ALIGN':\n");
            strHTML.append("         case 'UNIT':\n");
            strHTML.append("            break;\n");
            // Formatting tokens are undone so the stored value is raw: FORMATNUMBER removes
            // commas, and the date and string tokens call their delete helpers.
            strHTML.append("         case 'FORMATDATE':\n");
            strHTML.append("            strValue=deleteFormatDate(strValue, strScript[iCnt+1]);\n");
            strHTML.append("            break;\n");
            strHTML.append("         case 'FORMATNUMBER':\n");
            strHTML.append("            strValue=strValue.replace(/,/g,'');\n");
            strHTML.append("            break;\n");
            strHTML.append("         case 'FORMATSTRING':\n");
            strHTML.append("            strValue=deleteFormatString(strValue, strScript[iCnt+1]);\n");
            strHTML.append("            break;\n");
            // In insert mode IDENTITY substitutes its expression unquoted; in edit mode it sets
            // chkPass so the field is not collected for update.
            strHTML.append("         case 'IDENTITY':\n");
            strHTML.append("            if (!chkDataBind) {\n");
            strHTML.append("               chkDefault=true;\n");
            strHTML.append("               strValue=strScript[iCnt+1];\n");
            strHTML.append("            }\n");
			strHTML.append("            else{\n");
			strHTML.append("               chkPass=true;\n");
			strHTML.append("            }\n");
            strHTML.append("            break;\n");
            // AUTO submits its expression unquoted in both modes.
            strHTML.append("         case 'AUTO':\n");
            strHTML.append("            chkDefault=true;\n");
            strHTML.append("            strValue=strScript[iCnt+1];\n");
            strHTML.append("            break;\n");
            strHTML.append("      }\n");
            strHTML.append("   }\n");
			// Values are quoted unless they came from IDENTITY/AUTO or the query type is 'number':
			// "abc" becomes 'abc', while 12 stays 12.
			strHTML.append("   if(!chkDefault && mQueryType[i] != 'number') strValue='\\''+strValue+'\\'';\n");
			strHTML.append("   if(!chkPass){\n");
			strHTML.append("      mTable[index]=mTableName[i];\n");
			strHTML.append("      mField[index]=mFieldName[i];\n");
			strHTML.append("      mSvrScript[index]=strMSScript;\n");
			strHTML.append("      mValue[index++]=strValue;\n");
			strHTML.append("   }\n");
            strHTML.append("   //return strValue;\n");
            strHTML.append("}\n");
			strHTML.append("</script>\n");

		} catch (Exception ex){
			throw new biException(METHOD_NAME, ex);
		}

		return strHTML.toString();
	}

	//Input Page 등록버튼 클릭 Script 생성
	private String genRegisterBttonClickScript() throws biException{

		// Emits <prefix>_genRegisterButtonClick, which collects values through <prefix>_init,
		// writes comma lists for an insert plus '¶' lists per field into the hidden inputs, clears
		// mWhere and calls Register(). Two fields A and B with values x and y give mField "A,B"
		// and mValue "'x','y'".
		final  String METHOD_NAME = toString() + " : genRegisterBttonClickScript";

		StringBuffer strHTML = new StringBuffer();

		try {
			strHTML.append("<script>\n");
			strHTML.append("function " + strPrefix + "_genRegisterButtonClick(){\n");
			strHTML.append("   "+strPrefix+"_init();\n");
			strHTML.append("   \n");
			strHTML.append("   //Query문 생성\n");
			strHTML.append("   var strTable='';\n");
			strHTML.append("   var strField='';\n");
			strHTML.append("   var strValue='';\n");
			strHTML.append("   var strMTable='';\n");
			strHTML.append("   var strMField='';\n");
			strHTML.append("   var strMValue='';\n");
			strHTML.append("   var strMSvrScript='';\n");

			strHTML.append("   for(var i=0;i<mValue.length;i++){\n");
			strHTML.append("      strField=strField + ',' + mField[i];\n");
			strHTML.append("      strValue=strValue + ',' + mValue[i];\n");
			strHTML.append("      strMTable=strMTable + '¶' + mTable[i];\n");
			strHTML.append("      strMField=strMField + '¶' + mField[i];\n");
			strHTML.append("      strMValue=strMValue + '¶' + mValue[i];\n");
            strHTML.append("      strMSvrScript=strMSvrScript + '¶' + mSvrScript[i];\n");
			strHTML.append("   }\n");
			
			// The target table is the first config row's table name, even though every field's own
			// table also goes into mMTable.
			strHTML.append("   document.all['" + strPrefix + "'].mTable.value = mTableName[0];\n");
			strHTML.append("   document.all['" + strPrefix + "'].mField.value = strField.substring(1);\n");
			strHTML.append("   document.all['" + strPrefix + "'].mValue.value = strValue.substring(1);\n");
			strHTML.append("   document.all['" + strPrefix + "'].mMTable.value = strMTable.substring(1);\n");
			strHTML.append("   document.all['" + strPrefix + "'].mMField.value = strMField.substring(1);\n");
			strHTML.append("   document.all['" + strPrefix + "'].mMValue.value = strMValue.substring(1);\n");
			strHTML.append("   document.all['" + strPrefix + "'].mMSvrScript.value = strMSvrScript.substring(1);\n");	
			strHTML.append("   document.all['" + strPrefix + "'].mWhere.value = '';\n");
			strHTML.append("   \n");
			strHTML.append("   //등록처리 메소드 호출\n");
			strHTML.append("   Register();\n");
			strHTML.append("   \n");
			strHTML.append("}\n");
			strHTML.append("</script>\n");

		} catch (Exception ex){
			throw new biException(METHOD_NAME, ex);
		}

		return strHTML.toString();
	}

	//Input Page 수정버튼 클릭 Script 생성
	private String genUpdateBttonClickScript(String strWhere) throws biException{

		// Emits <prefix>_genUpdateButtonClick, which builds "A='x',B='y'" assignment pairs in
		// mField, leaves mValue empty and calls Update().
		final String METHOD_NAME = toString() + " : genUpdateBttonClickScript";

		StringBuffer strHTML = new StringBuffer();

		try {

			strHTML.append("<script>\n");
			strHTML.append("function " + strPrefix + "_genUpdateButtonClick(){\n");
			strHTML.append("   "+strPrefix+"_init();\n");
			strHTML.append("   \n");
			strHTML.append("   //Query문 생성\n");
			strHTML.append("   var strTable='';\n");
			strHTML.append("   var strField='';\n");
			strHTML.append("   var strValue='';\n");
			strHTML.append("   var strMTable='';\n");
			strHTML.append("   var strMField='';\n");
			strHTML.append("   var strMValue='';\n");
			strHTML.append("   var strMSvrScript='';\n");

			strHTML.append("   for(var i=0;i<mValue.length;i++){\n");
			strHTML.append("      strField=strField + ',' + mField[i] + '=' + mValue[i];\n");
            strHTML.append("      //strValue=strValue + ',' + mValue[i];\n");
			strHTML.append("      strMTable=strMTable + '¶' + mTable[i];\n");
			strHTML.append("      strMField=strMField + '¶' + mField[i];\n");
			strHTML.append("      strMValue=strMValue + '¶' + mValue[i];\n");
			strHTML.append("      strMSvrScript=strMSvrScript + '¶' + mSvrScript[i];\n");
			strHTML.append("   }\n");
			
			strHTML.append("   document.all['" + strPrefix + "'].mTable.value = mTableName[0];\n");
			strHTML.append("   document.all['" + strPrefix + "'].mField.value = strField.substring(1);\n");
            strHTML.append("   document.all['" + strPrefix + "'].mValue.value = '';\n");
			strHTML.append("   document.all['" + strPrefix + "'].mMTable.value = strMTable.substring(1);\n");
			strHTML.append("   document.all['" + strPrefix + "'].mMField.value = strMField.substring(1);\n");
			strHTML.append("   document.all['" + strPrefix + "'].mMValue.value = strMValue.substring(1);\n");
			strHTML.append("   document.all['" + strPrefix + "'].mMSvrScript.value = strMSvrScript.substring(1);\n");	
            // The server-side where clause is used only if mWhere is still empty, so a page script
            // may set it beforehand; strWhere is written inside a double-quoted script string.
            strHTML.append("   if(document.all['" + strPrefix + "'].mWhere.value == ''){\n");
			strHTML.append("      document.all['" + strPrefix + "'].mWhere.value = \"" + strWhere + "\";\n");
            strHTML.append("   }\n");
			strHTML.append("   \n");
			strHTML.append("   //수정처리 메소드 호출\n");
			strHTML.append("   Update();\n");
			strHTML.append("   \n");
			strHTML.append("}\n");
			strHTML.append("</script>\n");

		} catch (Exception ex){
			throw new biException(METHOD_NAME, ex);
		}

		return strHTML.toString();
	}

	//Input Page 삭제버튼 클릭 Script 생성
	private String genDeleteBttonClickScript(String strWhere) throws biException{

		// Emits <prefix>_genDeleteButtonClick: it runs init, clears field and value lists, fills
		// mWhere the same way as update, then calls Delete().
		final String METHOD_NAME = toString() + " : genDeleteBttonClickScript";

		StringBuffer strHTML = new StringBuffer();

		try {

			strHTML.append("<script>\n");
			strHTML.append("function " + strPrefix + "_genDeleteButtonClick(){\n");
			strHTML.append("   "+strPrefix+"_init();\n");
			strHTML.append("   document.all['" + strPrefix + "'].mTable.value = mTableName[0];\n");
			strHTML.append("   document.all['" + strPrefix + "'].mField.value = '';\n");
			strHTML.append("   document.all['" + strPrefix + "'].mValue.value = '';\n");
            strHTML.append("   if(document.all['" + strPrefix + "'].mWhere.value == ''){\n");
			strHTML.append("      document.all['" + strPrefix + "'].mWhere.value = \"" + strWhere + "\";\n");
            strHTML.append("   }\n");
			strHTML.append("   \n");
			strHTML.append("   //삭제처리 메소드 호출\n");
			strHTML.append("   Delete();\n");
			strHTML.append("   \n");
			strHTML.append("}\n");
			strHTML.append("</script>\n");

		} catch (Exception ex){
			throw new biException(METHOD_NAME, ex);
		}

		return strHTML.toString();
	}

	//InputPage에 사용하는 Button생성의 경우 (고정값)
	private String genButtonInfo(String strMButton, String strUniqueID) throws biException{

		// Parses caption†script pairs into JButton calls; the caption "blank" instead writes a
		// spacer span whose width is the paired value. A non-empty unique ID is passed as an extra
		// JButton argument. Fewer than two parts throws.
		final String METHOD_NAME = toString() + " : genButtonInfo";

		StringBuffer strHTML = new StringBuffer();
		String strTmp = "";
		int iCnt = 0;

		try{

			//Button 정보를 분석하여 처리한다.
			if(!strMButton.equals("")){
				String[] strButton = Text.split(strMButton,'†');
				if(strButton.length < 2){
					throw new Exception("MetaConfig의 Button 정보가 부족합니다. [" + strMFieldDesc + "]");
				}
				for(iCnt=0;iCnt<strButton.length;iCnt+=2){
					strTmp = strButton[iCnt+1];
					strTmp = Html.replaceCScriptValue(strTmp,strPrefix,strControlID,strMCtrlType);
					// The caption is read by re-splitting the original string, which yields the
					// same element as strButton[iCnt].
					if(Text.split(strMButton,'†')[iCnt].equals("blank")){
						strHTML.append("<span style='width:"+strTmp+"'></span>");
					}
					else{
						if(strUniqueID.equals("")){
							strHTML.append("<SCRIPT LANGUAGE=\"JavaScript\">JButton(\""+Text.split(strMButton,'†')[iCnt]+"\",\""+strTmp+"\",\"\",true);</SCRIPT>");
						}
						else{
							strHTML.append("<SCRIPT LANGUAGE=\"JavaScript\">JButton(\""+Text.split(strMButton,'†')[iCnt]+"\",\""+strTmp+"\",\"\",true,\""+strUniqueID+"\");</SCRIPT>");
						}
					}

				}
			}
		}
		catch (Exception ex){
			throw new biException(METHOD_NAME, ex);
		}

		return strHTML.toString();
	}

	//InputPage에 사용하는 Button생성의 경우(유동값)
	private String genButtonInfo(String strMButton, String strHeight, String strUniqueID) throws biException{

		// Same pair format as the two-argument overload, but buttons are built by
		// Html.getDicJButtonC with the given height and the id "btn" + unique ID, or "btn" +
		// strMFieldName when no unique ID is set.
		final String METHOD_NAME = toString() + " : genButtonInfo";

		StringBuffer strHTML = new StringBuffer();
		String strTmp = "";
		int iCnt = 0;

		try{

			//Button 정보를 분석하여 처리한다.
			if(!strMButton.equals("")){
				String[] strButton = Text.split(strMButton,'†');
				if(strButton.length < 2){
					throw new Exception("MetaConfig의 Button 정보가 부족합니다. [" + strMFieldDesc + "]");
				}
				for(iCnt=0;iCnt<strButton.length;iCnt+=2){
					strTmp = strButton[iCnt+1];
					strTmp = Html.replaceCScriptValue(strTmp,strPrefix,strControlID,strMCtrlType);
					if(Text.split(strMButton,'†')[iCnt].equals("blank")){
						strHTML.append("<span style='width:"+strTmp+"'></span>");
					}
					else{
						if(strUniqueID.equals("")){
							strHTML.append(Html.getDicJButtonC(Text.split(strMButton,'†')[iCnt],strTmp,strHeight,"true","btn"+strMFieldName,skin,webroot));
						}
						else{
							strHTML.append(Html.getDicJButtonC(Text.split(strMButton,'†')[iCnt],strTmp,strHeight,"true","btn"+strUniqueID,skin,webroot));
						}
					}

				}
			}
		}
		catch (Exception ex){
			throw new biException(METHOD_NAME, ex);
		}
		return strHTML.toString();
	}
	// button의 display (visible) 속성을 조건식 parameter로 처리한다.
    private String genButtonInfo(String strMButton, String strUniqueID, String strCondition, HashMap columnValues) throws biException{

		// Builds the buttons like the two-argument overload, then evaluates condition triples
		// left†operator†right against the row. A failing triple emits setButtonVisible(id,false).
		// Both operands go through Html.getColumnValue. "=" and "!=" compare strings, while the
		// other operators parse integers, so a non-numeric operand throws.
		final String METHOD_NAME = toString() + " : genButtonInfo";

		StringBuffer strHTML = new StringBuffer();		
		String strTmp = "";
		int iCnt = 0;
		
		try{
			//Button 정보를 분석하여 처리한다.
			if(!strMButton.equals("")){
				String[] strButton = Text.split(strMButton,'†');
				if(strButton.length < 2){
					throw new Exception("MetaConfig의 Button 정보가 부족합니다. [" + strMFieldDesc + "]");
				}
				for(iCnt=0;iCnt<strButton.length;iCnt+=2){
					strTmp = strButton[iCnt+1];
					strTmp = Html.replaceCScriptValue(strTmp,strPrefix,strControlID,strMCtrlType);
					
					if(Text.split(strMButton,'†')[iCnt].equals("blank")){
						strHTML.append("<span style='width:"+strTmp+"'></span>");
					}
					else{
						if(strUniqueID.equals("")){
							strHTML.append("<SCRIPT LANGUAGE=\"JavaScript\">JButton(\""+Text.split(strMButton,'†')[iCnt]+"\",\""+strTmp+"\",\"\",true);</SCRIPT>");
						}
						else{
							strHTML.append("<SCRIPT LANGUAGE=\"JavaScript\">JButton(\""+Text.split(strMButton,'†')[iCnt]+"\",\""+strTmp+"\",\"\",true,\""+strUniqueID+"\");</SCRIPT>");
							
						}
					}
					//button의 visible 속성 표현할 수식 parameter검사 처리
					boolean isVisible = true; 
					// The check runs inside the button loop, so it is re-evaluated once per button
					// pair.
					String[] strMCondition = Text.split(strCondition,'†');
					// With no row values, as in insert mode, no condition is evaluated and the
					// buttons stay visible.
					if (strMCondition!=null && columnValues != null) {							
						// The first failing triple hides the button; all triples must hold for it
						// to stay visible.
						for (int i=0; i<strMCondition.length; i+=3) {							
							String leftValue = Html.getColumnValue(strMCondition[i], columnValues);
							String operator = strMCondition[i+1];
							String rightValue = Html.getColumnValue(strMCondition[i+2], columnValues);
								
							//수식 처리
							if (operator.equals("=")) {
								if (!leftValue.equals(rightValue)) {
									isVisible = false;									
									break;
								}
							} else if (operator.equals("!=")) {
								if (leftValue.equals(rightValue)) {
									isVisible = false;									
									break;
								}
							} else if (operator.equals(">")) {
								if (Integer.parseInt(leftValue) <= Integer.parseInt(rightValue)) {
									isVisible = false;									
									break;
								}
							} else if (operator.equals("<")) {
								if (Integer.parseInt(leftValue) >= Integer.parseInt(rightValue)) {
									isVisible = false;									
									break;
								}
							} else if (operator.equals("<=")) {
								if (Integer.parseInt(leftValue) > Integer.parseInt(rightValue)) {
									isVisible = false;									
									break;
								}
							} else if (operator.equals(">=")) {
								if (Integer.parseInt(leftValue) < Integer.parseInt(rightValue)) {
									isVisible = false;									
									break;
								}
							} 
						}
						if (!isVisible ) {															
							strHTML.append("<script>setButtonVisible('"+strUniqueID+"',false);</script>\n");
						} 
					}					
				}
			}
		}
		catch (Exception ex){
			throw new biException(METHOD_NAME, ex);
		}

		return strHTML.toString();
	}
        
    
    // 권한값과 조건식에 따라 버튼 생성 및 visible 처리
    private String genButtonInfo(String strMButton, String strUniqueID, String strEtcInfo1, String strEtcInfo2
    	, String strEtcInfo3, String strEtcInfo4, HashMap columnValues, AuthorityInfo auth ) throws biException{

		// Builds the buttons used by "button" rows, after a permission gate and with visibility
		// conditions. strEtcInfo1, 2 and 3 require register, update and delete permission. If a
		// required permission is missing the whole group returns "", so no button from that row
		// appears. strEtcInfo4 holds left†op†right triples, with session placeholders resolved in
		// both operands.
		final String METHOD_NAME = toString() + " : genButtonInfo";

		StringBuffer strHTML = new StringBuffer();		
		String strTmp = "";
		int iCnt = 0;
		
		try{
			//Button 정보를 분석하여 처리한다.
			if(!strMButton.equals("")){
				String[] strButton = Text.split(strMButton,'†');
				if(strButton.length < 2){
					throw new Exception("MetaConfig의 Button 정보가 부족합니다. [" + strMFieldDesc + "]");
				}
				//권한처리
				if(strEtcInfo1.equalsIgnoreCase("T")){ 
					if(!auth.getRegister())
						return "";
				}			
				if(strEtcInfo2.equals("T") ){   
					if(!auth.getUpdate())
						return "";
				}			
				if(strEtcInfo3.equals("T")){ 
					if(!auth.getDelete())
						return "";
				}			
				for(iCnt=0;iCnt<strButton.length;iCnt+=2){
					strTmp = strButton[iCnt+1];
					strTmp = Html.replaceCScriptValue(strTmp,strPrefix,strControlID,strMCtrlType);
					if(Text.split(strMButton,'†')[iCnt].equals("blank")){
						strHTML.append("<span style='width:"+strTmp+"'></span>");
					}
					else{
						if(strUniqueID.equals("")){
							strHTML.append("<SCRIPT LANGUAGE=\"JavaScript\">JButton(\""+Text.split(strMButton,'†')[iCnt]+"\",\""+strTmp+"\",\"\",true);</SCRIPT>");
						}
						else{
							strHTML.append("<SCRIPT LANGUAGE=\"JavaScript\">JButton(\""+Text.split(strMButton,'†')[iCnt]+"\",\""+strTmp+"\",\"\",true,\""+strUniqueID+"\");</SCRIPT>");
							
						}
					}
					//button의 visible 속성 표현할 수식 parameter검사 처리
					boolean isVisible = true; 
					String[] strMCondition = Text.split(strEtcInfo4,'†');
					if (strMCondition!=null && columnValues != null) {							
						for (int i=0; i<strMCondition.length; i+=3) {							
							// Example triple "STATUS†=†A": the button stays visible only if STATUS
							// resolves to "A" for the bound row.
							String leftValue = Html.replaceSessionValue(Html.getColumnValue(strMCondition[i], columnValues),session);
							String operator = strMCondition[i+1];
							String rightValue = Html.replaceSessionValue(Html.getColumnValue(strMCondition[i+2], columnValues),session);
								
							//수식 처리
							if (operator.equals("=")) {
								if (!leftValue.equals(rightValue)) {
									isVisible = false;									
									break;
								}
							} else if (operator.equals("!=")) {
								if (leftValue.equals(rightValue)) {
									isVisible = false;									
									break;
								}
							} else if (operator.equals(">")) {
								if (Integer.parseInt(leftValue) <= Integer.parseInt(rightValue)) {
									isVisible = false;									
									break;
								}
							} else if (operator.equals("<")) {
								if (Integer.parseInt(leftValue) >= Integer.parseInt(rightValue)) {
									isVisible = false;									
									break;
								}
							} else if (operator.equals("<=")) {
								if (Integer.parseInt(leftValue) > Integer.parseInt(rightValue)) {
									isVisible = false;									
									break;
								}
							} else if (operator.equals(">=")) {
								if (Integer.parseInt(leftValue) < Integer.parseInt(rightValue)) {
									isVisible = false;									
									break;
								}
							} 
						}
						if (!isVisible ) {															
							strHTML.append("<script>setButtonVisible('"+strUniqueID+"',false);</script>\n");
						} 
					}					
				}
			}
		}
		catch (Exception ex){
			throw new biException(METHOD_NAME, ex);
		}

		return strHTML.toString();
	}
	//현재 ROW검색
	private void getCurrentRowOfMetaProID(DataTable dtMetaProID,String strProID) throws biException{

		// Finds the meta row whose MProID equals the program ID and caches its index in indexRow;
		// later calls are no-ops because the search runs only while indexRow is 99.
		final String METHOD_NAME = toString() + " : getCurrentRowOfMetaProID";

		try{
			if(indexRow == 99){
				for(int iCnt=0;iCnt<dtMetaProID.getRowCount();iCnt++){
					if(dtMetaProID.getData(iCnt,"MProID").equals(strProID)){
						indexRow = iCnt;
						break;
					}
				}
			}
		}
		catch (Exception ex){
			throw new biException(METHOD_NAME, ex);
		}
	}
    /**
     * Returns box-edge cells. "L" gives a 10px edge plus a 6px gap, "R" a 1px gap plus a 15px
     * edge, and "B" the section's bottom border row, shown or hidden by display and spanning 2
     * cells per column. The edge image is used only when display is true and intColorIndex is 1;
     * any other location returns "".
     */
    private String genBoxLine(String Location,int intCntColumn,int intColorIndex,boolean display,String contentColor){

		String strBoxLine = "";
		String strDisplay = "";
            if(Location.equals("L")){
				if (display && intColorIndex == 1){
					strBoxLine = "<td bgcolor='"+contentColor+"' width='10' background='" + webroot + "/images/"+skin+"/main/detail_tab_03_01.gif'>&nbsp;</td>";
				}
				else{
					strBoxLine = "<td bgcolor='"+contentColor+"' width='10' style='font-size:1px'>&nbsp;</td>";
				}
				strBoxLine = strBoxLine + "<td bgcolor='"+contentColor+"' width='6'></td>";
            }
            else if(Location.equals("R")){
				if (display && intColorIndex == 1){
					strBoxLine = "<td width='15' bgcolor='"+contentColor+"' background='" + webroot + "/images/"+skin+"/main/detail_tab_03_02.gif'>&nbsp;</td>";
				}
				else{
					strBoxLine = "<td width='15' bgcolor='"+contentColor+"' style='font-size:1px'>&nbsp;</td>";
				}
				// The 1px gap is put before the edge so the right-hand cells mirror the left-hand
				// ones.
				strBoxLine = "<td bgcolor='"+contentColor+"' width='1'></td>" + strBoxLine;
            }
				else if(Location.equals("B")){
					if (display){
						strDisplay = "";
					}
					else{
						strDisplay = "none";
					}
					// Every bottom row shares the id div_bottom, which toggleDIVTB indexes by
					// section number.
					strBoxLine = "<TR id='div_bottom' style='display:"+strDisplay+";'>\n";
					strBoxLine += "   <TD width='10'><IMG SRC='" + webroot + "/images/"+skin+"/main/detail_tab_04_01.gif' WIDTH=10 HEIGHT=11 ALT=''></TD>\n";
					strBoxLine += "   <td bgcolor='"+contentColor+"' background='" + webroot + "/images/"+skin+"/main/detail_tab_04_02.gif' width='6'></td>";
					strBoxLine += "   <TD colSpan='" +(intCntColumn * 2) + "' background='" + webroot + "/images/"+skin+"/main/detail_tab_04_02.gif'></TD>\n";
					strBoxLine += "  <td bgcolor='"+contentColor+"' background='" + webroot + "/images/"+skin+"/main/detail_tab_04_02.gif' width='1'></td>";
					strBoxLine += "   <TD width='15'><IMG SRC='" + webroot + "/images/"+skin+"/main/detail_tab_04_03.gif' WIDTH=12 HEIGHT=11 ALT=''></TD>\n";
					strBoxLine += "</TR>\n";
			}
			return strBoxLine;
    }
    
    /**
     * Returns the live map filled by SESSION/SESSIONCLEAR tokens during genControlInputPage, so it
     * is complete only after that call.
     */
    public Properties getSessionInfo(){
        return SessionInfo;
    }
    
    /**
     * Overwrites any earlier value for the same key, so the last row with that key wins.
     */
    private void setSessionInfo(String key,String value){
        SessionInfo.setProperty(key,value);
    }
   
	/**
	 * Loads the named class by reflection, creates it with its no-argument constructor, and
	 * returns execute(arg). The class must implement clsHtmlMgrforUser. Missing, abstract or
	 * inaccessible classes raise checked exceptions, which are wrapped as biException, and the
	 * timing entry is logged in every case.
	 */
	private String getUserClassResult(String classname,String arg) throws biException{

		final String METHOD_NAME = toString() + " : getUserClassResult";

		Date dTTLStartTime = new java.util.Date();
		String result = "";

		try
		{
			clsHtmlMgrforUser userMgr = (clsHtmlMgrforUser)Class.forName(classname).newInstance();
			result = userMgr.execute(arg);
		}
		catch(java.lang.ClassNotFoundException ex1)
		{
			throw new biException(METHOD_NAME, ex1);
		} 
		catch(java.lang.InstantiationException ex1)
		{
			throw new biException(METHOD_NAME, ex1);
		} 
		catch(java.lang.IllegalAccessException ex1)
		{
			throw new biException(METHOD_NAME, ex1);
		}
		finally
		{
			clsTimeTraceLogMgr.regTTLog(dTTLStartTime,METHOD_NAME);
		}
		return result;
	}
}
