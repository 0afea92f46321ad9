package zenvevio.bimeta.html.popupinput;

import zenvevio.bimeta.db.DataTable;
import zenvevio.bimeta.encrypt.Encrypt;
import zenvevio.bimeta.env.clsSharedPropertyMgr;
import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.log.clsTimeTraceLogMgr;
import zenvevio.bimeta.param.BiSession;
import zenvevio.bimeta.param.MetaInfo;
import zenvevio.bimeta.util.DateTime;
import zenvevio.bimeta.util.Html;
import zenvevio.bimeta.util.Text;

import java.util.Date;
import java.util.Properties;

//-----------------------------------------------------------
// Class Name  : clsHtmlMgrforPopupInputDEFAULT
// Description : 기본 팝업입력/조회 페이지 생성
//-----------------------------------------------------------
public class clsHtmlMgrforPopupInputDEFAULT implements clsHtmlMgrforPopupInput {
    /**
     * Skin folder name read from the shared config properties; it is spliced into every CSS,
     * script and image path the page emits.
     */
    private String skin;
    /**
     * Web root prefix placed before /public and /images in every generated URL.
     */
    private String webroot;

	/**
	 * Loads the skin and web root once per instance. A biException from the property manager is
	 * swallowed, so construction never fails; the field that was not set keeps its null default,
	 * and string concatenation renders that as the text null in URLs.
	 */
	public clsHtmlMgrforPopupInputDEFAULT(){
        // 스킨과 웹루트 정보 추출
		clsSharedPropertyMgr objSPM = new clsSharedPropertyMgr();
		try {
			this.skin = objSPM.getSharedProperty("ASP.NETConfig", "Skin");
			this.webroot = objSPM.getSharedProperty("ASP.NETConfig", "WebRoot");
		} catch (biException ex) {}
	}

	// 멤버변수 선언
	private String strLogin;
	/**
	 * Copies of the current meta-config row's columns, overwritten at the top of each loop pass.
	 * Helper methods read these instead of taking parameters, so they describe the row being
	 * rendered only while that row is processed.
	 */
	private String strMCtrlType;
	private String strMQueryType;
	private String strMFieldName;
	private String strMFieldDesc;
	private String strMCtrlLocation;
	private String strMEssential;
	/**
	 * When non-empty, genControlID returns this verbatim as the control name instead of deriving
	 * one from the type and field name.
	 */
	private String strMFieldUniqueID;
	private String strMSScript;
	/**
	 * ID of the last control built by genControlID; genClientScript and genButtonInfo substitute
	 * it into scripts. Button, div, pass and rightmenu rows never update it, so a bottom-bar
	 * button sees the ID of whichever control row came before it.
	 */
	private String strControlID;
	/**
	 * Form name: InputForm plus the MetaInfo prefix number. It names the form, prefixes the
	 * validation function and the DIV row IDs, and is passed to Html.replaceCScriptValue.
	 */
	private String strPrefix;
	/**
	 * The value 99 means the MProID row has not been looked up yet. getCurrentRowOfMetaProID
	 * replaces it with the first matching row and never searches again for this instance; it stays
	 * 99 when no row matches.
	 */
	private int indexRow = 99;
	/**
	 * The three buffers below are genServerScript's output. Left holds attributes placed before
	 * the value (style, size), Middle holds the final value, and Right holds text placed after the
	 * control (unit). All three are cleared at the start of every genServerScript call.
	 */
	private StringBuffer strServerScriptLeft = new StringBuffer();
	private StringBuffer strServerScriptMiddle = new StringBuffer();
	private StringBuffer strServerScriptRight = new StringBuffer();
	/**
	 * Maps a span name to accumulated control HTML. setSpan fills it for SPAN keys, and
	 * Html.replaceSpanValue receives it after the page is built; controls that share a span name
	 * are concatenated in row order.
	 */
	private Properties pSpan = new Properties();
    /**
     * Raw script text from BODYEND client-script keys, collected by genClientScript across all
     * rows and emitted in the final script block after the default-value setup code.
     */
    private StringBuffer strBodyEndScript = new StringBuffer();
	/**
	 * Session and request parameters of the page being built, stored by genControlPopupInputPage
	 * so that getDefaultValue(String), reached through genServerScript, can substitute
	 * placeholders in DEFAULT values.
	 */
	private BiSession session;
	private java.util.Properties rParam;

    //-----------------------------------------------------------------------------------------
    // Method Name    : genControlPopupInputPage
    // Description    : Control Input 페이지 생성
    // Parameters     : MetaInfo metaInfo
    // Return         : String
    //-----------------------------------------------------------------------------------------
    public String genControlPopupInputPage(MetaInfo metaInfo) throws biException  {
        //-------------------------------------------------------------------------------------------------------------
        // 선언부분
        //-------------------------------------------------------------------------------------------------------------
        String METHOD_NAME = this.toString() + " : " + "genControlInputPage";
        // The whole page accumulates here; it is returned only after span and request-value
        // substitution at the very end.
        StringBuffer strHTML = new StringBuffer();
        // Body of the generated ItemValidChk function: one ChkEmpty line per essential field, each
        // returning false on the first empty field, in config row order.
        StringBuffer strValidationScript = new StringBuffer();
        // Wraps the validation body, the default-selection loops and the body-end scripts into one
        // script element appended after the form content.
        StringBuffer strValidationScript1 = new StringBuffer();
        // Browser-side loops that select, once parsed, the combo option whose value matches each
        // combo's server value.
        StringBuffer strDefaultValueSetupScript = new StringBuffer();
        StringBuffer strRightMouseScript = new StringBuffer();

        // Buttons from button rows, rendered together in the bar below the form instead of next to
        // a field.
        StringBuffer strHTMLOtherButton = new StringBuffer();
        // Reused buffer for one control's markup. Each control branch clears it first, and setSpan
        // then decides whether it goes into the page or into a named span.
        StringBuffer strFieldHTML = new StringBuffer();
        // The config table (one row per field) and the data table (row 0 holds the bound record,
        // one column per data-consuming field) are looked up in the MetaInfo dataset by these
        // derived names.
        String strMetaConfigDTName = "META" + metaInfo.getStrProID() + "P";
        String strMainDTName = "MMMM" + metaInfo.getStrProID();
        // For example, a prefix number of 2 names the form InputForm2 and the validation function
        // InputForm2_ItemValidChk.
        strPrefix = "InputForm" + metaInfo.getIntPrefix();
        // Forces a single-column layout before any layout arithmetic. Every later getICntColumn()
        // read feeds colspan and width calculations, so with one column each control closes its
        // own table row.
        metaInfo.setICntColumn(1);
        Properties pParam  = metaInfo.getPropParam();
        int boxsize = 0;

        // BoxSize drives the label and control cell widths and defaults to 400. A non-numeric
        // value throws NumberFormatException here, before the try block, so it is neither wrapped
        // in biException nor timed.
        if(pParam.getProperty("BoxSize") == null){
          boxsize = 400;
        }else{
          boxsize = Integer.parseInt(pParam.getProperty("BoxSize"));
        }

        // Tells Html.genCompletedRightMouseMenu whether any rightmenu row was seen.
        boolean chkExistRightMouseMenu = false;
        // Counts config rows so far that have no column in the data table (div, button, pass,
        // search types, rightmenu); intRow minus this count gives the data column. Hidden rows are
        // not counted, so they do consume a data column.
        int iCntPassed = 0;
        // Position inside the current layout row. A value not divisible by the column count means
        // a table row is still open and must be padded and closed before a new one starts.
        int iCurrentIndexColumn = 0 ;

        // intDivCnt numbers DIV sections for the toggleDIVSection switch cases; intDivTRCnt
        // numbers every table row inside any section, so toggleDIVTR can find a row by form prefix
        // plus number.
        int intDivCnt = 1;
        int intDivTRCnt = 1;
        // True between a div START row and the next closing div row. Rows rendered meanwhile get
        // the section background, an ID and the section's display style, and their box lines are
        // coloured.
        boolean chkDIVContinue = false;
        // CSS display value applied to rows inside a section; none hides them until the section
        // link is clicked. Only a START row with a two-part MEtcInfo2 replaces it, otherwise the
        // previous section's value is kept.
        String strDIVDefault = "none";
        // Body of the switch in toggleDIVSection: a case label per section, followed by one
        // toggleDIVTR call per row in that section, and then a break.
        StringBuffer strScriptDIV = new StringBuffer();

        int tCnt = 0;
        // Label colour used for fields that the MEssential flag marks as required.
        String strLabelColor = "black";

        // These are stored in fields because getDefaultValue(String), reached indirectly through
        // genServerScript, has no other way to get them.
        session = metaInfo.getSession(); //사용자 세션 정보
        rParam = metaInfo.getPropParam(); //사용자 파라메터 정보

        // Start time for the timing log written in the finally block, so failed page builds are
        // timed as well.
        java.util.Date dTTLStartTime = new java.util.Date();
        String TitleBarText = "";

        try {
            //-------------------------------------------------------------------------------------------------------------
            // SQL_PROID에 대한 MetaConfig Row Count 추출
            //-------------------------------------------------------------------------------------------------------------
            int intRowCount = metaInfo.getDsMeta().get(strMetaConfigDTName).getRowCount();
            strLogin = metaInfo.getStrLogin();

            //-------------------------------------------------------------------------------------------------------------
            // [0] 스타일시트 파일 및 공통 자바스크립트 포함 스크립트 생성
            //-------------------------------------------------------------------------------------------------------------
            strHTML.append("<LINK href='" + this.webroot + "/public/css/" + this.skin + "/basic.css' type='text/css' rel='stylesheet'>\n");
            strHTML.append("<script language='javascript' src='" + this.webroot + "/public/js/" + this.skin + "/baseListPage.js'></script>\n");

            //-------------------------------------------------------------------------------------------------------------
            // [1] 타이틀바텍스트 및 우측의 Top버튼 처리
            //-------------------------------------------------------------------------------------------------------------
            getCurrentRowOfMetaProID(metaInfo.getDtMetaProID(), metaInfo.getStrProID());

            // A wndTitle request parameter overrides the configured title; an empty value falls
            // back to MTITLETEXT just like an absent one.
            if(pParam.getProperty("wndTitle") != null){
              TitleBarText = pParam.getProperty("wndTitle");
            }

            if(TitleBarText.equals("")){
              TitleBarText = metaInfo.getDtMetaProID().getData(indexRow, "MTITLETEXT");
            }

            // 타이틀
            strHTML.append("<title>"+ Text.SCEnCode("TAG", TitleBarText) +"</title>");

            // 타이틀바 테이블
            strHTML.append("<table  width='100%' border='0' cellspacing='0' cellpadding='0' background='" + this.webroot + "/images/" + this.skin + "/main/sql_top_back.gif' style='border-bottom:1px solid #3E83EB'>\n");
            strHTML.append("  <tr height='3'><td colspan='6'></td></tr>\n");
            strHTML.append("  <tr>\n");
            strHTML.append("\t<td width='5'>&nbsp;</td>\n");
            strHTML.append("\t<td width='35'><img src='" + this.webroot + "/images/" + this.skin + "/main/title_sub_01.gif' width='35' height='31'></td>\n");
            strHTML.append("\t<td id='TitleBar' width='112' background='" + this.webroot + "/images/" + this.skin + "/main/title_sub_02.gif' class='sub_title'><SCRIPT LANGUAGE=\"JavaScript\">SetTitle(\"" + escapeJsString(TitleBarText) + "\");</SCRIPT></td>\n");
            strHTML.append("\t<td width='24'><img src='" + this.webroot + "/images/" + this.skin + "/main/title_sub_03.gif' width='24' height='31'></td>\n");
            strHTML.append("   <td id=\"TopButton\">&nbsp;</td>\n");
            // The top-right buttons come from the MTitleMenu column of the same MProID row.
            strHTML.append("   <td>"); strHTML.append(Html.getTopButton(metaInfo.getDtMetaProID().getData(indexRow, "MTitleMenu"), "", this.skin, this.webroot, true, true)); strHTML.append("</td>\n");//Top버튼 생성
            strHTML.append("</tr>");
            strHTML.append("</table>\n");

            //-------------------------------------------------------------------------------------------------------------
            // [2] 기본 테이블 구성
            //-------------------------------------------------------------------------------------------------------------
            strHTML.append("      <table width='100%' border='0' cellspacing='0' cellpadding='0'>\n");
            // The hidden FormName field carries the prefixed form name along with the posted
            // values.
            strHTML.append("<form method=post name=" + strPrefix + " style='margin:0 0 0 0;'>\n");
            strHTML.append("<input type='hidden' name='FormName' value='" + strPrefix + "'>\n");

            strHTML.append("        <tr>\n");
            strHTML.append("          <td width='100%' valign='top' style='padding-left:5px;padding-right:5px;'>\n");

            // The field grid is wrapped in the pScrollbox div; the bottom button bar is written
            // after this div closes.
            strHTML.append("<div id=pScrollbox>\n");
            strHTML.append("<table cellspacing=0 cellpadding=0 border=0 width='97%' >\n");

            strHTML.append("<tr>\n");
            strHTML.append("    <td valign=Top>\n");
            strHTML.append("        <table cellspacing=0 cellpadding=0 border=0 style='width:100%;'>\n");
            strHTML.append("        <tr style=height:20px;>\n");
            strHTML.append("            <td>\n");

            strHTML.append("                <table border=0 cellpadding=0 cellspacing=0 >\n");

            // Rows are handled in table order, and the order matters: layout position, DIV section
            // state and the data column offset all carry over from one row to the next.
            for (int intRow = 0; intRow < intRowCount; intRow++) {
                //-------------------------------------------------------------------------------------------------------------
                // [3] MetaConfig File에서 행별로 정보 추출
                //-------------------------------------------------------------------------------------------------------------
                strMCtrlType = metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlType");
                strMQueryType = metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MQueryType");
                strMFieldName = metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MFieldName");
                strMFieldDesc = metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MFieldDesc");
                strMCtrlLocation = metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlLocation");
                strMSScript = metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MSScript");
                strMEssential = metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MEssential");
                strMFieldUniqueID = metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MFieldUniqueID");

                // Hidden rows emit only an input element. They take no layout cell and leave
                // iCurrentIndexColumn alone, but they still use a data column.
                if(strMCtrlType.equals("hidden")){
                    //-------------------------------------------------------------------------------------------------------------
                    // 0. hidden(히든컨트롤 생성 ******************************************** )
                    //-------------------------------------------------------------------------------------------------------------
                    strControlID = genControlID(strMCtrlType, strMFieldName, strMFieldUniqueID);
					strHTML.append("<input type=hidden name='"+ strControlID +"'");

                    // When bound, the value comes from data row 0 at column intRow - iCntPassed.
                    // For example, config rows text, div, hidden give the hidden row column 2 - 1
                    // = 1. In new-record mode only DEFAULT-style keys in MSScript can supply a
                    // value, which is then tag-encoded into the value attribute.
                    if(metaInfo.isChkDataBind()){
						// 2.1 서버스크립트 Array 생성
                        genServerScript(metaInfo.getDsMeta().get(strMainDTName).getData(0, intRow - iCntPassed),
                                        metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MSScript"), true);
                    }else{
						// 2.1 서버스크립트 Array 생성
                        genServerScript("", metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MSScript"), false);
                    }

                    // 2.3 Value값 처리 생성
                    strHTML.append(" value='"+ Text.SCEnCode("TAG", strServerScriptMiddle.toString()) +"'");
                    strHTML.append(">\n");
				}else if(strMCtrlType.equals("div")){
                    //-------------------------------------------------------------------------------------------------------------
                    // 0. div(DIV 섹션 ******************************************** )
                    //-------------------------------------------------------------------------------------------------------------
                    iCntPassed++;

                    //-------------------------------------------------------------------------------------------------------------
                    // 현재 Column의 posion을  Default(처음)으로 설정
                    //-------------------------------------------------------------------------------------------------------------
                    // 이전열이 작업중일경우 이전열 작업완료 및 벽 처리
                    if ((iCurrentIndexColumn % metaInfo.getICntColumn()) != 0){
                        // A partly filled row is padded with empty two-column cells up to the
                        // column count, given its right border and closed, so the section header
                        // starts on a fresh row. While the column count is 1 the position is
                        // always divisible by it, so this padding does not run.
                        for (tCnt=iCurrentIndexColumn; tCnt<metaInfo.getICntColumn();tCnt++){
                          strHTML.append("<td colspan='2'></td>");
                        }
                        strHTML.append(genBoxLine("R", 0, 1, chkDIVContinue));
                        strHTML.append("</tr>\n");
                    }

                    // Every div row, whether it starts or ends a section, resets the position so
                    // the next control opens a new row.
                    iCurrentIndexColumn = 0; //이전과 같은 열에 있을경우 앞열은 continue로 채워주고 다음열을 F로 시작하여 작업을 마지막은 다음Row로 넘어가는 작업으로 한다

                    // An MEtcInfo1 value of START opens a section; any other value closes the
                    // current one.
                    if(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MEtcInfo1").equals("START")){
                        chkDIVContinue = true;

                        // MEtcInfo2 holds two display values separated by †: the first is used
                        // when entering a new record, the second when editing bound data. For
                        // example, none†block hides the section rows for new records and shows
                        // them when editing. Anything other than exactly two parts leaves
                        // strDIVDefault unchanged.
                        if(!metaInfo.getDsMeta().get(strMetaConfigDTName).isNullData(intRow, "MEtcInfo2") && Text.split(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MEtcInfo2"), '†').length == 2){
                            if(metaInfo.isChkDataBind()){
                                strDIVDefault = Text.split(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MEtcInfo2"), '†')[1];
                            }else{
                                strDIVDefault = Text.split(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MEtcInfo2"), '†')[0];
                            }
                        }
                        // Section header row: the field description becomes a link that calls
                        // toggleDIVSection with this section's number. A hint cell spans the
                        // remaining 2 * columns - 1 cells (1 with one column), and a 3px coloured
                        // separator row spans 2 * columns + 4 cells.
                        strHTML.append("<tr>\n");
                        strHTML.append(genBoxLine("L", 0, 0, true));
                        strHTML.append("<td valign=top style='padding-top:10px;padding-bottom:5px;'>");
                        strHTML.append("   <img src='" + this.webroot + "/images/" + this.skin + "/menu/icon_08.gif'><a href='javascript:toggleDIVSection(" + intDivCnt + ");'><FONT color='#086DA5'>" + strMFieldDesc + "</FONT></a>\n");
                        strHTML.append("</td>\n");
                        strHTML.append("<td valign=top style='padding-top:10px;padding-bottom:5px;' colSpan=" + (metaInfo.getICntColumn() * 2 - 1) + ">");
                        strHTML.append("   <FONT color='#086DA5'>* [" + strMFieldDesc + "]을 클릭하면 자세한 정보가 보입니다.</FONT>\n");
                        strHTML.append("</td>\n");
                        strHTML.append("</tr>\n");
                        strHTML.append("<tr bgcolor='#E5D8C8'>\n");
                        strHTML.append("<td height=3 colSpan=" + (metaInfo.getICntColumn() * 2 + 4) + "></td>\n");
                        strHTML.append("</tr>\n");
                        // The post-increment ties this case label to the number used in the link
                        // just written and advances the counter for the next section.
                        strScriptDIV.append("case " + (intDivCnt++) + ":\n");
                    }else{
                        // Closing row: when a section is open this adds the bottom border rows;
                        // otherwise genBoxLine returns a single uncoloured cell. The break ends
                        // the current switch case.
                        strHTML.append(genBoxLine("B", metaInfo.getICntColumn(), 1, chkDIVContinue));
                        strScriptDIV.append("   break;\n");
                        chkDIVContinue = false;
                    }

				}else if(strMCtrlType.equals("button")){
                    //-------------------------------------------------------------------------------------------------------------
                    // 0. button(버튼 ******************************************** )
                    //-------------------------------------------------------------------------------------------------------------
					iCntPassed++;

					// Button rows add nothing to the form grid; their MButton pairs go into the
					// bottom button bar instead.
					if(!metaInfo.getDsMeta().get(strMetaConfigDTName).isNullData(intRow, "MButton")){

                        // An MCTRLLOCATION of N inserts a 1px-high block element before the
                        // button, which puts the button on a new line in the bar.
                        if(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCTRLLOCATION").equals("N")){
                          strHTMLOtherButton.append("<div style='height:1px;font-size:1px;'></div>");
                        }

                        // The one-argument genButtonInfo passes no height. It reads strControlID,
                        // which still holds the ID of the last control row processed before this
                        // button.
                        strHTMLOtherButton.append("&nbsp;" + genButtonInfo(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MButton")));
                    }
                } else if(strMCtrlType.equals("pass") ||
                          strMCtrlType.equals("searchcheckbox") ||
                          strMCtrlType.equals("searchcombo") ||
                          strMCtrlType.equals("searchradio") ||
                          strMCtrlType.equals("searchtext")
                          ){
                    //-------------------------------------------------------------------------------------------------------------
                    // 0. pass(Space, searchcheckbox, searchcombo, searchradio, searchtext)
                    //-------------------------------------------------------------------------------------------------------------
                    iCntPassed++;
                }else if(strMCtrlType.equals("rightmenu")){
                    //-------------------------------------------------------------------------------------------------------------
                    // 0. rightmenu(rightmenu ******************************************** )
                    //-------------------------------------------------------------------------------------------------------------
                    iCntPassed++;
                    // Right-click menu entries are built from the row's description and client
                    // script, then completed after the page body by
                    // Html.genCompletedRightMouseMenu.
                    strRightMouseScript.append(Html.genRightMouseMenu(
                                                             metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MFieldDesc"),
                                                             metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCScript"),
                                                             this.skin,
                                                             this.webroot
                                                               )
                                               );
					chkExistRightMouseMenu = true;
                }else{
					//-------------------------------------------------------------------------------------------------------------
                    // 3. Control Location에 따라 Layout관련 처리
                    //-------------------------------------------------------------------------------------------------------------

                    boolean chkEssentialField;
                    // A SPAN† marker in MSScript means the control will be placed into a named
                    // span, so no label or layout cells are written here; only the essential flag
                    // is still computed, for validation.
                    if(strMSScript.indexOf("SPAN†") < 0) {
                        // Locations L (left) and A (all columns) always start a new table row,
                        // first closing any row still open.
                        if(strMCtrlLocation.equals("L") || strMCtrlLocation.equals("A")){ //좌측에 나타날경우
                            if ((iCurrentIndexColumn % metaInfo.getICntColumn()) != 0){
                                for (tCnt=iCurrentIndexColumn; tCnt<metaInfo.getICntColumn(); tCnt++){
                                  strHTML.append("<td colspan='2'></td>");
                                }
                                strHTML.append(genBoxLine("R", 0, 1, chkDIVContinue));
                                strHTML.append("</tr>\n");
                              }

                            iCurrentIndexColumn = 0; //이전과 같은 열에 있을경우 앞열은 continue로 채워주고 다음열을 F로 시작하여 작업을 마지막은 다음Row로 넘어가는 작업으로 한다
                            strHTML.append("<tr");
                            // Rows inside an open DIV section get the section colour, an ID made
                            // of the form prefix plus a running number (InputForm0 and 3 give
                            // InputForm03) and the current display style. A matching toggleDIVTR
                            // call is added to the section's switch case.
                            if(chkDIVContinue){
                                strHTML.append(" bgcolor='#F6F2E6'");
                                strHTML.append(" id=" + strPrefix + intDivTRCnt + " style='display:" + strDIVDefault + ";'");
                                strScriptDIV.append("   toggleDIVTR('" + intDivTRCnt++ + "');\n");
                            }
                            strHTML.append(">\n");
                            strHTML.append(genBoxLine("L", 0, 1, chkDIVContinue));
                        }else if(strMCtrlLocation.equals("R")){ //우측에 나타날경우
                            // R places the control in the last column. A row is opened only if
                            // none is open, empty cells fill columns up to count - 2, and the
                            // position becomes count - 1. With one column the fill loop runs from
                            // 0 to -1, so no cells are added.
                            if ((iCurrentIndexColumn % metaInfo.getICntColumn()) == 0){
                                iCurrentIndexColumn = 0; //이전과 같은 열에 있을경우 앞열은 continue로 채워주고 다음열을 F로 시작하여 작업을 마지막은 다음Row로 넘어가는 작업으로 한다
                                strHTML.append("<tr");
                                if(chkDIVContinue){
                                    strHTML.append(" bgcolor='#F6F2E6'");
                                    strHTML.append(" id=" + strPrefix + intDivTRCnt + " style='display:" + strDIVDefault + ";'");
                                    strScriptDIV.append("   toggleDIVTR('" + intDivTRCnt++ + "');\n");
                                }
                                strHTML.append(">\n");
                            }

                            for (int iCnt=iCurrentIndexColumn; iCnt<=metaInfo.getICntColumn()-2; iCnt++){
                                strHTML.append("<td colSpan=2>&nbsp;</td>\n");
                            }
                            strHTML.append(genBoxLine("L", 0, 1, chkDIVContinue));
                            iCurrentIndexColumn = (metaInfo.getICntColumn() - 1);

                        }else{// 좌측에도 안나오고 우측에도 안나오는 경우
                            // Any other location continues the open row, and opens a new one only
                            // when the previous row was closed.
                            if ((iCurrentIndexColumn % metaInfo.getICntColumn()) == 0){
                                iCurrentIndexColumn = 0; //이전과 같은 열에 있을경우 앞열은 continue로 채워주고 다음열을 F로 시작하여 작업을 마지막은 다음Row로 넘어가는 작업으로 한다
                                strHTML.append("<tr");
                                if(chkDIVContinue){
                                    strHTML.append(" bgcolor='#F6F2E6'");
                                    strHTML.append(" id=" + strPrefix + intDivTRCnt + " style='display:" + strDIVDefault + ";'");
                                    strScriptDIV.append("   toggleDIVTR('" + intDivTRCnt++ + "');\n");
                                }
                                strHTML.append(">\n");
                                strHTML.append(genBoxLine("L", 0, 1, chkDIVContinue));
                            }
                        }

                        //-------------------------------------------------------------------------------------------------------------
                        // 4.Title부분을 생성해 준다
                        //-------------------------------------------------------------------------------------------------------------
                        strHTML.append("<td valign=top style='padding-top:5px;' width=" + (int)(((boxsize-2-2)/metaInfo.getICntColumn())*0.3) + " title='" + Text.SCEnCode("TAG", metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MFieldComment")) + "'>");
                        // MEssential holds two flags: character 1 applies to bound data, character
                        // 0 to a new record. 0 means optional (blue icon); anything else means
                        // required (orange icon, coloured label) and adds a ChkEmpty line. The
                        // value needs two characters when bound and one otherwise, or substring
                        // throws and the outer catch wraps the error.
                        if(metaInfo.isChkDataBind()){
                            if (strMEssential.substring(1,2).equals("0")){
                                strHTML.append("<img id='img" + strMFieldName + "' src='" + this.webroot + "/images/" + this.skin + "/icon/icon_blue.gif'>" + strMFieldDesc);
                                chkEssentialField = false;
                            }else{
                                strHTML.append("<img id='img" + strMFieldName + "' src='" + this.webroot + "/images/" + this.skin + "/icon/icon_org.gif'><font color='" + strLabelColor + "'>" + strMFieldDesc + "</font>");
                                chkEssentialField = true;
                            }
                        }else{
                            if (strMEssential.substring(0,1).equals("0")){
                                strHTML.append("<img id='img" + strMFieldName + "' src='" + this.webroot + "/images/" + this.skin + "/icon/icon_blue.gif'>" + strMFieldDesc);
                                chkEssentialField = false;
                            }else{
                                strHTML.append("<img id='img" + strMFieldName + "' src='" + this.webroot + "/images/" + this.skin + "/icon/icon_org.gif'><font color='" + strLabelColor + "'>" + strMFieldDesc + "</font>");
                                chkEssentialField = true;
                            }
                        }
                        strHTML.append("</td>\n");

                        //-------------------------------------------------------------------------------------------------------------
                        // 5.Item부분
                        //-------------------------------------------------------------------------------------------------------------
                        if(strMCtrlLocation.equals("A") && metaInfo.getICntColumn() > 1){
                            // With A and more than one column, the control cell fills the box
                            // minus the label width: BoxSize 400 with 2 columns gives the label
                            // 198 * 0.3 = 59.4 and the control (int)(400 - 59.4) = 340. Otherwise
                            // the control cell gets 70% of the column width, which for the
                            // defaults is (int)(396 * 0.7) = 277.
                            strHTML.append("<td valign=top style='padding-top:3px;padding-bottom:2px;' width=" + (int)(boxsize-(((boxsize-2-2)/metaInfo.getICntColumn())*0.3)) + "");
                        }else{
                            strHTML.append("<td valign=top style='padding-top:3px;padding-bottom:2px;' width=" + (int)(((boxsize-2-2)/metaInfo.getICntColumn())*0.7) + "");
                        }

                        // A spans all cells after the label, 2 * columns - 1, so with one column
                        // colSpan is 1.
                        if(strMCtrlLocation.equals("A")){
                            strHTML.append(" colSpan=" + ((metaInfo.getICntColumn() * 2) - 1) );
                        }

                        strHTML.append(">\n");

                        //-------------------------------------------------------------------------------------------------------------
                    }else{ //SPAN†이 있는 경우
                        // Span-placed controls still follow MEssential, so their ChkEmpty line is
                        // generated just as for controls laid out here.
                        if(metaInfo.isChkDataBind()){
                            if (strMEssential.substring(1,2).equals("0")){
                                chkEssentialField = false;
                            }else{
                                chkEssentialField = true;
                            }
                        }else{
                            if (strMEssential.substring(0,1).equals("0")){
                                chkEssentialField = false;
                            }else{
                                chkEssentialField = true;
                            }
                        }
                     }

                    // When MMaxLength is non-empty, genClientScript adds a chkMaxLength call;
                    // control types without a length check pass an empty string instead.
                    String strMaxLength = metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MMaxLength");
                    //-------------------------------------------------------------------------------------------------------------
                    // 1. Text(텍스트박스 ******************************************** )
                    //-------------------------------------------------------------------------------------------------------------
                    if(strMCtrlType.equals("text")){
                        // The control ID names the submitted field and is also what
                        // genClientScript, genButtonInfo and the validation line refer to.
                        strControlID = genControlID(strMCtrlType, strMFieldName, strMFieldUniqueID);

                        strFieldHTML.delete(0, strFieldHTML.length());
                        strFieldHTML.append("<input type=text ");

                        // For a code query type, the visible box is named View plus the control
                        // ID, and an empty hidden input under the control ID itself is added after
                        // the buttons and unit.
                        if(strMQueryType.equals("code")){
                            strFieldHTML.append(" name='View"+ strControlID +"' id='View"+ strControlID +"' ");
                        }else{
                            strFieldHTML.append(" name='" + strControlID + "'");
                        }

                        // Control Width & Height
                        strFieldHTML.append(" style='width:" + metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlWidth") + ";");
                        strFieldHTML.append(" height:" + metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlHeight") + ";'");

                        // 편집 가능 여부에 따른 readonly 처리
                        if(metaInfo.isChkDataBind()){
                            // MEdit uses the same two-position layout as MEssential: character 1
                            // for bound data, character 0 for a new record. 0 makes the box
                            // readonly with the disabled style.
                            if (metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MEdit").substring(1,2).equals("0")){
                                strFieldHTML.append(" readonly class=txtBasicDisabled");
                            }else{
                                strFieldHTML.append(" class=txtBasic");
                            }
                        }else{
                            if (metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MEdit").substring(0,1).equals("0")){
                                strFieldHTML.append(" readonly class=txtBasicDisabled");
                            }else{
                                strFieldHTML.append(" class=txtBasic");
                            }
                        }

                        // Client-script attributes are appended while the tag is still open, ahead
                        // of the server-script attributes and the value attribute.
                        strFieldHTML.append(genClientScript(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCScript"), strMaxLength));

                        // genServerScript must run before the three buffer reads that follow,
                        // because it refills Left, Middle and Right for this row only.
                        if(metaInfo.isChkDataBind()){
                            // 2.1 서버스크립트 Array 생성
                            genServerScript(metaInfo.getDsMeta().get(strMainDTName).getData(0, intRow - iCntPassed),
                                            metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MSScript"), true);
                        }else{
                            // 2.1 서버스크립트 Array 생성
                            genServerScript("", metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MSScript"), false);
                        }

                        // 2.2 서버스크립트 Array 생성
                        strFieldHTML.append(strServerScriptLeft.toString());
                        // 2.3 Value값 처리 생성
                        strFieldHTML.append(" value='"+ Text.SCEnCode("TAG", strServerScriptMiddle.toString()) +"'");

                        // Empty Check & Field Length Check Validation 처리
                        if(chkEssentialField){
                            // The generated line makes ItemValidChk return false as soon as this
                            // field is empty; text-like controls use mode 0 as the third ChkEmpty
                            // argument.
                            strValidationScript.append("if(!ChkEmpty(document.forms['"+ strPrefix +"']." + strControlID + ", '" +  strMFieldDesc + "', 0)) return false;\n");
                        }

                        strFieldHTML.append(" >\n");

                        // button
                        if(!metaInfo.getDsMeta().get(strMetaConfigDTName).isNullData(intRow, "MButton")){
                            // Row buttons sit right after the control and take the row's
                            // MCtrlHeight as their height.
                            strFieldHTML.append(genButtonInfo(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MButton"), metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlHeight")));
                        }
                        // UNIT text from genServerScript follows the control and any buttons.
                        strFieldHTML.append(strServerScriptRight.toString());


                        // controlType이 code면 valuefix 컨트롤 추가
                        if(strMQueryType.equals("code")){
                            strFieldHTML.append("<INPUT TYPE=\"HIDDEN\" NAME=\""+ strControlID +"\" ID=\""+ strControlID +"\" value=''>");
                        }

                        // setSpan either appends the markup to the page or diverts it into a span,
                        // depending on SPAN or SPANSET keys in MSScript.
                        setSpan(strHTML, strFieldHTML, strMSScript);

                    }else if(strMCtrlType.equals("password")){
                      //-------------------------------------------------------------------------------------------------------------
                      // X. Password(패스워드
                      //-------------------------------------------------------------------------------------------------------------
                        strControlID = genControlID(strMCtrlType, strMFieldName, strMFieldUniqueID);

                        strFieldHTML.delete(0, strFieldHTML.length());
                        // Same structure as the text branch, including the View-prefixed box and
                        // the hidden input for code query types, but with a password input.
                        strFieldHTML.append("<input type=password ");

                        if(strMQueryType.equals("code")){
                            strFieldHTML.append(" name='View"+ strControlID +"' id='View"+ strControlID +"' ");
                        }else{
                            strFieldHTML.append(" name='" + strControlID + "'");
                        }

                        // Control Width & Height
                        strFieldHTML.append(" style='width:" + metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlWidth") + ";");
                        strFieldHTML.append(" height:" + metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlHeight") + ";'");

                        // 편집 가능 여부에 따른 readonly 처리
                        if(metaInfo.isChkDataBind()){
                            if (metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MEdit").substring(1,2).equals("0")){
                                strFieldHTML.append(" readonly class=txtBasicDisabled");
                            }else{
                                strFieldHTML.append(" class=txtBasic");
                            }
                        }else{
                            if (metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MEdit").substring(0,1).equals("0")){
                                strFieldHTML.append(" readonly class=txtBasicDisabled");
                            }else{
                                strFieldHTML.append(" class=txtBasic");
                            }
                        }

                        strFieldHTML.append(genClientScript(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCScript"), strMaxLength));

                        if(metaInfo.isChkDataBind()){
                            // 2.1 서버스크립트 Array 생성
                            genServerScript(metaInfo.getDsMeta().get(strMainDTName).getData(0, intRow - iCntPassed),
                                            metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MSScript"), true);
                        }else{
                            // 2.1 서버스크립트 Array 생성
                            genServerScript("", metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MSScript"), false);
                        }

                        // 2.2 서버스크립트 Array 생성
                        strFieldHTML.append(strServerScriptLeft.toString());
                        // 2.3 Value값 처리 생성
                        strFieldHTML.append(" value='"+ Text.SCEnCode("TAG", strServerScriptMiddle.toString()) +"'");

                        // Empty Check & Field Length Check Validation 처리
                        if(chkEssentialField){
                            strValidationScript.append("if(!ChkEmpty(document.forms['"+ strPrefix +"']." + strControlID + ", '" +  strMFieldDesc + "', 0)) return false;\n");
                        }

                        strFieldHTML.append(" >\n");

                        // button
                        if(!metaInfo.getDsMeta().get(strMetaConfigDTName).isNullData(intRow, "MButton")){
                            strFieldHTML.append(genButtonInfo(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MButton"), metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlHeight")));
                        }
                        strFieldHTML.append(strServerScriptRight.toString());

                        // controlType이 code면 valuefix 컨트롤 추가
                        if(strMQueryType.equals("code")){
                            strFieldHTML.append("<INPUT TYPE=\"HIDDEN\" NAME=\""+ strControlID +"\" ID=\""+ strControlID +"\" value=''>");
                        }

                        setSpan(strHTML, strFieldHTML, strMSScript);


                    }else if(strMCtrlType.equals("multitext")){
                    //-------------------------------------------------------------------------------------------------------------
                    // 2. Multitext(멀티텍스트 ******************************************** )
                    //-------------------------------------------------------------------------------------------------------------

                        strControlID = genControlID(strMCtrlType, strMFieldName, strMFieldUniqueID);

                        strFieldHTML.delete(0, strFieldHTML.length());
                        // The textarea has no View split for code query types. Its value goes
                        // between the tags, so Middle is written after the opening tag closes
                        // instead of as a value attribute.
                        strFieldHTML.append("<textarea ");
                        strFieldHTML.append(" name='" + strControlID + "'");

                        // Control Width & Height
                        strFieldHTML.append(" style='width:" + metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlWidth") + ";");
                        strFieldHTML.append(" height:" + metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlHeight") + ";'");

                        // 편집 가능 여부에 따른 readonly 처리
                        if(metaInfo.isChkDataBind()){
                            if (metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MEdit").substring(1,2).equals("0")){
                                // Multi-line boxes use the txtMulti style classes instead of
                                // txtBasic.
                                strFieldHTML.append(" readonly class=txtMultiDisabled");
                            }else{
                                strFieldHTML.append(" class=txtMulti");
                            }
                        }else{
                            if (metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MEdit").substring(0,1).equals("0")){
                                strFieldHTML.append(" readonly class=txtMultiDisabled");
                            }else{
                                strFieldHTML.append(" class=txtMulti");
                            }
                        }

                        strFieldHTML.append(genClientScript(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCScript"), strMaxLength));

                        if(metaInfo.isChkDataBind()){
                            // 2.1 서버스크립트 Array 생성
                            genServerScript(metaInfo.getDsMeta().get(strMainDTName).getData(0, intRow - iCntPassed),
                                            metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MSScript"), true);
                        }else{
                            // 2.1 서버스크립트 Array 생성
                            genServerScript("", metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MSScript"), false);
                        }

                        // 2.2 서버스크립트 Array 생성
                        strFieldHTML.append(strServerScriptLeft.toString());

                        // Empty Check & Field Length Check Validation 처리
                        if(chkEssentialField){
                            strValidationScript.append("if(!ChkEmpty(document.forms['"+ strPrefix +"']." + strControlID + ", '" +  strMFieldDesc + "', 0)) return false;\n");
                        }

                        strFieldHTML.append(">");

                        // 2.3 Value값 처리 생성
                        strFieldHTML.append(strServerScriptMiddle.toString());

                        strFieldHTML.append("</textarea>\n");

                        // button
                        if(!metaInfo.getDsMeta().get(strMetaConfigDTName).isNullData(intRow, "MButton")){
                            strFieldHTML.append(genButtonInfo(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MButton"), metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlHeight")));
                        }
                        strFieldHTML.append(strServerScriptRight.toString());

                        setSpan(strHTML, strFieldHTML, strMSScript);

                    }else if(strMCtrlType.equals("fileupload")){
                    //-------------------------------------------------------------------------------------------------------------
                    // 3. Fileupload(파일업로드 ******************************************** )
                    //-------------------------------------------------------------------------------------------------------------
                        strControlID = genControlID(strMCtrlType, strMFieldName, strMFieldUniqueID);

                        String fileuploadbutton;
                        String view_button ="";
                                // The … button calls goFileUpload with this control's ID. It is
                                // attached only when MEdit allows editing, while the path box
                                // itself is always readonly.
                                fileuploadbutton = "<SCRIPT LANGUAGE='JavaScript'>JButtonC('...',\"goFileUpload('"+ strControlID +"')\",'23',true);</SCRIPT>";

                        strFieldHTML.delete(0, strFieldHTML.length());
                        strFieldHTML.append("<input type=text ");
                        strFieldHTML.append(" name='" + strControlID + "'");

                        // Control Width & Height
                        strFieldHTML.append(" style='width:" + metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlWidth") + ";");
                        strFieldHTML.append(" height:" + metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlHeight") + ";'");

                        // 파일경로 텍스트는 항상 readonly
                        strFieldHTML.append(" readonly class=txtBasicDisabled ");

                        // fileupload는 buttondialog 삽입
                        if(metaInfo.isChkDataBind()){
                            if (metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MEdit").substring(1,2).equals("0")){
                                view_button = "";
                            }else{
                                view_button = fileuploadbutton;
                            }
                        }else{
                            if (metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MEdit").substring(0,1).equals("0")){
                                view_button = "";
                            }else{
                                view_button = fileuploadbutton;
                            }
                        }

                        // Upload fields never get a max-length script, because an empty length is
                        // passed.
                        strFieldHTML.append(genClientScript(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCScript"),""));

                        if(metaInfo.isChkDataBind()){
                            // 2.1 서버스크립트 Array 생성
                            genServerScript(metaInfo.getDsMeta().get(strMainDTName).getData(0, intRow - iCntPassed),
                                            metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MSScript"), true);
                        }else{
                            // 2.1 서버스크립트 Array 생성
                            genServerScript("", metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MSScript"), false);
                        }

                        // 2.2 서버스크립트 Array 생성
                        strFieldHTML.append(strServerScriptLeft.toString());
                        // 2.3 Value값 처리 생성
                        strFieldHTML.append(" value='"+ Text.SCEnCode("TAG", strServerScriptMiddle.toString()) +"'");

                        // Empty Check & Field Length Check Validation 처리
                        if(chkEssentialField){
                            strValidationScript.append("if(!ChkEmpty(document.forms['"+ strPrefix +"']." + strControlID + ", '" +  strMFieldDesc + "', 0)) return false;\n");
                        }

                        // The upload button, when present, directly follows the closed input tag
                        // and comes before any row buttons.
                        strFieldHTML.append(" >"+view_button+"\n");

                        // button
                        if(!metaInfo.getDsMeta().get(strMetaConfigDTName).isNullData(intRow, "MButton")){
                            strFieldHTML.append(genButtonInfo(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MButton"), metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlHeight")));
                        }
                        strFieldHTML.append(strServerScriptRight.toString());

                        setSpan(strHTML, strFieldHTML, strMSScript);

                    }else if(strMCtrlType.equals("postno")){
                    //-------------------------------------------------------------------------------------------------------------
                    // 10. postno(우편번호 ******************************************** )
                    //-------------------------------------------------------------------------------------------------------------
                        strControlID = genControlID(strMCtrlType, strMFieldName, strMFieldUniqueID);
                        // The postal code input follows the text branch without the code query
                        // split and still receives the max-length script from MMaxLength.
                        strFieldHTML.delete(0, strFieldHTML.length());
                        strFieldHTML.append("<input type=text ");
                        strFieldHTML.append(" name='" + strControlID + "'");

                        // Control Width & Height
                        strFieldHTML.append(" style='width:" + metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlWidth") + ";");
                        strFieldHTML.append(" height:" + metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlHeight") + ";'");

                        // 편집 가능 여부에 따른 readonly 처리
                        if(metaInfo.isChkDataBind()){
                            if (metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MEdit").substring(1,2).equals("0")){
                                strFieldHTML.append(" readonly class=txtBasicDisabled");
                            }else{
                                strFieldHTML.append(" class=txtBasic");
                            }
                        }else{
                            if (metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MEdit").substring(0,1).equals("0")){
                                strFieldHTML.append(" readonly class=txtBasicDisabled");
                            }else{
                                strFieldHTML.append(" class=txtBasic");
                            }
                        }

                        strFieldHTML.append(genClientScript(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCScript"), strMaxLength));

                        if(metaInfo.isChkDataBind()){
                            // 2.1 서버스크립트 Array 생성
                            genServerScript(metaInfo.getDsMeta().get(strMainDTName).getData(0, intRow - iCntPassed),
                                            metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MSScript"), true);
                        }else{
                            // 2.1 서버스크립트 Array 생성
                            genServerScript("", metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MSScript"), false);
                        }

                        // 2.2 서버스크립트 Array 생성
                        strFieldHTML.append(strServerScriptLeft.toString());
                        // 2.3 Value값 처리 생성
                        strFieldHTML.append(" value='"+ Text.SCEnCode("TAG", strServerScriptMiddle.toString()) +"'");

                        // Empty Check & Field Length Check Validation 처리
                        if(chkEssentialField){
                            strValidationScript.append("if(!ChkEmpty(document.forms['"+ strPrefix +"']." + strControlID + ", '" +  strMFieldDesc + "', 0)) return false;\n");
                        }

                        strFieldHTML.append(" >\n");

                        // button
                        if(!metaInfo.getDsMeta().get(strMetaConfigDTName).isNullData(intRow, "MButton")){
                            strFieldHTML.append(genButtonInfo(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MButton"), metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlHeight")));
                        }
                        strFieldHTML.append(strServerScriptRight.toString());

                        setSpan(strHTML, strFieldHTML, strMSScript);

                    }else if(strMCtrlType.equals("combo")){
                    //-------------------------------------------------------------------------------------------------------------
                    // 4. Combo(콤보박스 ******************************************** )
                    //-------------------------------------------------------------------------------------------------------------

                        boolean combo_flag = true;
                        // A SIZE key in MSScript turns the select into a list box. combo_flag
                        // false drops the placeholder option and picks the list-style disabled
                        // class. This test is case-sensitive on the null-trimmed text, while the
                        // naming and hidden-input checks below upper-case MSScript first.
                        if(Text.NullToTrim(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MSScript")).indexOf("SIZE") > -1){
                          combo_flag = false;
                        }

                        strControlID = genControlID(strMCtrlType, strMFieldName, strMFieldUniqueID);

                        strFieldHTML.delete(0, strFieldHTML.length());
                        strFieldHTML.append("<select ");

                        // List boxes are named View plus the control ID and get a hidden input
                        // under the control ID after the select, matching the code query pattern
                        // of text boxes.
                        if(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MSScript").toUpperCase().indexOf("SIZE")>=0){
                            strFieldHTML.append(" name='View" + strControlID + "'");
                        }else{
                            strFieldHTML.append(" name='" + strControlID + "'");
                        }
                        // VAL carries the raw bound value as an attribute, before any
                        // server-script formatting.
                        if(metaInfo.isChkDataBind()){
                            strFieldHTML.append(" VAL='" + metaInfo.getDsMeta().get(strMainDTName).getData(0, intRow - iCntPassed) + "'");
                        }

                        // Control Width
                        strFieldHTML.append(" style='width:" + metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlWidth") + ";'");

                        strFieldHTML.append(genClientScript(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCScript"), ""));

                        if(metaInfo.isChkDataBind()){
                            // 2.1 서버스크립트 Array 생성
                            genServerScript(metaInfo.getDsMeta().get(strMainDTName).getData(0, intRow - iCntPassed),
                                            metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MSScript"), true);
                        }else{
                            // 2.1 서버스크립트 Array 생성
                            genServerScript("", metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MSScript"), false);
                        }

                        // 2.2 서버스크립트 Array 생성
                        strFieldHTML.append(strServerScriptLeft.toString());

                        // Non-editable combos are disabled rather than readonly. Browsers leave
                        // disabled controls out of a form post, which is why ItemValidChk
                        // re-enables every select before returning true.
                        if(metaInfo.isChkDataBind()){
                            if(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MEdit").substring(1,2).equals("0")){
                                strFieldHTML.append(" disabled " + (combo_flag ? "class=cmbBasicDisabled" : "class=cmblistBasicDisabled"));
                            }else{
                                strFieldHTML.append(" class=cmbBasic");
                            }
                        }else{
                            if(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MEdit").substring(0,1).equals("0")){
                                strFieldHTML.append(" disabled " + (combo_flag ? "class=cmbBasicDisabled" : "class=cmblistBasicDisabled"));
                            }else{
                                strFieldHTML.append(" class=cmbBasic");
                            }
                        }
                        strFieldHTML.append(" >");

                        // 콤보박스 첫 항목(선택 안내 문구) 처리
                        String comboText = Html.getDicMessage( "LBL_CMBTXT", "선택안됨");

                        // The placeholder text comes from the dictionary entry LBL_CMBTXT. A
                        // COMBOTEXT value in MSScript overrides it, and the value false suppresses
                        // the placeholder option entirely.
                        if(combo_flag){
							if(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MSScript").indexOf("COMBOTEXT")>= 0){
								comboText = getServerScriptValue(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MSScript"), "COMBOTEXT");
							}

							if(!comboText.equals("false")){
								strFieldHTML.append("<option value=''>" + comboText + "</option>");
							}
						}

						// Options come from a dataset table named by this row's MFieldDesc value.
						// Column 0 is the tag-encoded option value and column 1 the shown text;
						// rows with a null in either column are skipped.
						for (int iCnt=0 ; iCnt < metaInfo.getDsMeta().get(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MFieldDesc")).getRowCount(); iCnt++) {
                            if( !metaInfo.getDsMeta().get(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MFieldDesc")).isNullData(iCnt, 0) && !metaInfo.getDsMeta().get(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MFieldDesc")).isNullData(iCnt, 1)) {
                                strFieldHTML.append("<option value='" + Text.SCEnCode("TAG", metaInfo.getDsMeta().get(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MFieldDesc")).getData(iCnt, 0)) + "'>" + metaInfo.getDsMeta().get(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MFieldDesc")).getData(iCnt, 1) + "</option>");
                            }
                        }

                        // Value 값 처리 스크립트 setup
                        strDefaultValueSetupScript.append("\tfor(var i=0;i<document.forms['"+ strPrefix +"']."+ strControlID +".length;i++){\n");
                        // Selection happens in the browser: the emitted loop marks as selected
                        // every option whose value equals the tag-encoded server value.
                        strDefaultValueSetupScript.append("\t\tif(document.forms['"+ strPrefix +"']."+ strControlID +".options[i].value=='"+ Text.SCEnCode("TAG", strServerScriptMiddle.toString()) +"'){\n");
                        strDefaultValueSetupScript.append("\t\t\tdocument.forms['"+ strPrefix +"']."+ strControlID +".options[i].selected=true;\n");
                        strDefaultValueSetupScript.append("\t\t}\n");
                        strDefaultValueSetupScript.append("\t}\n");


                        // empty check 스크립트 처리
                        if(chkEssentialField){
                            // List boxes are checked with mode 0 and drop-downs with mode 1,
                            // passed as the third ChkEmpty argument.
                            if(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MSScript").toUpperCase().indexOf("SIZE")>=0){
                                strValidationScript.append("if(!ChkEmpty(document.forms['"+ strPrefix +"']." + strControlID + ", '" +  strMFieldDesc + "', 0)) return false;\n"); //size option부분
                            }else{
                                strValidationScript.append("if(!ChkEmpty(document.forms['"+ strPrefix +"']." + strControlID + ", '" +  strMFieldDesc + "', 1)) return false;\n"); // combo option 부분
                            }
                        }

                        strFieldHTML.append(" </select>\n");


                        // button
                        if(!metaInfo.getDsMeta().get(strMetaConfigDTName).isNullData(intRow, "MButton")){
                            strFieldHTML.append(genButtonInfo(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MButton"), metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlHeight")));
                        }
                        strFieldHTML.append(strServerScriptRight.toString());

                        if(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MSScript").toUpperCase().indexOf("SIZE")>=0){
                            // The hidden input under the control ID pairs with the View-named list
                            // box, as with code query text boxes.
                            strFieldHTML.append("<INPUT TYPE=\"HIDDEN\" NAME=\""+ strControlID +"\" ID=\""+ strControlID +"\" value=''>");
                        }
                        setSpan(strHTML, strFieldHTML, strMSScript);

                    }else if(strMCtrlType.equals("checkbox")){
                    //-------------------------------------------------------------------------------------------------------------
                    // 5. Checkbox(체크박스 ******************************************** )
                    //-------------------------------------------------------------------------------------------------------------
                        strControlID = genControlID(strMCtrlType, strMFieldName, strMFieldUniqueID);

                        strFieldHTML.delete(0, strFieldHTML.length());
                        strFieldHTML.append("<input type=checkbox ");
                        strFieldHTML.append(" name='" + strControlID + "'");

                        strFieldHTML.append(genClientScript(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCScript"), ""));

                        // A bound checkbox is checked when the server-script result equals the raw
                        // bound value. With an empty MSScript, for example, Middle is the bound
                        // value itself, so the box is checked whatever that value is. A new-record
                        // checkbox is checked only when the default resolves to exactly 1.
                        if(metaInfo.isChkDataBind()){
                            // 2.1 서버스크립트 Array 생성
                            genServerScript(metaInfo.getDsMeta().get(strMainDTName).getData(0, intRow - iCntPassed),
                                            metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MSScript"), true);
                            if(metaInfo.getDsMeta().get(strMainDTName).getData(0, intRow - iCntPassed).equals(strServerScriptMiddle.toString())){
                                strFieldHTML.append(" checked");
                            }
                        }else{
                            // 2.1 서버스크립트 Array 생성
                            genServerScript("", metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MSScript"), false);
                            if(strServerScriptMiddle.toString().equals("1")){
                                strFieldHTML.append(" checked");
                            }
                        }

                        // 2.2 서버스크립트 Array 생성
                        strFieldHTML.append(strServerScriptLeft.toString());

                        // readonly
                        if(metaInfo.isChkDataBind()){
                            // Checkboxes are disabled, not readonly, when MEdit forbids editing.
                            if (metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MEdit").substring(1,2).equals("0")){
                                strFieldHTML.append(" disabled");
                            }
                        }else{
                            if (metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MEdit").substring(0,1).equals("0")){
                                strFieldHTML.append(" disabled");
                            }
                        }
                        // empty check 처리
                        if(chkEssentialField){
                            // Checkboxes use mode 1 in the ChkEmpty call.
                            strValidationScript.append("if(!ChkEmpty(document.forms['"+ strPrefix +"']." + strControlID + ", '" +  strMFieldDesc + "', 1)) return false;\n");
                        }

                        strFieldHTML.append(">");

                        // button
                        if(!metaInfo.getDsMeta().get(strMetaConfigDTName).isNullData(intRow, "MButton")){
                            strFieldHTML.append(genButtonInfo(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MButton"), metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlHeight")));
                        }
                        strFieldHTML.append(strServerScriptRight.toString());

                        setSpan(strHTML, strFieldHTML, strMSScript);

                    }else if(strMCtrlType.equals("radio")){
                    //-------------------------------------------------------------------------------------------------------------
                    // 6. Radio(라디오 ******************************************** )
                    //-------------------------------------------------------------------------------------------------------------
                        strControlID = genControlID(strMCtrlType, strMFieldName, strMFieldUniqueID);


                        //  value값 처리 setup
                        strFieldHTML.delete(0, strFieldHTML.length());

                        // genServerScript runs once before the option loop; each option then
                        // compares its value against the shared Middle result.
                        if(metaInfo.isChkDataBind()){
                            // 2.1 서버스크립트 Array 생성
                            genServerScript(metaInfo.getDsMeta().get(strMainDTName).getData(0, intRow - iCntPassed),
                                            metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MSScript"), true);
                        }else{
                            // 2.1 서버스크립트 Array 생성
                            genServerScript("", metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MSScript"), false);
                        }

                        // One radio input is written per option row of the table named by
                        // MFieldDesc, and all of them share the control ID as their name. Each
                        // option goes through setSpan on its own, so a SPAN key collects every
                        // option into the same span, in order.
                        for (int iCnt=0; iCnt < metaInfo.getDsMeta().get(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MFieldDesc")).getRowCount(); iCnt++) {
                              if( !metaInfo.getDsMeta().get(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MFieldDesc")).isNullData(iCnt, 0) && !metaInfo.getDsMeta().get(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MFieldDesc")).isNullData(iCnt, 1)) {
                                  // 라디오 컨트롤 생성
                                  strFieldHTML.append("<input type=radio ");
                                  strFieldHTML.append(" name='" + strControlID + "'");
                                  strFieldHTML.append(" value='" + Text.SCEnCode("TAG", metaInfo.getDsMeta().get(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MFieldDesc")).getData(iCnt, 0)) + "'");

                                  // readonly
                                  if(metaInfo.isChkDataBind()){
                                      if (metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MEdit").substring(1,2).equals("0")){
                                          strFieldHTML.append(" disabled");
                                      }
                                  }else{
                                      if (metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MEdit").substring(0,1).equals("0")){
                                          strFieldHTML.append(" disabled");
                                      }
                                  }

                                  // 라디오버튼을 위한 서버스크립트 Array 작성
                                  strFieldHTML.append(strServerScriptLeft.toString());
                                  if(metaInfo.getDsMeta().get(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MFieldDesc")).getData(iCnt, 0).equals(strServerScriptMiddle.toString())){
                                      strFieldHTML.append(" checked");
                                  }

                                  // genClientScript runs for every option, so a BODYEND key adds
                                  // its script once per option.
                                  strFieldHTML.append(genClientScript(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCScript"), ""));

                                  strFieldHTML.append(">");


                                  // 라디오버튼 타이틀 생성
                                  strFieldHTML.append(metaInfo.getDsMeta().get(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MFieldDesc")).getData(iCnt, 1));
                                  setSpan(strHTML, strFieldHTML, strMSScript);
                                  strFieldHTML.delete(0, strFieldHTML.length());
                              }
                        }

                        // button
                        if(!metaInfo.getDsMeta().get(strMetaConfigDTName).isNullData(intRow, "MButton")){
                            // The row button goes straight into the page, bypassing setSpan even
                            // when the options were sent to a span.
                            strHTML.append(genButtonInfo(metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MButton"), metaInfo.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlHeight")));
                        }

                        // empty check 스크립트 처리
                        if(chkEssentialField){
                            // Radio groups use mode 2 in the ChkEmpty call.
                            strValidationScript.append("if(!ChkEmpty(document.forms['"+ strPrefix +"']." + strControlID + ", '" +  strMFieldDesc + "', 2)) return false;\n");
                        }

                    }
					// Every control row ends a cell here, whichever control branch ran.
					strHTML.append("</td>\n");

                    //-------------------------------------------------------------------------------------------------------------
                    // 7. Control Location에 따른 현재 위치 처리
                    //-------------------------------------------------------------------------------------------------------------

                    if (strMCtrlLocation.equals("L")){
                      // L leaves the row at column 1, R and A mark it full, and any other location
                      // advances one column. With two columns, L followed by a blank location
                      // gives 1 and then 2, and 2 % 2 == 0 closes the row.
                      iCurrentIndexColumn = 1;
                    }else if(strMCtrlLocation.equals("R")){
                      iCurrentIndexColumn = metaInfo.getICntColumn();
                    }else if(strMCtrlLocation.equals("A")){
                      iCurrentIndexColumn = metaInfo.getICntColumn();
                    }else{
                      iCurrentIndexColumn++;
                    }

                    //ColumnCount에 따라서 HTML Table에서 해당 <TR>을 닫아준다
                    if ((iCurrentIndexColumn % metaInfo.getICntColumn()) == 0 || intRow == intRowCount-1){
                        // 각 열의 TR끝부분 공백처리해주고
                        strHTML.append(genBoxLine("R", 0, 1, chkDIVContinue));
                        // A row also closes when this control is the last config row; with one
                        // column it closes after every control.
                        strHTML.append("   </tr>\n");
                    }
                }
            }

            // Closes the nested layout tables and the scroll div, then renders the collected
            // bottom-bar buttons.
            strHTML.append("                   </table>\n");

			strHTML.append("                </td>\n");
            strHTML.append("            </tr>\n");
            strHTML.append("            </table>\n");
            strHTML.append("        </td>\n");
            strHTML.append("    </tr>\n");
            strHTML.append("    </table>\n");

            strHTML.append("</div>\n");
			strHTML.append("<table width='100%' cellpadding=0 cellspacing=0 border=0><tr><td height=75 align=center valign=middle>");//하단부분 생성
			strHTML.append(strHTMLOtherButton.toString());
            strHTML.append("</td></tr></table>");

            // Request parameters are written into the page by Html.genParamInfo before the toggle
            // scripts.
            strHTML.append(Html.genParamInfo(pParam));
            strHTML.append("<script>\n");
            // toggleDIVSection dispatches on the section number to the toggleDIVTR calls gathered
            // for that section. toggleDIVTR flips one row between hidden and shown, looking it up
            // through document.all by form prefix plus row number.
            strHTML.append("function toggleDIVSection(intDivID){\n");
            strHTML.append("   switch(intDivID){\n");
            strHTML.append(strScriptDIV.toString());
            strHTML.append("   }\n");
            strHTML.append("}\n");
            strHTML.append("function toggleDIVTR(strDIVTR){\n");
            strHTML.append("   var obj = document.all['" + strPrefix + "'+strDIVTR];\n");
            strHTML.append("   if (obj.style.display=='none'){\n");
            strHTML.append("      obj.style.display='';\n");
            strHTML.append("   }\n");
            strHTML.append("   else{\n");
            strHTML.append("      obj.style.display='none';\n");
            strHTML.append("   }\n");
            strHTML.append("}\n");
            strHTML.append("</script>\n");
            strHTML.append("        </TD>\n");
            strHTML.append("    </TR>\n");
            strHTML.append("</TABLE>\n");

            //-------------------------------------------------------------------------------------------------------------
            // Validation 처리
            //-------------------------------------------------------------------------------------------------------------

			strValidationScript1.append("<script language='javascript'>\n");
			// The function is named after the form prefix, so separate forms get separate
			// validators. The collected check lines run first, and any empty required field
			// returns false before the selects are re-enabled.
			strValidationScript1.append(" function " + strPrefix + "_ItemValidChk(){ " + "\n");
            strValidationScript1.append(strValidationScript.toString() + "\n");
			strValidationScript1.append(" " + "\n");
            strValidationScript1.append(" //DropDownList의 Disabled 속성 False" + "\n");
            // document.all.tags('select') collects every select on the page, not only the ones in
            // this form.
            strValidationScript1.append(" var cmbTag = document.all.tags('select'); " + "\n");
            strValidationScript1.append(" for(var i=0; i<cmbTag.length;i++) " + "\n");
            // Re-enabling every select just before the successful return lets disabled combos be
            // included in the post.
            strValidationScript1.append("     cmbTag(i).disabled=false; " + "\n");
			strValidationScript1.append(" return true; " + "\n");
			strValidationScript1.append(" } " + "\n");
            // The default-selection loops and body-end scripts sit at the top level of the script
            // element, so they run when the browser parses it, after the form controls above
            // already exist.
            strValidationScript1.append(strDefaultValueSetupScript.toString() + "\n");
            strValidationScript1.append(strBodyEndScript.toString() + "\n");
			strValidationScript1.append("</script>" + "\n");

			strHTML.append(strValidationScript1.toString());

            //-------------------------------------------------------------------------------------------------------------
            // 우측 마우스 메뉴 처리
            //-------------------------------------------------------------------------------------------------------------
            strHTML.append(Html.genCompletedRightMouseMenu(metaInfo.getStrProID(), strRightMouseScript.toString(), chkExistRightMouseMenu, this.skin, this.webroot));

            strHTML.append("          </td>\n");
            strHTML.append("        </tr>\n");
            strHTML.append("      </table>\n");
            strHTML.append("</form>\n");

        } catch (Exception ex) {
            // Any failure while building the page, including index errors from short MEssential or
            // MEdit values, surfaces as biException tagged with the method label.
            throw new biException(METHOD_NAME, ex);
        } finally {
            // 시간로그 기록
            clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
        }

		// 스팬문자열 셋팅
		Html.replaceSpanValue(strHTML, pSpan);

        // Span markers are replaced from pSpan after the try block, and then request placeholders
        // from metaInfo. These two steps run outside both the timing and the biException wrapping.
        return Html.replaceRequestValue(strHTML.toString(), metaInfo);
    }

    //-----------------------------------------------------------------------------------------
    // Method Name : genControlID
    // Description     : ControlID를 생성 (MFieldName or MFieldUniqueID)
    // Parameters    :  strCtrlType, strFieldName, strFieldUniqueID
    // Return            : 생성된 ControlID
    //-----------------------------------------------------------------------------------------
    private String genControlID(String strCtrlType, String strFieldName,String strFieldUniqueID) throws biException {
        String METHOD_NAME = this.toString() + " : " + "genControlID";
        String strControlID = "";
        try {
            // Without a unique ID the name is derived: spaces and hyphens become underscores and a
            // type prefix is added. For example, field name user name-1 gives txtuser_name_1 for
            // text and cmbuser_name_1 for combo. A non-empty MFieldUniqueID is returned unchanged,
            // with no type check.
            if(Text.isEmpty(strFieldUniqueID)){
                strFieldName = Text.replace(strFieldName, " ", "_");
                strFieldName = Text.replace(strFieldName, "-", "_");

                if (strCtrlType.equals("hidden")) {
                    strControlID = "hidden" + strFieldName;
                } else if (strCtrlType.equals("text")) {
                    strControlID = "txt" + strFieldName;
                } else if (strCtrlType.equals("password")) {
                    strControlID = "txt" + strFieldName;
                } else if (strCtrlType.equals("multitext")) {
                    strControlID = "txt" + strFieldName;
                } else if (strCtrlType.equals("combo")) {
                    strControlID = "cmb" + strFieldName;
                } else if (strCtrlType.equals("checkbox")) {
                    strControlID = "chk" + strFieldName;
                } else if (strCtrlType.equals("radio")) {
                    strControlID = "rdo" + strFieldName;
                } else if (strCtrlType.equals("fileupload")) {
                    strControlID = "file" + strFieldName;
                } else if (strCtrlType.equals("postno")) {
                    strControlID = "txt" + strFieldName;
                } else {
                    // When no unique ID is set, types without a form control (div, button, pass,
                    // rightmenu, the search types) end up here, and this message is wrapped in
                    // biException.
                    throw new Exception("Input Page에서 Control을 생성하지 않는 [MCtrlType]입니다.(메타테이블을 확인하십시오.[ControlType:" + strCtrlType + "])");
                }
            }else{
                strControlID = strFieldUniqueID;
            }
        } catch (Exception ex) { throw new biException(METHOD_NAME, ex);
        }
        return strControlID;
    }
    //-----------------------------------------------------------------------------------------
    // Method Name : genClientScript
    // Description     : MetaConfig.ClientScript에 사용자가 지정한 Client-sideScript 생성
    //                         MetaConfig.ClientScript는 클라이언트사이드 스크립트 키워드,매개벼수
    //                         필드 1, 필드2,...의 형태로 정의
    // Parameters    :  MetaConfig.ClientScript, strMaxLength
    // Return            : 추가된 Client-Side Script
    //-----------------------------------------------------------------------------------------
    private String genClientScript(String strMCScript, String strMaxLength) throws biException {
        String METHOD_NAME = this.toString() + " : " + "genClientScript";
        StringBuffer strClientScript = new StringBuffer();

        String strTmp = "";
        String strMaxLengthScript = "";
        boolean chkUseonKeyUpEvent = false;

        try {
            // strMaxLength가 있을경우 MaxLength 처리스크립트 생성
            if(!strMaxLength.equals("")){
              // The max-length call is built once and reused: it is chained after ChkNumeric,
              // appended to a custom onKeyUp, or emitted on its own at the end. Description Amount
              // and length 10 give chkMaxLength(this,'Amount',10);.
              strMaxLengthScript = "chkMaxLength(this,'" +  strMFieldDesc + "'," + strMaxLength + ");";
            }

            if (!Text.isEmpty(strMCScript)) {
              // Client-Side 스크립트 처리
              String[] strScript = Text.split(strMCScript, '†');

              // MCScript is a †-separated list of keyword/value pairs, and fewer than two parts is
              // rejected. If the split yields an odd number of parts, the last keyword reads past
              // the array end, which is also wrapped as biException.
              if(strScript.length < 2){
                throw new Exception("MetaConfig의 Client Script 정보가 부족합니다. [" + strMFieldDesc + "]");
              }
              for (int iCnt = 0; iCnt < strScript.length; iCnt += 2) {
                  strTmp = strScript[iCnt + 1];
                  // Values pass through Html.replaceCScriptValue with the form prefix, control ID
                  // and type, so script text in the config can refer to the current control. Only
                  // BODYEND uses the unreplaced value.
                  strTmp = Html.replaceCScriptValue(strTmp, strPrefix, strControlID, strMCtrlType);
                  // getDate opens the date picker on click, passing the control ID and its current
                  // value.
                  if (strScript[iCnt].equals("getDate")) {
                      strClientScript.append(" onClick=\"");
                      strClientScript.append("GetDate('" + strControlID + "',this.value);" + "\"");

                  } else if (strScript[iCnt].equals("chkEmail")) {
                      strClientScript.append(" onblur=ChkEmail(this)");

                  } else if (strScript[iCnt].equals("chkNumeric")) {
                      // chkNumeric right-aligns the box and validates on key up; the length check
                      // runs only when ChkNumeric returns false. It records that onKeyUp is used,
                      // so no second onKeyUp attribute is added at the end.
                      strClientScript.append(" style='text-align:right;'");
                      strClientScript.append(" onKeyUp=\"");
                      // MaxLength처리가 있을경우 MaxLength 이벤트 콜
                      if(!strMaxLength.equals("")){
                        strClientScript.append("if(!ChkNumeric(this," + strTmp + ")) "+ strMaxLengthScript +"\"");
                      }else{
                        strClientScript.append("ChkNumeric(this," + strTmp + ");" + "\"");
                      }
                      chkUseonKeyUpEvent = true;

                  } else if (strScript[iCnt].equals("chkResidentNumber")) {
                      strClientScript.append(" onblur=\"if(this.value!='') ChkResident(this);\"");

                  } else if (strScript[iCnt].equals("goSearch")) {
                      strClientScript.append(" onClick=\"");
                      strClientScript.append("goSearch('" + strTmp + "');" + "\"");

                  } else if (strScript[iCnt].equals("chkLength")) {
                      strClientScript.append(" onblur=\"");
                      strClientScript.append("if(this.value!='') ChkLength(this, '" + strMFieldDesc + "', " + strTmp + " );" + "\"");

                  } else if (strScript[iCnt].equals("chkEmpty")) {
                      // chkEmpty uses mode 1 for combos and mode 0 for every other control type.
                      if (strMCtrlType.equals("text") || strMCtrlType.equals("multitext")) {
                          strClientScript.append(" onblur=\"");
                          strClientScript.append("ChkEmpty(this, '" + strMFieldDesc + "', 0);" + "\"");
                      }else if (strMCtrlType.equals("combo")){
                          strClientScript.append(" onblur=\"");
                          strClientScript.append("ChkEmpty(this, '" + strMFieldDesc + "', 1);" + "\"");
                      }else{
                          strClientScript.append(" onblur=\"");
                          strClientScript.append("ChkEmpty(this, '" + strMFieldDesc + "', 0);" + "\"");
                      }
                  } else if (strScript[iCnt].equals("BODYEND")) {
                      // BODYEND text goes to the shared body-end buffer instead of onto the
                      // element, so it is emitted in the page's final script block.
                      strBodyEndScript.append(strScript[iCnt+1] + "\n");
                  } else if (strScript[iCnt].equals("DBLCLICKCLEAR")) {
                      strClientScript.append(" ondblclick=\"" + strTmp + "\" onselectstart=\"return false;\" title=\"" + Html.getDicMessage( "TLTIP_DBLCLK_CLR" , "더블클릭하면 내용이 지워집니다.") + "\" ");
                  } else if (strScript[iCnt].toUpperCase().equals("ONKEYUP")) {
                      strClientScript.append(" " + strScript[iCnt] +  "=\"");
                      strClientScript.append(strTmp + " " + strMaxLengthScript + "\"");
                      chkUseonKeyUpEvent = true;
                  } else {
                      // Any other keyword becomes an attribute name with the replaced value as its
                      // quoted content. For example, onchange†doIt() gives onchange="doIt()" when
                      // the replacement leaves the text unchanged.
                      strClientScript.append(" " + strScript[iCnt] +  "=\"");
                      strClientScript.append(strTmp + "\"");
                  }
              }
            }

            // ONKEYUP이벤트콜 처리가 안되었고 MaxLength가 있었을경우 MaxLength 이벤트 콜
            if (!chkUseonKeyUpEvent) {
              if(!strMaxLength.equals("")){
                strClientScript.append(" onKeyUp=\""+ strMaxLengthScript +"\"");
              }
            }
        } catch (Exception ex) {
            throw new biException(METHOD_NAME, ex);
        }
        return strClientScript.toString();
    }
    //-----------------------------------------------------------------------------------------
    // Method Name : genServerScript
    // Description    : MetaConfig.strMSScript에 사용자가 지정한 Server-Side Script 생성
    //                           "ALIGN†LEFT†"              텍스트 정렬 style 추가
    //                           "UNIT†원†"                 컨트롤 뒤에 단위 표시
    //                           "ENCRYPT†n†"               값 복호화
    //                           "FORMATDATE†형식†"         날짜 형식으로 변환
    //                           "FORMATNUMBER†형식†"       숫자 형식으로 변환
    //                           "FORMATSTRING†형식†"       문자열 형식으로 변환 (이후 항목은 처리하지 않음)
    //                           "DEFAULTDATE†yyyy-MM-dd†"  바인딩이 아닐 경우 현재일자
    //                           "DEFAULT†F01†"             바인딩이 아닐 경우 쓰여진 값으로 처리한다.
    //                           "IDENTITY†SOPC†"           바인딩이 아닐 경우 쓰여진 값으로 처리한다.
    //                           "SIZE†10†"                 size 속성 추가
    // Parameters    :  strValue, strMSScript, chkDataBind
    // Return            : strServerScriptLeft, strServerScriptMiddle, strServerScriptRight에 결과 설정
    //-----------------------------------------------------------------------------------------
    private void genServerScript(String strValue, String strMSScript, boolean chkDataBind) throws biException {
        String METHOD_NAME = this.toString() + " : " + "genServerScript";

        // Clearing all three buffers first means a row with an empty MSScript yields only its
        // value, and nothing from the previous row leaks into this one.
        strServerScriptLeft.delete(0, strServerScriptLeft.length());
        strServerScriptMiddle.delete(0, strServerScriptMiddle.length());
        strServerScriptRight.delete(0, strServerScriptRight.length());

        try {
            if (!Text.isEmpty(strMSScript)) {
                String[] strScript = Text.split(strMSScript, '†');
                // Keys are applied left to right, so value changes chain; for example,
                // DEFAULT†1000†FORMATNUMBER†#,### sets 1000 for a new record and then formats it.
                // Keys without a case here, such as SPAN, SPANSET and COMBOTEXT, pass through
                // untouched, which lets the same string carry options for setSpan and
                // getServerScriptValue.
                for (int iCnt = 0; iCnt < strScript.length; iCnt += 2) {
                    if (strScript[iCnt].equals("ALIGN")) {
                        strServerScriptLeft.append(" style='text-align:" + strScript[iCnt + 1] + ";'");
                    } else if (strScript[iCnt].equals("UNIT")) {
                        strServerScriptRight.append(" " + strScript[iCnt + 1]);

                    } else if (strScript[iCnt].equals("ENCRYPT")) {
                        // ENCRYPT decodes the value using the numeric mode that follows it; a
                        // non-numeric mode throws NumberFormatException, which is wrapped as
                        // biException.
                        strValue = Encrypt.decode(strValue, Integer.parseInt((strScript[iCnt + 1])));
                    } else if (strScript[iCnt].equals("FORMATDATE")) {
                        // Dashes are stripped first, so the date formatter receives a dash-free
                        // string, e.g. 20031220 for 2003-12-20.
                        strValue = DateTime.getFormatDate(Text.replace(strValue, "-", ""), strScript[iCnt + 1]);
                    } else if (strScript[iCnt].equals("FORMATNUMBER")) {
                        strValue = zenvevio.bimeta.util.Integer.getFormatNumber(strValue, strScript[iCnt + 1]);
                    } else if (strScript[iCnt].equals("FORMATSTRING")) {
                        strValue = Text.getFormatString(strValue, strScript[iCnt + 1]);
                        // FORMATSTRING stops the key loop, so any key after it, such as UNIT or
                        // SIZE, is ignored.
                        break;
                    } else if (strScript[iCnt].equals("DEFAULTDATE")) {
                        if(!chkDataBind){
                            strValue = DateTime.getCurrentDate(strScript[iCnt + 1]);
                        }
                    } else if (strScript[iCnt].equals("DEFAULT")) {
                        // DEFAULT applies only to new records. $[SYSDATE] and $[SYSDATETIME]
                        // become the current date or date-time, and any other text goes through
                        // session and request placeholder substitution.
                        if(!chkDataBind){
                            strValue = strScript[iCnt + 1];
                            if(strValue.equals("$[SYSDATE]")){
                              strValue = DateTime.getCurrentDate("yyyy-MM-dd");
                            }else if(strValue.equals("$[SYSDATETIME]")){
                              strValue = DateTime.getCurrentDate("yyyy-MM-dd HH:mm:ss");
                            }else{
                              strValue = getDefaultValue(strValue); // session 값, param 값 치환
                            }
                        }
                    } else if (strScript[iCnt].equals("IDENTITY")) {
                        // IDENTITY uses its literal value for new records, with no placeholder
                        // substitution.
                        if(!chkDataBind){
                            strValue = strScript[iCnt + 1];
                        }
                    } else if (strScript[iCnt].equals("AUTO")) {
                        // 처리하지 않음
                    } else if (strScript[iCnt].equals("SIZE")) {
                        // SIZE adds a size attribute in front of the value, which for a select
                        // shows that many rows as a list.
                        strServerScriptLeft.append(" size = '" + strScript[iCnt + 1] + "' ");
                    }
                }
            }

            // Middle holds the final value after all transformations; for a new record with no
            // default-type key it is empty.
            strServerScriptMiddle.append(strValue);


        } catch (Exception ex) {
            throw new biException(METHOD_NAME, ex);
        }
    }
    
    //-----------------------------------------------------------------------------------------
    // Method Name : getDefaultValue
    // Description    : DefaultValue에 포함된 세션값, 파라메터값을 치환
    // Parameters    :  svrVal
    // Return            : 치환된 값
    //-----------------------------------------------------------------------------------------
    private String getDefaultValue(String svrVal){  
      // Session placeholders are replaced first and request parameters second, using the session
      // and parameters stored by genControlPopupInputPage; that method must have set them before
      // this runs.
      String rtnVal = "";
      
      //SESSION 및 PARAM 값 처리
      rtnVal = Html.replaceSessionValue(svrVal, this.session);
      rtnVal = Html.replaceRequestValue(rtnVal, this.rParam);
      
      return rtnVal;
    }

    //-----------------------------------------------------------------------------------------
    // Method Name : getDefaultValue
    // Description    : MetaConfig.strMSScript에 사용자가 지정한 DefaultValue 값을 추출정의
    // Parameters    :  strValue, strMSScript, chkDataBind
    // Return            : String strValue
    //-----------------------------------------------------------------------------------------
    private String getDefaultValue(String strValue, String strMSScript, boolean chkDataBind ) throws biException {
        String METHOD_NAME = this.toString() + " : " + "getDefaultValue";

        String strChangedValue = "";

        try {

            // Reverses display formatting on a value: date dashes and number commas are removed,
            // and FORMATSTRING is undone by Text.deleteFormatString, so 2,000 becomes 2000. Unlike
            // genServerScript, FORMATSTRING does not stop the loop, and AUTO replaces the value
            // even for bound data.
            if (!Text.isEmpty(strMSScript)) {
              String[] strScript = Text.split(strMSScript, '†');
              for (int iCnt = 0; iCnt < strScript.length; iCnt += 2) {

                  if (strScript[iCnt].equals("ALIGN")) {

                  } else if (strScript[iCnt].equals("UNIT")) {

                  } else if (strScript[iCnt].equals("FORMATDATE")){ //2003-12-20
                      strValue = Text.replace(strValue, "-", "");
                  } else if (strScript[iCnt].equals("FORMATNUMBER")){ //2,000
                      strValue = Text.replace(strValue, ",", "");
                  } else if (strScript[iCnt].equals("FORMATSTRING")){
                      strValue = Text.deleteFormatString(strValue, strScript[iCnt + 1]);
                  } else if (strScript[iCnt].equals("DEFAULTDATE")){ //yyyy-mm-dd
                      if(!chkDataBind){
                          strValue = DateTime.getCurrentDate(strScript[iCnt + 1]);
                      }
                  } else if (strScript[iCnt].equals("DEFAULT")){
                      if(!chkDataBind){
                        strValue = strScript[iCnt + 1];
                        // Here a plain DEFAULT value is used literally, without session or request
                        // substitution.
                        if(strValue.equals("$[SYSDATE]")){
                          strValue = DateTime.getCurrentDate("yyyy-MM-dd");
                        }else if(strValue.equals("$[SYSDATETIME]")){
                          strValue = DateTime.getCurrentDate("yyyy-MM-dd HH:mm:ss");
                        }
                      }
                  } else if (strScript[iCnt].equals("IDENTITY")) {
                      if(!chkDataBind){
                            strValue = strScript[iCnt + 1];
                      }
                  } else if (strScript[iCnt].equals("AUTO")) {
                      strValue = strScript[iCnt + 1];
                  }
              }
            }
        } catch (Exception ex) {
            throw new biException(METHOD_NAME, ex);
        }
        return strValue;
    }

    //-----------------------------------------------------------------------------------------
    // Method Name : genButtonEventInfoInputPage
    // Description     : 브라우징에 따른 버튼이벤트를 생성하기 위해 기초데이터를 생성
    // Parameters    :  dtMetaConfig
    // Return            : 메타정보 hidden 필드 HTML
    //-----------------------------------------------------------------------------------------
    private String genButtonEventInfoInputPage(DataTable dtMetaConfig) throws biException {
        String METHOD_NAME = this.toString() + " : " + "genButtonEventInfoInputPage";
        StringBuffer strHTML = new StringBuffer();
        StringBuffer strTableOwner = new StringBuffer();
        StringBuffer strTableName = new StringBuffer();
        StringBuffer strFieldName = new StringBuffer();
        StringBuffer strFieldDesc = new StringBuffer();
        StringBuffer strQueryType = new StringBuffer();
        StringBuffer strCtrlType = new StringBuffer();
        StringBuffer strSScript = new StringBuffer();
        StringBuffer strRequestID = new StringBuffer();

        try {
            // Builds parallel ¶-separated lists with one entry per config row in the same order,
            // so the nth entries of the owner, table, field and request ID lists describe the same
            // row.
            for(int iCnt=0; iCnt < dtMetaConfig.getRowCount(); iCnt++){
                strTableOwner.append("¶"+ dtMetaConfig.getData(iCnt, "MTableOwner") +"");
                strTableName.append("¶"+ dtMetaConfig.getData(iCnt, "MTableName") +"");
                strFieldName.append("¶"+ dtMetaConfig.getData(iCnt, "MFieldName") +"");
                strFieldDesc.append("¶"+ dtMetaConfig.getData(iCnt, "MFieldDesc") +"");
                strQueryType.append("¶"+ dtMetaConfig.getData(iCnt, "MQueryType") +"");
                strCtrlType.append("¶"+ dtMetaConfig.getData(iCnt, "MCtrlType") +"");
                strSScript.append("¶"+ dtMetaConfig.getData(iCnt, "MSScript") +"");

                // Rows without a form control contribute an empty request ID. Every other type,
                // including the search types, goes to genControlID, which throws for such a row
                // when it has no unique ID.
                if(dtMetaConfig.getData(iCnt, "MCtrlType").equals("button")
                    || dtMetaConfig.getData(iCnt, "MCtrlType").equals("div")
                    || dtMetaConfig.getData(iCnt, "MCtrlType").equals("rightmenu")
                    || dtMetaConfig.getData(iCnt, "MCtrlType").equals("pass")
                    ){
                        strRequestID.append("¶");
                    }else{
                        strRequestID.append("¶"+ genControlID(dtMetaConfig.getData(iCnt, "MCtrlType"), dtMetaConfig.getData(iCnt, "MFieldName"), dtMetaConfig.getData(iCnt, "MFieldUniqueID")) +"");
                    }
            }

            strHTML.append("<table width='100%' border=0>\n");
            strHTML.append("	<tr>\n");
			strHTML.append("		<td align=right>\n");
            // Each entry was prefixed with ¶, so substring(1) drops only the leading separator: A
            // and B accumulate as ¶A¶B and are written as A¶B. With an empty config table the
            // buffer is empty, substring(1, 0) throws, and the error is wrapped as biException.
            strHTML.append("		    <input type=hidden name=metaTableOwner value=\""+ strTableOwner.toString().substring(1, strTableOwner.length()) +"\">\n");
            strHTML.append("		    <input type=hidden name=metaTableName value=\""+ strTableName.toString().substring(1, strTableName.length())   +"\">\n");
            strHTML.append("		    <input type=hidden name=metaFieldName value=\""+ strFieldName.toString().substring(1, strFieldName.length())   +"\">\n");
            strHTML.append("		    <input type=hidden name=metaFieldDesc value=\""+ strFieldDesc.toString().substring(1, strFieldDesc.length())   +"\">\n");
            strHTML.append("		    <input type=hidden name=metaQueryType value=\""+ strQueryType.toString().substring(1, strQueryType.length())   +"\">\n");
            strHTML.append("		    <input type=hidden name=metaCtrlType value=\""+ strCtrlType.toString().substring(1, strCtrlType.length())   +"\">\n");
            strHTML.append("		    <input type=hidden name=metaSScript value=\""+ strSScript.toString().substring(1, strSScript.length())   +"\">\n");
            strHTML.append("		    <input type=hidden name=metaRequestID value=\""+ strRequestID.toString().substring(1, strRequestID.length())   +"\">\n");

            strHTML.append("		</td>\n");
            strHTML.append("	</tr>\n");
            strHTML.append("</table>\n");

        } catch (Exception ex) {
            throw new biException(METHOD_NAME, ex);
        }
        return strHTML.toString();
    }

    //-----------------------------------------------------------------------------------------
    // Method Name : genButtonInfo
    // Description     : 버튼타이틀CAPTION/버튼타입/넓이를 이용하여 버튼을 생성
    // Parameters    :  strMButton
    // Return            : 버튼 HTML
    //-----------------------------------------------------------------------------------------
    private String genButtonInfo(String  strMButton) throws biException {
        String METHOD_NAME = this.toString() + " : " + "genButtonInfo";
        StringBuffer strHTML = new StringBuffer();
		String strTmp = "";
        int iCnt=0;

        try {
            // MButton is a †-separated list of caption/script pairs, and the caption blank makes a
            // spacer span whose width is the paired value. For example,
            // blank†20px†Search†goSearch() gives a 20px gap, a non-breaking space, and then the
            // Search button.
            if(!strMButton.equals("")){
              String[] strButton = Text.split(strMButton, '†');

              if(strButton.length < 2){
                throw new Exception("MetaConfig의 Button 정보가 부족합니다. [" + strMFieldDesc + "]");
              }

              for (iCnt=0; iCnt < strButton.length; iCnt+=2) {

                  strTmp = strButton[iCnt + 1];
				  // Scripts can refer to the current control through Html.replaceCScriptValue. For
				  // bottom-bar buttons, strControlID is the last control built before the button
				  // row.
				  strTmp = Html.replaceCScriptValue(strTmp, strPrefix, strControlID, strMCtrlType);

                    if (iCnt > 0) {
                        strHTML.append("&nbsp;");
                    }
                    if(Text.split(strMButton, '†')[iCnt].equals("blank")){
                        strHTML.append("<span style='width:" + strTmp + "'></span>");
                    }else{
					    // The height argument is empty here; the two-argument overload passes the
					    // row's MCtrlHeight instead.
					    strHTML.append(Html.getDicJButtonC( Text.split(strMButton, '†')[iCnt], strTmp, "", "true", "", this.skin, this.webroot));
                    }
				}
            }
        } catch (Exception ex) {
            throw new biException(METHOD_NAME, ex);
        }
        return strHTML.toString();
    }

    //-----------------------------------------------------------------------------------------
    // Method Name : genButtonInfo
    // Description     : 버튼타이틀CAPTION/버튼타입/넓이를 이용하여 버튼을 생성
    // Parameters    :  strMButton, strHeight
    // Return            : 버튼 HTML
    //-----------------------------------------------------------------------------------------
    private String genButtonInfo(String  strMButton, String strHeight) throws biException {
        // Same as the one-argument version except that strHeight goes to each button, so buttons
        // beside a field match its MCtrlHeight.
        String METHOD_NAME = this.toString() + " : " + "genButtonInfo";
        StringBuffer strHTML = new StringBuffer();
		String strTmp = "";
        int iCnt=0;

        try {
            if(!strMButton.equals("")){
              String[] strButton = Text.split(strMButton, '†');

              if(strButton.length < 2){
                throw new Exception("MetaConfig의 Button 정보가 부족합니다. [" + strMFieldDesc + "]");
              }

              for (iCnt=0; iCnt < strButton.length; iCnt+=2) {

                  strTmp = strButton[iCnt + 1];
				  strTmp = Html.replaceCScriptValue(strTmp, strPrefix, strControlID, strMCtrlType);

                    if (iCnt > 0) {
                        strHTML.append("&nbsp;");
                    }
                    if(Text.split(strMButton, '†')[iCnt].equals("blank")){
                        strHTML.append("<span style='width:" + strTmp + "'></span>");
                    }else{
					    strHTML.append(Html.getDicJButtonC( Text.split(strMButton, '†')[iCnt], strTmp, strHeight, "true", "", this.skin, this.webroot));
                    }
				}
            }
        } catch (Exception ex) {
            throw new biException(METHOD_NAME, ex);
        }
        return strHTML.toString();
    }

    //-----------------------------------------------------------------------------------------
    // Method Name : getCurrentRowOfMetaProID
    // Description     : 메타프로그램 아이디에 해당하는 메타테이블의 현재 ROW를 추출
    // Parameters    :  dtMetaProID, strProID
    // Return            : 없음 (indexRow에 설정)
    //-----------------------------------------------------------------------------------------
    private void getCurrentRowOfMetaProID(DataTable dtMetaProID, String strProID) throws biException{
        String METHOD_NAME = this.toString() + " : " + "getCurrentRowOfMetaProID";
        try {
            // The search happens once per instance: after a match indexRow is no longer 99, so
            // later calls return at once whatever strProID they pass.
            if(indexRow == 99){
              for (int iCnt=0; iCnt < dtMetaProID.getRowCount(); iCnt++) {
                  // The first row whose MProID matches wins.
                  if (dtMetaProID.getData(iCnt, "MProID").equals(strProID)) {
                      indexRow = iCnt;
                      break;
                  }
              }
            }
        }
        catch (Exception ex) {
          throw new biException(METHOD_NAME, ex);
        }
    }

    //-----------------------------------------------------------------------------------------
    // Method Name : genBoxLine
    // Description     : DIV 섹션 박스의 테두리 라인 HTML 생성
    // Parameters    :  Location(L, R, T, B), intCntColumn, intColorIndex, display
    // Return            : 라인 HTML
    //-----------------------------------------------------------------------------------------
    private String genBoxLine(String Location, int intCntColumn, int intColorIndex, boolean display){
      String strBoxLine = "";
      String strColor = "";
      String contentColor = "#F6F2E6";

      // Colour index 1 is the section border colour, 2 and 3 are black, and anything else is
      // empty. display false blanks the colour, so outside a section the border cell is invisible
      // but still takes up its 1px column.
      switch (intColorIndex) {
          case 1: strColor = "#E5D8C8"; break;
          case 2: strColor = "black"; break;
          case 3: strColor = "black"; break;
          default: strColor = "";
      }

      if(!display){
          strColor = "";
      }

      strBoxLine = "<td bgcolor='" + strColor + "' width='1' style='font-size:1px;'>&nbsp;</td>";

      // L puts the 1px border cell before a 15px spacer, and R puts the spacer before the border.
      // For example, R with index 1 and display true gives a 15px cell followed by a #E5D8C8
      // border cell.
      if(Location.equals("L")){
      strBoxLine = strBoxLine + "<td width='15'></td>";
      }else if(Location.equals("R")){
      strBoxLine = "<td width='15'></td>" + strBoxLine;
      }else if(Location.equals("T") && display){
          strBoxLine = "<tr bgcolor='" + strColor + "'>\n";
          strBoxLine = strBoxLine + "<td height=1 colSpan=" + (intCntColumn * 2 +2) + "></td>\n";
          strBoxLine = strBoxLine + "</tr>\n";
          strBoxLine = strBoxLine + "<tr>\n";
          strBoxLine = strBoxLine + "<td bgcolor='" + strColor + "' width='1' style='font-size:1px;'>&nbsp;</td>";
          strBoxLine = strBoxLine + "<td width='15' bgcolor='" + contentColor + "'></td>";
          strBoxLine = strBoxLine + "<td height=7 bgcolor='" + contentColor + "' colSpan=" + (intCntColumn * 2) + "></td>\n";
          strBoxLine = strBoxLine + "<td width='15' bgcolor='" + contentColor + "'></td>";
          strBoxLine = strBoxLine + "<td bgcolor='" + strColor + "' width='1' style='font-size:1px;'>&nbsp;</td>";
          strBoxLine = strBoxLine + "</tr>\n";

      }else if(Location.equals("B") && display){
          strBoxLine = "<tr>\n";
          strBoxLine = strBoxLine + "<td bgcolor='" + strColor + "' width='1' style='font-size:1px;'>&nbsp;</td>";
          strBoxLine = strBoxLine + "<td width='15' bgcolor='" + contentColor + "'></td>";
          strBoxLine = strBoxLine + "<td height=7 bgcolor='" + contentColor + "' colSpan=" + (intCntColumn * 2) + "></td>\n";
          strBoxLine = strBoxLine + "<td width='15' bgcolor='" + contentColor + "'></td>";
          strBoxLine = strBoxLine + "<td bgcolor='" + strColor + "' width='1' style='font-size:1px;'>&nbsp;</td>";
          strBoxLine = strBoxLine + "</tr>\n";
          strBoxLine = strBoxLine + "<tr bgcolor='" + strColor + "'>\n";
          strBoxLine = strBoxLine + "<td height=1 colSpan=" + (intCntColumn * 2 +2) + "></td>\n";
          strBoxLine = strBoxLine + "</tr>\n";
      }
      return strBoxLine;
    }

    //-----------------------------------------------------------------------------------------
    // Method Name : setSpan
    // Description     : SPANSET/SPAN 서버스크립트에 따라 컨트롤 HTML을 본문 또는 스팬 정보에 추가
    // Parameters    :  strHTML, strValue, strMSScript
    // Return            : 없음
    //-----------------------------------------------------------------------------------------
    private void setSpan(StringBuffer strHTML, StringBuffer strValue, String strMSScript) throws biException{
        String METHOD_NAME = this.toString() + " : " + "setSpan";
        try {
    		// Without any SPAN text the markup goes straight into the page. Otherwise MSScript is
    		// read as keyword/value pairs: SPANSET writes a span with that ID containing the
    		// markup plus a SPAN#id# marker, and SPAN adds the markup to pSpan under its name for
    		// Html.replaceSpanValue at the end of the page. If SPAN appears only inside another
    		// key or value, no pair matches and the markup is added nowhere.
    		if(strMSScript.indexOf("SPANSET") >= 0 || strMSScript.indexOf("SPAN") >= 0){
                  String[] strScript = Text.split(strMSScript, '†');

                  for (int iCnt = 0; iCnt < strScript.length; iCnt += 2) {
                      if (strScript[iCnt].equals("SPANSET")) {
                        // The marker is appended to the caller's buffer itself, so strValue
                        // changes as well as being copied into the page.
                        strValue.append("SPAN#" + strScript[iCnt + 1] + "#");
            			strHTML.append("<SPAN id=\"" + strScript[iCnt + 1] + "\">"+ strValue.toString() +"</span>");
                      }else if (strScript[iCnt].equals("SPAN")) {
                          String pSanTemp = pSpan.getProperty(strScript[iCnt + 1]);

                          // A later control naming the same span is appended after the earlier
                          // ones; for example, two radio options with SPAN†grp leave the first
                          // option's markup followed by the second's under grp.
                          if(pSanTemp != null){
                              pSanTemp = pSanTemp + strValue.toString();
                          }else{
                              pSanTemp = strValue.toString();
                          }
                          pSpan.setProperty(strScript[iCnt + 1], pSanTemp);
                      }
                  }
                }else{
                  strHTML.append(strValue.toString());
                }

        }
        catch (Exception ex) {
          throw new biException(METHOD_NAME, ex);
        }
    }

    /**
     * 스크립트 문자열 안에 넣을 값의 따옴표, 역슬래시, 태그 문자, 제어문자를 유니코드 이스케이프로 바꾼다. (null이면 null)
     */
    public static String escapeJsString(String s){
        if(s == null){
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < s.length(); i++){
            char c = s.charAt(i);
            // Escapes backslash, both quote characters, <, >, &, control characters below 0x20 and
            // the Unicode line and paragraph separators, so the value stays inside one JavaScript
            // string literal.
            if(c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&' || c < 0x20 || c == '\u2028' || c == '\u2029'){
                String hex = Integer.toHexString(c);
                sb.append("\\u").append("0000".substring(hex.length())).append(hex);
            }else{
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Returns the text after the first occurrence of the key and one separator character, up to
     * the next † or the end of the string. For example, SIZE†5†COMBOTEXT†All with key COMBOTEXT
     * gives All. The key is matched as a plain substring, so it can match inside other text too;
     * an absent key or an empty script gives an empty string.
     */
    private String getServerScriptValue(String strMSScript, String strMSScriptIndex){
        String rtnVal = "";
        int idxStart = 0;
        int idxEnd = 0;
        if(!strMSScript.equals("")){
            if(strMSScript.indexOf(strMSScriptIndex) >= 0){
                // The + 1 skips the single † character that follows the key.
                idxStart = strMSScript.indexOf(strMSScriptIndex) + (strMSScriptIndex.length()+1);
                idxEnd = strMSScript.indexOf("†", idxStart);
                if(idxEnd < 0){
                    idxEnd = strMSScript.length();
                }
                rtnVal = strMSScript.substring(idxStart, idxEnd);
            }
        }
        return rtnVal;
    }

}
