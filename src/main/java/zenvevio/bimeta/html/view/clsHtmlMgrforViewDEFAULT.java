/*
 * Renders a read-only HTML view page, with its embedded JavaScript, from metadata that describes
 * one screen's fields. genControlViewPage reads the meta table "META" + ProID + "V" row by row,
 * one row per field or layout item. When data binding is on, it takes displayed values from row 0
 * of the main table "MMMM" + ProID; when it is off, it uses server-script defaults. The per-row
 * helpers share instance fields: the current row's meta columns, strControlID, and three buffers
 * that genServerScript fills and the caller then reads. SPAN fragments, end-of-body scripts and
 * session values build up in pSpan, strBodyEndScript and SessionInfo, and the page is finished by
 * filling span, column and request placeholders.
 */
package zenvevio.bimeta.html.view;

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
 * Holds rendering state across a genControlViewPage call. pSpan, strBodyEndScript and SessionInfo
 * are never cleared in this class, so a second call on the same instance keeps what the first call
 * added. indexRow also keeps the row it matched first.
 */
public class clsHtmlMgrforViewDEFAULT implements clsHtmlMgrforView {
    
    /**
     * session and rParam are set at the start of genControlViewPage from the MetaInfo.
     * getDefaultValue, the replace rows and the button helpers read them later to substitute
     * session and request values.
     */
    private BiSession session;
    private Properties rParam;
    /**
     * Set to "InputForm" followed by the MetaInfo prefix number, e.g. "InputForm0". It is the form
     * name, the prefix of the generated JavaScript functions (_init, _ItemValidChk,
     * _genDeleteButtonClick) and the prefix of section row ids. Two forms on one page therefore
     * need different prefixes to keep those names apart.
     */
    private String strPrefix;
    /**
     * Empty for ordinary pages, or strPrefix + "_" when the parent program type is "C". Only
     * Html.getTopButton in genTitleBar receives it, so it must be set before genTitleBar runs.
     */
    private String strScriptIndex;
    private String strLogin;
    /**
     * Control ID of the field being rendered. genClientScript, getEventScirpt and every
     * genButtonInfo pass it to Html.replaceCScriptValue, so genControlID must assign it before
     * those helpers run for a row; otherwise they see the previous row's ID.
     */
    private String strControlID;
    /**
     * Label text of the current field as resolved by getLabel, embedded in the chkMaxLength,
     * ChkLength and ChkEmpty calls. It is reassigned only on the non-SPAN branch, so a row whose
     * MSScript contains "SPAN†" keeps the label of the last row that took that branch.
     */
    private String strFieldLabelDesc = "";
    
    /**
     * Skin folder name and web root, read in the constructor and put into every CSS, script and
     * image URL. If the shared-property lookup throws, both stay null and the URLs contain the
     * text "null".
     */
    private String skin;
    private String webroot;
    
   
    /**
     * Copies of the current meta row's columns, overwritten at the top of each loop iteration in
     * genControlViewPage. Helpers read these fields instead of taking parameters, so they always
     * describe the row being rendered.
     */
    private String strMCtrlType;
    private String strMQueryType;
    private String strMFieldName;
    private String strMFieldDesc;
    private String strMCtrlLocation;
    private String strMSScript;
    private String strMEssential;
    private String strMFieldUniqueID;
    private String strMEtcInfo1; 
    private String strMEtcInfo2;
    private String strMEtcInfo3;
    private String strMEtcInfo4;
    
    /**
     * Sentinel meaning the row for this ProID has not yet been found in the ProID meta table.
     * getCurrentRowOfMetaProID searches only while the value is 99 and then caches the found index
     * for the rest of the instance's life; when no row matches, it stays 99.
     */
    private int indexRow = 99;
    /**
     * Output of genServerScript for one field. Left collects attributes written inside the
     * control's tag (alignment style, size), Middle holds the final display value, and Right holds
     * the unit text placed after the control. genServerScript empties all three at the start of
     * each call.
     */
    private StringBuffer strServerScriptLeft = new StringBuffer();
    private StringBuffer strServerScriptMiddle = new StringBuffer();
    private StringBuffer strServerScriptRight = new StringBuffer();
    
    /**
     * Maps a SPAN group name to the HTML of every field that setSpan routed to it, appended in
     * meta-row order. Html.replaceSpanValue receives it once the page has been built.
     */
    private Properties pSpan = new Properties();
    /**
     * Script bodies from BODYEND client-script entries, gathered by genClientScript. They are
     * written inside the final script block, after the validation function.
     */
    private StringBuffer strBodyEndScript = new StringBuffer();
    /**
     * Values stored by SESSION entries and blanked by SESSIONCLEAR entries in genServerScript.
     * Callers read them through getSessionInfo.
     */
    private Properties SessionInfo = new Properties();

    /**
     * Reads Skin and WebRoot from the "ASP.NETConfig" shared-property section once per instance. A
     * biException from the lookup is swallowed, so construction goes on and the two values stay
     * null.
     */
    public clsHtmlMgrforViewDEFAULT() {
        clsSharedPropertyMgr objSPM = new clsSharedPropertyMgr();
        try {
            this.skin = objSPM.getSharedProperty("ASP.NETConfig" , "Skin");
            this.webroot = objSPM.getSharedProperty("ASP.NETConfig", "WebRoot");
        } catch (biException e) {
        }
    }


    
    /**
     * Returns the whole view page as HTML. The try block builds, in order: the stylesheet links
     * and form start, the thread bar, the menu and the title bar, one layout block per meta row,
     * the closing tables, the button bar, the hidden meta fields, the section toggle scripts, the
     * validation script, the right-mouse menu and the trailing hidden fields. Any exception inside
     * is wrapped in a biException carrying METHOD_NAME, and the elapsed time is logged whether or
     * not the call fails.
     */
    public String genControlViewPage(MetaInfo p) throws biException {
        final String METHOD_NAME = this.toString() + " : " + "genControlViewPage";
        StringBuffer strHTML = new StringBuffer(); 
        StringBuffer strValidationScript = new StringBuffer();
        StringBuffer strValidationScript1 = new StringBuffer();
        StringBuffer strDefaultValueSetupScript = new StringBuffer();
        StringBuffer strRightMouseScript = new StringBuffer();
        StringBuffer strHTMLOtherButton = new StringBuffer();
        StringBuffer strFieldHTML = new StringBuffer();
        
        // Both table names derive from the program ID. For example, ProID "P01" gives the meta
        // table "METAP01V" and the main table "MMMMP01"; both must exist in p.getDsMeta().
        String strMetaConfigDTName = "META" + p.getStrProID() + "V";
        
        String strMainDTName = "MMMM" + p.getStrProID();
        this.strPrefix = "InputForm" + p.getIntPrefix();
        
        boolean btnExist = false;               // 버튼의 유무를 저장한다.
        boolean chkExistRightMouseMenu = false; // Right마우스 메뉴의 존재 체크
        // True when the program is its own parent. This selects the scrollbox div id instead of
        // scrollbox_no for the field area.
        boolean chkProType = p.getStrProID().equals(p.getStrParentProID());
        
        //한줄에 필드 갯수 지정하기 위함
        int iCntPassed = 0;
        // iCntPassed, declared just above, counts meta rows that have no matching column in the
        // main table (div, button, line or cell replace, pass, search types, rightmenu). The data
        // column for meta row intRow is therefore intRow - iCntPassed: with rows text, div, text,
        // the third row reads column 1. iCurrentIndexColumn counts the field columns already
        // filled in the current table row, from 0 up to getICntColumn().
        int iCurrentIndexColumn = 0;
        
        // Section bookkeeping. intDivCnt numbers div sections from 1, and intDivTRCnt numbers the
        // rows inside sections, giving row ids such as "InputForm0" + 3. chkDIVContinue is true
        // between a div START and its END. strDIVDefault is the CSS display value for those rows:
        // "none" hides them and "" shows them. strScriptDIV collects the case bodies of the
        // generated toggleDIVSection switch.
        int intDivCnt = 1;
        int intDivTRCnt = 1;
        boolean chkDIVContinue = false;
        String strDIVDefault = "none";
        StringBuffer strScriptDIV = new StringBuffer();
        
        int tdCnt = 0;
        int i = 0;
        String strHiddenValue = "";
        
        session = p.getSession();
        rParam = p.getPropParam();
        
        // The 778-pixel layout minus 32 pixels of edges is shared evenly by the columns, with 70%
        // for content and 30% for the label, each truncated to int. For two columns, 746 / 2 =
        // 373, which gives 261 and 111. A column count of 0 makes the integer division throw
        // ArithmeticException before the try block, so that exception is neither wrapped nor
        // time-logged.
        int tableWidth = 778;
        int contentTDWidth = (int)((tableWidth-32)/p.getICntColumn() * 0.7);
        int lableTDWidth = (int)((tableWidth-32)/p.getICntColumn() * 0.3);
        
        
        String tmpSqlInfo = "";
        String strInnerBoxBackColor = "";
        String contentColor = ""; 
        String strLabelColor = "black";
        String strCScript = "";
        int intLineHideCnt = 0;
        String strLineHideStyle = "";
        
        // Start time passed to clsTimeTraceLogMgr.regTTLog in the finally block.
        Date dTTLStartTime = new Date();
        
        try {
            
            // The main loop renders exactly this many meta rows. The last index also decides when
            // the final table row is closed.
            int intRowCount = p.getDsMeta().get(strMetaConfigDTName).getRowCount();
            this.strLogin = p.getStrLogin();
            
            strHTML.append("<LINK href='" + webroot + "/public/css/" + skin + "/basic.css' type='text/css' rel='stylesheet'>\n");
            strHTML.append("<LINK href='" + webroot + "/public/css/" + skin + "/cssViewPage.css' type='text/css' rel='stylesheet'>\n");
            // Only the form with prefix 0 links baseListPage.js.
            if(p.getIntPrefix() == 0){
                strHTML.append("<script language='javascript' src='" + webroot + "/public/js/" + skin + "/baseListPage.js'></script>\n");
            }
            strHTML.append("<form method=post name=" + this.strPrefix + " style='margin:0 0 0 0;'>\n");
            strHTML.append("<input type='hidden' name='FormName' value='" + this.strPrefix + "'>\n");
            strHTML.append("      <table width='855' border='0' cellspacing='0' cellpadding='0'>\n");
            strHTML.append("        <tr>\n");
            strHTML.append("          <td width='100%' valign='top' style='padding-left:17px;padding-top:18px; padding-right:17px;'>");
            strHTML.append("<table width='100%' border='0' cellspacing='0' cellpadding='0'>\n");

            // Finds and caches indexRow before MThreadText, MProID_Main and MProID_Sub are read
            // from that row. genTitleBar and genInputMenuButton call it again, but the cached
            // index makes those calls skip the search.
            this.getCurrentRowOfMetaProID(p.getDtMetaProID(), p.getStrProID());
            AuthorityInfo authinfo = p.getAuthorityInfo();
            // Computes the button permissions from the meta and main tables before the title bar
            // and the button helpers query authinfo (getSaveAuth, getDelete, getUserAuth,
            // getRegister, getUpdate).
            authinfo.setInputButtonAuthInfo(p.getDsMeta().get(strMetaConfigDTName), p.getDsMeta().get(strMainDTName), session);
            
            strHTML.append(Html.genThreadBar(p.getDtMetaProID().getData(this.indexRow, "MThreadText")));            
            strHTML.append(Html.genSeletedMenu(p.getDtMetaProID().getData(this.indexRow, "MProID_Main"), p.getDtMetaProID().getData(this.indexRow, "MProID_Sub")));
            
            // When the parent type is "C", the generated script names get the form prefix and the
            // page-level onresize and onload handlers are not registered. Otherwise the page wires
            // setResize and setLoad directly.
            if(p.getStrParentProType().equals("C")){
                this.strScriptIndex = this.strPrefix + "_";
            }
            else{
                this.strScriptIndex = "";
                strHTML.append("<SCRIPT LANGUAGE='JavaScript'>\n");
                strHTML.append("<!--\n");
                strHTML.append("    window.onresize = setResize; \n");
                strHTML.append("    window.onload = setLoad;\n");
                strHTML.append("//-->\n");
                strHTML.append("</SCRIPT>\n");
            }            
            
            strHTML.append("    <TR>\n");
            strHTML.append("        <TD>\n");
            strHTML.append(this.genTitleBar(p.getDtMetaProID(), p.getStrProID(), p.isChkDataBind(), authinfo));
            strHTML.append("        </TD>\n");
            strHTML.append("    </TR>\n");
            strHTML.append("    <TR>\n");
            strHTML.append("        <TD style='padding-top:0px;'>\n");
            // Normal rows use this background. Div sections switch both colors to #F8F8F8 until
            // their END row restores this value.
            contentColor ="#EEF6FF";
            strInnerBoxBackColor = "#EEF6FF";
          
            if(chkProType )
                strHTML.append("<div id=scrollbox>\n");
            else
                strHTML.append("<div id=scrollbox_no>\n");
                    
            strHTML.append("<table cellspacing=0 cellpadding=0 border=0 width='99%'>\n");
            strHTML.append("<tr>\n");
            strHTML.append("    <td valign=Top>\n"); 
            strHTML.append("        <table border=0 style='width:100%;'>\n");
            strHTML.append("        <tr style=height:20px;>\n");
            strHTML.append("            <td style=width:2px;></td>\n");
            strHTML.append("            <td>\n");
            strHTML.append("                <table border=0 cellpadding=0 cellspacing=0 >\n");
                        
            
            // Each meta row is dispatched on MCtrlType. The cases are: a full-width replace line,
            // a hidden input, a div section marker, a button, a search-only or pass row, a
            // right-mouse menu entry, or otherwise a visible field with label and content cells.
            // Visible fields and replace cells advance the column position, div rows reset it, and
            // the other types leave it alone.
            for(int intRow=0 ; intRow < intRowCount ; intRow++){
                // Copies the row's meta columns into the instance fields that genControlID,
                // genClientScript, genButtonInfo and getLabel read.
                this.strMCtrlType = p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlType");
                this.strMQueryType = p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MQueryType");
                this.strMFieldName = p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MFieldName");
                this.strMFieldDesc = p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MFieldDesc");
                this.strMSScript = p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MSScript");
                this.strMCtrlLocation = p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlLocation");
                this.strMEssential = p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MEssential");
                this.strMFieldUniqueID = p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MFieldUniqueID");
                this.strMEtcInfo1 = p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MEtcInfo1");
                this.strMEtcInfo2 = p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MEtcInfo2");
                this.strMEtcInfo3 = p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MEtcInfo3");
                this.strMEtcInfo4 = p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MEtcInfo4");
 
                 // A replace row with MEtcInfo1 "line" writes free HTML between table rows rather
                 // than inside a cell, and it consumes no main-table column. Inside a div section
                 // it is wrapped in its own row with box edges and a toggle id, so collapsing the
                 // section hides it as well.
                 if( (this.strMCtrlType.equals("replace")) &&(this.strMEtcInfo1.equals("line"))) {
                                                               
                    iCntPassed++;   // 한줄에 여러개 필드가 있는경우 for문을 그만큼 건너 뛰어야 하므로 체크해준다.                    
                    if(chkDIVContinue){
                        strHTML.append("<tr");
                        strHTML.append(" bgcolor='" + strInnerBoxBackColor + "'");
                        strHTML.append(" id=" + this.strPrefix + intDivTRCnt + " style='display:" + strDIVDefault + ";'" );
                        strScriptDIV.append("   toggleDIVTR('" + (intDivTRCnt++) + "');\n");
                        strHTML.append(">\n");
                        strHTML.append(this.genBoxLine("L", 0, 1, chkDIVContinue, contentColor));                   
                    }
                                
                    // With MEtcInfo2 "class", MEtcInfo3 names a clsHtmlMgrforUser implementation
                    // and MEtcInfo4 is its argument. The argument gets session and request
                    // substitution, and the class's result is inserted unchanged. Any other
                    // MEtcInfo2 value is itself inserted as literal HTML.
                    if(this.strMEtcInfo2.equals("class")) {
                        this.strMEtcInfo4 = Html.replaceSessionValue(this.strMEtcInfo4 , session);//session값을 변환하기 위해 
                        this.strMEtcInfo4 = Html.replaceRequestValue(this.strMEtcInfo4, rParam);//request값을 변환 

                        strHTML.append(getUserClassResult(this.strMEtcInfo3,this.strMEtcInfo4));
                    }else{                                    
                        strHTML.append(this.strMEtcInfo2);   
                    }
                    
                    if(chkDIVContinue){
                        strHTML.append(this.genBoxLine("R", 0, 1, chkDIVContinue, contentColor));
                        strHTML.append("</tr>\n");                            
                    }                                                               
               }
                 
                 
                else if(this.strMCtrlType.equals("hidden")){
                     // A hidden input opens no cell and does not increment iCntPassed, so it still
                     // consumes one main-table column. Its value comes from genServerScript: the
                     // bound column when binding is on, or the DEFAULT-style entries when it is
                     // off.
                     this.strControlID = this.genControlID(this.strMCtrlType, this.strMFieldName, this.strMFieldUniqueID);
                     strHTML.append("<input type=hidden name='" + this.strControlID + "'");
                     if(p.isChkDataBind()) {
                         this.genServerScript(p.getDsMeta().get(strMainDTName).getData(0, intRow-iCntPassed), 
                                 p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"), true);
                     }
                     else {
                         this.genServerScript("", p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"), false);
                     }
                     // A METASQL entry points the value at another table in the dataset instead of
                     // the main row. Its value has the form Table.Column; for example,
                     // "CODES.NAME" reads row 0 of table CODES, column NAME.
                     if( p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript").indexOf("METASQL") >= 0){                                        
                         tmpSqlInfo = getServerScriptValue(p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"), "METASQL");                                    
                         if(!(tmpSqlInfo.equals("")))                                        
                         {                                            
                             String[] MetaSqlInfo = Text.split(tmpSqlInfo, '.');                                            
                             // The reference is used only when splitting on '.' gives an even
                             // count of at least two parts, and only the first two parts are read.
                             // With three parts, no value attribute is written at all. An empty
                             // METASQL value falls back to the server-script value.
                             if(MetaSqlInfo.length > 1 && MetaSqlInfo.length % 2 == 0) {
                                 strHTML.append(" value='" + 
                                         Text.SCEnCode("TAG", p.getDsMeta().get(MetaSqlInfo[0]).getData(0, MetaSqlInfo[1])) +
                                         "'");
                             }                                        
                         }                                         
                         else
                         {
                             strHTML.append(" value='" + Text.SCEnCode("TAG",strServerScriptMiddle.toString()) + "'");                                            
                         }                                         
                     }   
                     else
                     {
                         strHTML.append(" value='" + Text.SCEnCode("TAG",strServerScriptMiddle.toString())  + "'");
                     }                                    
                     strHTML.append(">\n");
                }//[end of if(this.strMCtrlType.equals("hidden"))]                                       
                else if (this.strMCtrlType.equals("div")){
                    
                    iCntPassed++;
                    strInnerBoxBackColor = "#F8F8F8";
                    contentColor="#F8F8F8";
                    // The OnClick script found in MCScript, if any, is appended to the
                    // toggleDIVSection call in the section header, so both run when the header is
                    // clicked.
                    strCScript = getEventScirpt(p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCSCRIPT"), "OnClick");
                    
                    if (iCurrentIndexColumn % p.getICntColumn() != 0){
                        for (tdCnt=iCurrentIndexColumn;tdCnt<p.getICntColumn();tdCnt++){
                            strHTML.append("<td colspan='2'></td>"); 
                        }
                        strHTML.append(this.genBoxLine("R", 0, 1, chkDIVContinue, contentColor));
                        strHTML.append("</tr>\n");      
                    }
                    iCurrentIndexColumn = 0;
                    // Only the exact text "START" opens a section; any other MEtcInfo1 value is
                    // treated as the section's end.
                    if (p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEtcInfo1").equals("START")){
                        chkDIVContinue = true;
                        
                        //Default값 설정 (true/false)
                        if ( (p.getDsMeta().get(strMetaConfigDTName).isNullData(intRow,"MEtcInfo2")==false) && (Text.split(p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEtcInfo2"),'†').length == 2 ))
                        {
                            // MEtcInfo2 holds two display values separated by '†': the first for
                            // new data and the second for bound data. For example, with "A†B",
                            // bound pages use B and unbound pages use A. The chosen text becomes
                            // the CSS display of the section's rows. When MEtcInfo2 is null or
                            // does not split into exactly two parts, strDIVDefault keeps its
                            // previous value, which starts as "none".
                            if (p.isChkDataBind()){
                                strDIVDefault = Text.split(p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEtcInfo2"),'†')[1];
                            }else{
                                strDIVDefault = Text.split(p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEtcInfo2"),'†')[0];
                            }
                        }
                        
                        //건너 뛰어 지기 전에 기존 테이블을 끝내준다.
                        strHTML.append("</table>\n");                                       
                        // Closes the current table and opens a new fixed-width one for the
                        // section. The new table stays open through the section and its END; the
                        // next START or the closing tags after the loop end it.
                        strHTML.append("<table width='" + tableWidth + "' border=0 cellpadding=0 cellspacing=0 style='margin-top:18px;' ToggleID='" + intDivCnt + "' >\n");
                        
                        // The hide-line cells of section n get the zero-based id
                        // div_hideline(n-1). This matches the index that the case for section n
                        // passes to toggleDIVTB; for the first section, that is div_hideline0.
                        intLineHideCnt = intDivCnt - 1;
                        // A section that starts open (display "") gets no bottom border and the
                        // plain tab images in src. A collapsed one gets a 1px line and the _act
                        // images. Each tab image keeps the other image in its act attribute, and
                        // toggleDIVTB swaps src and act on every click.
                        if(strDIVDefault.equals(""))
                            strLineHideStyle = "border-bottom:medium none";
                        else
                            strLineHideStyle = "border-bottom:1px solid #a5a5a5;";
                        
                        strHTML.append("<tr HEIGHT=30>\n");
                        strHTML.append("   <TD id='div_hideline"+intLineHideCnt+"' style='" + strLineHideStyle + "' width='10' valign='bottom' onclick='javascript:toggleDIVSection(" + intDivCnt + ");" + strCScript + "' style='cursor:hand'> <IMG SRC='" + webroot + "/images/" + skin + "/main/detail_tab_01_01.gif' WIDTH=10 ALT=''></TD>\n");
                        strHTML.append("   <TD id='div_hideline"+intLineHideCnt+"' style='" + strLineHideStyle + "' colspan=2 valign='bottom' onclick='javascript:toggleDIVSection(" + intDivCnt + ");" + strCScript + "' style='cursor:hand' width='" + (lableTDWidth + 6) + "'>");
                        strHTML.append(" <TABLE WIDTH='100%' HEIGHT='30' CELLPADDING='0' CELLSPACING='0' BORDER='0'>");
                        strHTML.append("    <TR>");
                        if(strDIVDefault.equals("") )
                            strHTML.append("       <TD width='17'> <IMG id='div_tab1' SRC='" + webroot + "/images/" + skin + "/main/detail_tab_01_02.gif' act='" + webroot + "/images/" + skin + "/main/detail_tab_01_02_act.gif' WIDTH=17 HEIGHT=30 ALT=''></TD>\n");
                        else
                            strHTML.append("       <TD width='17'> <IMG id='div_tab1' SRC='" + webroot + "/images/" + skin + "/main/detail_tab_01_02_act.gif' act='" + webroot + "/images/" + skin + "/main/detail_tab_01_02.gif' WIDTH=17 HEIGHT=30 ALT=''></TD>\n");
                        strHTML.append("       <TD background='" + webroot + "/images/" + skin + "/main/detail_tab_01_03.gif' class='tab_title'>" + strMFieldDesc + "</TD>\n");
                        strHTML.append("    </TR>");
                        strHTML.append(" </TABLE>");
                        strHTML.append("</td>\n");
                        strHTML.append("<td id='div_hideline"+intLineHideCnt+"' style='" + strLineHideStyle + "' align='left' valign='bottom' background='" + webroot + "/images/" + skin + "/main/detail_tab_01_05.gif' width='" + contentTDWidth + "'>");
                        if(strDIVDefault.equals("") )
                            strHTML.append("<IMG id='div_tab2' SRC='" + webroot + "/images/" + skin + "/main/detail_tab_01_04.gif' act='" + webroot + "/images/" + skin + "/main/detail_tab_01_04_act.gif' WIDTH=33 HEIGHT=30 ALT='' onclick='javascript:toggleDIVSection(" + intDivCnt + ");" + strCScript + "' style='cursor:hand'></td>\n");
                        else
                            strHTML.append("<IMG id='div_tab2' SRC='" + webroot + "/images/" + skin + "/main/detail_tab_01_04_act.gif' act='" + webroot + "/images/" + skin + "/main/detail_tab_01_04.gif' WIDTH=33 HEIGHT=30 ALT='' onclick='javascript:toggleDIVSection(" + intDivCnt + ");" + strCScript + "' style='cursor:hand'></td>\n");
                        // Header filler cells: one label cell and one content cell for each column
                        // after the first. This gives the header row 2 * columns + 4 cells, the
                        // same as a field row (two left-edge cells, two cells per column, two
                        // right-edge cells from genBoxLine).
                        for (i=1;i<p.getICntColumn();i++){
                            strHTML.append("<td id='div_hideline"+intLineHideCnt+"' style='" + strLineHideStyle + "' width='" + lableTDWidth + "' background='" + webroot + "/images/" + skin + "/main/detail_tab_01_05.gif'>&nbsp;</td>\n");
                            strHTML.append("<td id='div_hideline"+intLineHideCnt+"' style='" + strLineHideStyle + "' width='" + contentTDWidth + "' background='" + webroot + "/images/" + skin + "/main/detail_tab_01_05.gif'>&nbsp;</td>\n");
                        }
                        strHTML.append("<td id='div_hideline"+intLineHideCnt+"' style='" + strLineHideStyle + "' width='1' background='" + webroot + "/images/" + skin + "/main/detail_tab_01_05.gif'>&nbsp;</td>");
                        strHTML.append("<TD id='div_hideline"+intLineHideCnt+"' style='" + strLineHideStyle + "' width='15' valign='bottom'> <IMG SRC='" + webroot + "/images/" + skin + "/main/detail_tab_01_06.gif' WIDTH=12 ALT=''></TD>\n");                                
                        strHTML.append("</tr>\n");
                        strHTML.append("<tr id='div_top1' style='display:"+ strDIVDefault + ";'>\n");
                        strHTML.append("        <TD bgcolor='" + strInnerBoxBackColor + "' > <IMG SRC='" + webroot + "/images/" + skin + "/main/detail_tab_02_01.gif' WIDTH=10 HEIGHT=8 ALT=''></TD>\n");
                        // The top border row spans the same width: one edge cell, a span of 2 *
                        // columns + 2, and one edge cell. It has the fixed id div_top1 shared by
                        // every section, which is why toggleDIVTB indexes document.all.div_top1
                        // when several sections exist.
                        strHTML.append("        <TD bgcolor='" + strInnerBoxBackColor + "' colSpan='" + (p.getICntColumn()*2+2) + "' background='" + webroot + "/images/" + skin + "/main/detail_tab_02_02.gif'></TD>\n");
                        strHTML.append("        <TD bgcolor='EEF6FF'> <IMG SRC='" + webroot + "/images/" + skin + "/main/detail_tab_02_03.gif' WIDTH=12 HEIGHT=8 ALT=''></TD>\n");
                        strHTML.append("</tr>\n");
                        // Opens the switch case for this section and makes it toggle the header
                        // and bottom borders. After the increment, intDivCnt - 2 is the section's
                        // zero-based index; for example, the first section emits "case 1:" and
                        // "toggleDIVTB('0');". Rows added later append toggleDIVTR lines to this
                        // case, and the END row appends the break.
                        strScriptDIV.append("case " + (intDivCnt++) + ":\n");
                        strScriptDIV.append("   toggleDIVTB('" + (intDivCnt-2) + "');\n");
                    }
                    else{//END로 처리해준다.
                        // At END, the bottom border row is visible only when the section starts
                        // open, which matches the display of its rows. The section flag is then
                        // cleared and the normal colors return, so rows after END are no longer
                        // toggled.
                        if(strDIVDefault.equals(""))
                            strHTML.append(this.genBoxLine("B", p.getICntColumn(), 1, true, contentColor));
                        else
                            strHTML.append(this.genBoxLine("B", p.getICntColumn(), 1, false, contentColor));
                        strScriptDIV.append("   break;\n");
                        chkDIVContinue = false;
                        
                        contentColor = "#EEF6FF";
                        strInnerBoxBackColor = "#EEF6FF";
                    }
                
                }
                else if(this.strMCtrlType.equals("button")){
                    // Button rows are not rendered in place. Their buttons are collected for the
                    // button bar below the field area, with a 1px spacer div first when
                    // MCTRLLOCATION is "N". When binding is on, the main row is passed so the
                    // buttons' visibility conditions can read its columns, and btnExist makes the
                    // button zone visible.
                    iCntPassed++;
                    
                    // genServerScript runs here only for its SESSION and SESSIONCLEAR effects; the
                    // buffers it fills are not read for button rows.
                    if(p.getDsMeta().get(strMetaConfigDTName).isNullData(intRow, "MSScript") == false) {
                        this.genServerScript("", p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"), false);
                    }
                    if(p.getDsMeta().get(strMetaConfigDTName).isNullData(intRow, "MButton") == false) {
                        if(p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCTRLLOCATION").equals("N"))
                            strHTMLOtherButton.append("<div style='height:1px;font-size:1px;'></div>");
                        strHTMLOtherButton.append(this.genButtonInfo(p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MButton"), p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldUniqueID"), p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEtcInfo1"),p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEtcInfo2"),p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEtcInfo3"),p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MEtcInfo4"),(p.isChkDataBind()==true)?p.getDsMeta().get(strMainDTName).getRow(0):null,authinfo));
                        btnExist = true;
                    }
                }
                else if(this.strMCtrlType.equals("pass") ||  this.strMCtrlType.equals("searchcheckbox") || this.strMCtrlType.equals("searchcombo") || this.strMCtrlType.equals("searchradio") ||  this.strMCtrlType.equals("searchtext")){
                    // SearchBox 전용 Control은 화면에 표시하지 않고 Server Script만 처리한다.
                    iCntPassed++;
                    // Only the server-script side effects run for these rows, such as a SESSION
                    // entry storing a value. Because iCntPassed was increased, the next visible
                    // field still reads the right main-table column.
                    if(p.getDsMeta().get(strMetaConfigDTName).isNullData(intRow, "MSScript") == false) {
                        this.genServerScript("", p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"), false);
                    }
                }
                else if (this.strMCtrlType.equals("rightmenu")){
                    // Each rightmenu row adds one menu item built from MFieldDesc and MCScript.
                    // Html.genCompletedRightMouseMenu assembles all the items after the validation
                    // script.
                    iCntPassed++;
                    if(p.getDsMeta().get(strMetaConfigDTName).isNullData(intRow, "MSScript") == false) {
                        this.genServerScript("", p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"), false);
                    }
                    strRightMouseScript.append(Html.genRightMouseMenu(p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MFieldDesc"), p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCScript"), skin, webroot));
                    chkExistRightMouseMenu = true;
                }
                else{
                    
                    // For visible fields, the table placement is decided first and the label cell
                    // written. The control's HTML is then built in strFieldHTML and passed through
                    // setSpan, which writes it into the cell or into a named span group.
                    boolean chkEssentialField = false;
                    //SPAN사용시 Cell만들어지는것을 방지하기 위함.
                    if(this.strMSScript.indexOf("SPAN†") < 0){   
                        // L and A always start a new row; an unfinished row is first padded to
                        // full width and closed. For example, with 2 columns and one field already
                        // placed, one empty colspan-2 cell and the right edge are added before the
                        // new row opens. Inside a section, the new row gets the next row id and a
                        // toggleDIVTR line.
                        if(this.strMCtrlLocation.equals("L") || this.strMCtrlLocation.equals("A")){
                            if (iCurrentIndexColumn % p.getICntColumn() != 0){
                                for (tdCnt=iCurrentIndexColumn;tdCnt<p.getICntColumn();tdCnt++){
                                    strHTML.append("<td colspan='2'></td>"); 
                                }
                                strHTML.append(this.genBoxLine("R", 0, 1, chkDIVContinue, contentColor));
                                strHTML.append("</tr>\n");      
                            }
                            iCurrentIndexColumn = 0;
                            strHTML.append("<tr");
                            if(chkDIVContinue){
                                strHTML.append(" bgcolor='" + strInnerBoxBackColor + "'" );
                                strHTML.append(" id=" + this.strPrefix + intDivTRCnt + " style='display:" + strDIVDefault + ";'" );
                                strScriptDIV.append("   toggleDIVTR('" + (intDivTRCnt++) + "');\n");
                            }
                            strHTML.append(">\n");
                            strHTML.append(this.genBoxLine("L", 0, 1, chkDIVContinue, contentColor)); 
                        }
                        else if(this.strMCtrlLocation.equals("R")){
                            // R places the field in the last column. A row is opened if none is in
                            // progress, then empty colspan-2 cells fill the columns from the
                            // current one up to columns - 2, and the counter jumps to columns - 1.
                            // For example, 3 columns starting from column 0 give two empty cells.
                            if (iCurrentIndexColumn % p.getICntColumn() == 0){
                                iCurrentIndexColumn = 0;
                                strHTML.append("<tr");
                                if(chkDIVContinue){
                                    strHTML.append(" bgcolor='" + strInnerBoxBackColor + "'" );
                                    strHTML.append(" id=" + this.strPrefix + intDivTRCnt + " style='display:" + strDIVDefault + ";'" );
                                    strScriptDIV.append("   toggleDIVTR('" + (intDivTRCnt++) + "');\n");
                                }
                                strHTML.append(">\n");
                            }              
                            
                            strHTML.append(this.genBoxLine("L", 0, 1, chkDIVContinue, contentColor));
                            for (int iCnt = iCurrentIndexColumn;iCnt<=p.getICntColumn()-2;iCnt++){
                                strHTML.append("<td colSpan=2>&nbsp;</td>\n");
                            }
                            iCurrentIndexColumn = p.getICntColumn()-1;
                        }
                        else{
                            // Any other location continues the current row. A new row is opened
                            // only when the counter is a multiple of the column count, i.e. the
                            // previous row is full or none has started.
                            if (iCurrentIndexColumn % p.getICntColumn() == 0){
                                iCurrentIndexColumn = 0;
                                strHTML.append("<tr");
                                if(chkDIVContinue){
                                    strHTML.append(" bgcolor='" + strInnerBoxBackColor + "'" );
                                    strHTML.append(" id=" + this.strPrefix + intDivTRCnt + " style='display:" + strDIVDefault + ";'" );
                                    strScriptDIV.append("   toggleDIVTR('" + (intDivTRCnt++) + "');\n");
                                }
                                strHTML.append(">\n");
                                strHTML.append(this.genBoxLine("L", 0, 1, chkDIVContinue, contentColor));                          
                            }
                        }
                        
                        // The label is MFieldDesc unless MSScript has a LABEL entry.
                        this.strFieldLabelDesc = this.getLabel(this.strMFieldDesc, p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"));
                                
                        strHTML.append("<td valign=top  class='tdLabel' width=" + lableTDWidth);
                        strHTML.append(" id='td" + strMFieldName + "Label'");
                        strHTML.append(" title='" + Text.SCEnCode("TAG", p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MFieldComment")) + "'>");  
                        // MEssential is read as two flag characters: the first for new data and
                        // the second for bound data. "0" means optional (blue icon, plain label);
                        // anything else means required (orange icon, label in strLabelColor). For
                        // example, "01" shows a field as optional when creating and required when
                        // viewing bound data. The string needs at least two characters or
                        // substring throws.
                        if(p.isChkDataBind()) {
                            if (this.strMEssential.substring(1,2).equals("0")) {
                                strHTML.append("<img id='img" + this.strMFieldName + "' src='" + this.webroot + "/images/" + this.skin + "/icon/icon_blue.gif'>" + this.strFieldLabelDesc);
                                chkEssentialField = false;
                            }
                            else{
                                strHTML.append("<img id='img" + this.strMFieldName + "' src='" + this.webroot + "/images/" + this.skin + "/icon/icon_org.gif'><font color='" + strLabelColor + "'>" + this.strFieldLabelDesc + "</font>");
                                chkEssentialField = true;
                            }
                        }
                        else{
                            if (this.strMEssential.substring(0,1).equals("0")) {
                                strHTML.append("<img id='img" + this.strMFieldName + "' src='" + this.webroot + "/images/" + this.skin + "/icon/icon_blue.gif'>" + this.strFieldLabelDesc);
                                chkEssentialField = false;
                            }
                            else{
                                strHTML.append("<img id='img" + this.strMFieldName + "' src='" + this.webroot + "/images/" + this.skin + "/icon/icon_org.gif'><font color='" + strLabelColor + "'>" + this.strFieldLabelDesc + "</font>");
                                chkEssentialField = true;
                            }
                        }
                        strHTML.append("</td>\n");
                        // An A field spans the rest of the row. Colspan 2 * columns - 1 covers its
                        // own content cell plus every other label and content pair. Its width is
                        // two content widths plus a label width, e.g. 2 * 261 + 111 = 633 for two
                        // columns; with one column, it keeps the normal content width.
                        if (this.strMCtrlLocation.equals("A") && p.getICntColumn()>1)
                            strHTML.append("<td valign=top  class='tdContent' width=" + (contentTDWidth*2+lableTDWidth));
                        else                
                            strHTML.append("<td valign=top class='tdContent' width=" + contentTDWidth);
                        if (this.strMCtrlLocation.equals("A"))
                            strHTML.append(" colSpan=" + (p.getICntColumn()*2-1));
                        strHTML.append(" id='td" + strMFieldName + "Control'");
                        strHTML.append(">\n");                
                    }
                    else{
                        if(p.isChkDataBind()) {
                            if (this.strMEssential.substring(1,2).equals("0")) {
                                chkEssentialField = false;
                            }
                            else{
                                chkEssentialField = true;
                            }
                        }
                        else{
                            if (this.strMEssential.substring(0,1).equals("0")) {
                                chkEssentialField = false;
                            }
                            else{
                                chkEssentialField = true;
                            }
                        }        
                    }  
                    // MMaxLength goes to genClientScript, which adds a chkMaxLength check when it
                    // is not empty. Fileupload, combo, checkbox and radio pass "" instead, so they
                    // never get that check.
                    String strMaxLength = p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MMaxLength");
                    // With MQueryType "code", the visible read-only box is named "View" + id and
                    // shows the display value, while a hidden input with the real id carries the
                    // code. The code comes from main column MFieldDesc + "CODE" when bound, or
                    // from the HDEFAULT server-script entry otherwise.
                    if(this.strMCtrlType.equals("text")){
                    
                        this.strControlID = this.genControlID(this.strMCtrlType, this.strMFieldName, this.strMFieldUniqueID);
                        strFieldHTML.delete(0, strFieldHTML.length());
                        strFieldHTML.append("<input type=text ");
                        if (this.strMQueryType.equals("code")) 
                            strFieldHTML.append(" name='View" + this.strControlID + "' id='View" + this.strControlID + "' ");
                        else
                            strFieldHTML.append(" name='" + this.strControlID + "'");
                                   
                        strFieldHTML.append(" style='width:" + p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlWidth") + ";");
                        strFieldHTML.append(" height:" + p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlHeight") + ";'");
                        strFieldHTML.append(" readonly class=txtView");            
                        strFieldHTML.append(this.genClientScript(p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCScript"), strMaxLength));                 
                        // This call always reads the main row and passes true, even when binding
                        // is off. As a result, DEFAULT, DEFAULTDATE and IDENTITY entries do not
                        // set this field's value, while ALIGN, UNIT, SIZE and the formatting
                        // entries still apply.
                        this.genServerScript(p.getDsMeta().get(strMainDTName).getData(0, intRow-iCntPassed), p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"), true);
                        // Attributes from ALIGN and SIZE go inside the tag before the value
                        // attribute. The UNIT text in strServerScriptRight follows the control and
                        // its buttons.
                        strFieldHTML.append(this.strServerScriptLeft.toString());
                        
                        // Value resolution works as for hidden fields: a valid METASQL
                        // Table.Column reference wins over the formatted main value.
                        if( p.getDtMetaConfig().getData(intRow,"MSScript").indexOf("METASQL") >= 0) {
                            tmpSqlInfo = getServerScriptValue(p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"), "METASQL");
                            if(!(tmpSqlInfo.equals(""))){
                                String[] MetaSqlInfo = Text.split(tmpSqlInfo, '.');
                                if(MetaSqlInfo.length > 1 && MetaSqlInfo.length % 2 == 0) {
                                    strFieldHTML.append(" value='" + Text.SCEnCode("TAG",p.getDsMeta().get(MetaSqlInfo[0]).getData(0, MetaSqlInfo[1]))  + "'");
                                }
                            }                    
                            else
                            {
                                strFieldHTML.append(" value='" + Text.SCEnCode("TAG",strServerScriptMiddle.toString()) + "'");
                            }                  
                        }
                        else
                        {
                            strFieldHTML.append(" value='" + Text.SCEnCode("TAG", strServerScriptMiddle.toString()) + "'");
                        } 
                        
                        strFieldHTML.append(" >\n");
                        
                        // Any MButton buttons are placed next to the control. The three-argument
                        // genButtonInfo is used so the buttons take the field's MCtrlHeight.
                        if(p.getDsMeta().get(strMetaConfigDTName).isNullData(intRow, "MButton") == false)
                            strFieldHTML.append(this.genButtonInfo(p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MButton"), p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCtrlHeight"), p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldUniqueID")));   
                        strFieldHTML.append(this.strServerScriptRight.toString());   
                        
                        if (this.strMQueryType.equals("code")){       
                            if(p.isChkDataBind()) {
                                strFieldHTML.append("<INPUT TYPE=\"HIDDEN\" NAME=\"" + this.strControlID + "\" ID=\"" + this.strControlID+ "\" value='" + Text.SCEnCode("TAG",p.getDsMeta().get(strMainDTName).getData(0, this.strMFieldDesc + "CODE")) + "'>");
                            }
                            else{
                                strFieldHTML.append("<INPUT TYPE=\"HIDDEN\" NAME=\"" + this.strControlID + "\" ID=\"" + this.strControlID+ "\" value='" + Text.SCEnCode("TAG",this.getServerScriptValue(p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"), "HDEFAULT")) + "'>");  
                            }
                        }      
                                    
                        // setSpan writes the finished control into the open content cell, or
                        // routes it to a span group when MSScript has SPANSET or SPAN entries.
                        this.setSpan(strHTML, strFieldHTML, this.strMSScript);                    
                    }
                    else if(this.strMCtrlType.equals("password")){
                        // Rendered exactly like a text field apart from the input type, including
                        // the METASQL value and the hidden code input for code queries.
                        this.strControlID = this.genControlID(this.strMCtrlType, this.strMFieldName, this.strMFieldUniqueID);   
                        strFieldHTML.delete(0, strFieldHTML.length());
                        strFieldHTML.append("<input type=password ");
                        if (this.strMQueryType.equals("code")) 
                            strFieldHTML.append(" name='View" + this.strControlID + "' id='View" + this.strControlID + "' ");
                        else
                            strFieldHTML.append(" name='" + this.strControlID + "'");
                                   
                        strFieldHTML.append(" style='width:" + p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlWidth") + ";");
                        strFieldHTML.append(" height:" + p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlHeight") + ";'");
                        strFieldHTML.append(" readonly class=txtView");                    
                        strFieldHTML.append(this.genClientScript(p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCScript"), strMaxLength));                    
                        this.genServerScript(p.getDsMeta().get(strMainDTName).getData(0, intRow-iCntPassed), p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"), true);
                        strFieldHTML.append(this.strServerScriptLeft.toString());
                        
                        if( p.getDtMetaConfig().getData(intRow,"MSScript").indexOf("METASQL") >= 0){                                        
                            tmpSqlInfo = getServerScriptValue(p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"), "METASQL");                                    
                            if(!(tmpSqlInfo.equals(""))){                                            
                                String[] MetaSqlInfo = Text.split(tmpSqlInfo, '.');                                            
                                if(MetaSqlInfo.length > 1 && MetaSqlInfo.length % 2 == 0) {                                                
                                    strFieldHTML.append(" value='" + Text.SCEnCode("TAG", p.getDsMeta().get(MetaSqlInfo[0]).getData(0, MetaSqlInfo[1]))  + "'");
                                }                                        
                            }                                        
                            else
                            {                                            
                                strFieldHTML.append(" value='" + Text.SCEnCode("TAG", strServerScriptMiddle.toString()) + "'");                                            
                            }                                        
                        }                                        
                        else
                        {                                            
                            strFieldHTML.append(" value='" + Text.SCEnCode("TAG", strServerScriptMiddle.toString()) + "'");                                            
                        } 
                                
                        strFieldHTML.append(" >\n");
                        
                        if(p.getDsMeta().get(strMetaConfigDTName).isNullData(intRow, "MButton") == false)
                            strFieldHTML.append(this.genButtonInfo(p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MButton"), p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCtrlHeight"), p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldUniqueID")));
                        
                        strFieldHTML.append(this.strServerScriptRight.toString());   
                        
                        if (this.strMQueryType.equals("code")){       
                            if(p.isChkDataBind()) {
                                strFieldHTML.append("<INPUT TYPE=\"HIDDEN\" NAME=\"" + this.strControlID + "\" ID=\"" + this.strControlID+ "\" value='" + Text.SCEnCode("TAG",p.getDsMeta().get(strMainDTName).getData(0, this.strMFieldDesc + "CODE")) + "'>");
                            }
                            else{
                                strFieldHTML.append("<INPUT TYPE=\"HIDDEN\" NAME=\"" + this.strControlID + "\" ID=\"" + this.strControlID+ "\" value='" + Text.SCEnCode("TAG",this.getServerScriptValue(p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"), "HDEFAULT")) + "'>");  
                            }
                        }    
                        this.setSpan(strHTML, strFieldHTML, this.strMSScript); 
                    }
                    
                    else if(this.strMCtrlType.equals("multitext")){ 
                    
                        // Rendered as a span rather than an input, so the value becomes element
                        // text. It is encoded first and each newline is then turned into <br>, so
                        // the inserted line breaks stay markup while the value itself has gone
                        // through Text.SCEnCode.
                        this.strControlID = this.genControlID(this.strMCtrlType, this.strMFieldName, this.strMFieldUniqueID);   
                        strFieldHTML.delete(0, strFieldHTML.length());
                        strFieldHTML.append("<span ");
                        strFieldHTML.append(" name='" + this.strControlID + "'");       
                        strFieldHTML.append(" style='width:" + p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlWidth") + ";");
                        strFieldHTML.append(" height:" + p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlHeight") + ";'");
                        strFieldHTML.append(" class=txtMultiView");                    
                        strFieldHTML.append(this.genClientScript(p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCScript"), strMaxLength));
                        this.genServerScript(p.getDsMeta().get(strMainDTName).getData(0, intRow-iCntPassed), p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"), true);
                        
                        strFieldHTML.append(this.strServerScriptLeft.toString());
                        strFieldHTML.append(">");
                        
                        if( p.getDtMetaConfig().getData(intRow,"MSScript").indexOf("METASQL") >= 0){                                        
                            tmpSqlInfo = getServerScriptValue(p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"), "METASQL");                                    
                            if(!(tmpSqlInfo.equals(""))){                                            
                                String[] MetaSqlInfo = Text.split(tmpSqlInfo, '.');                                            
                                if(MetaSqlInfo.length > 1 && MetaSqlInfo.length % 2 == 0) {                                                
                                    strFieldHTML.append(Text.replace(Text.SCEnCode("TAG", p.getDsMeta().get(MetaSqlInfo[0]).getData(0, MetaSqlInfo[1])), "\n", "<br>")  );
                                }                                        
                            }                                        
                            else
                            {                                            
                                strFieldHTML.append(Text.replace(Text.SCEnCode("TAG", strServerScriptMiddle.toString()), "\n", "<br>"));                                            
                            }                                        
                        }                                        
                        else
                        {                                            
                            strFieldHTML.append(Text.replace(Text.SCEnCode("TAG", strServerScriptMiddle.toString()), "\n", "<br>"));                                            
                        }  
                        
                        strFieldHTML.append("</span>\n");                    
                        if(p.getDsMeta().get(strMetaConfigDTName).isNullData(intRow, "MButton") == false)
                            strFieldHTML.append(this.genButtonInfo(p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MButton"), p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCtrlHeight"), p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldUniqueID")));
                        strFieldHTML.append(this.strServerScriptRight.toString());   
                        
                        this.setSpan(strHTML, strFieldHTML, this.strMSScript);                        
                    }
                    else if(this.strMCtrlType.equals("fileupload")){
                        // The "..." upload button calls goFileUpload with this control's id. It is
                        // shown only when the MEdit flag for the current mode is not "0"; MEdit
                        // uses the same two-character layout as MEssential. Double-clicking the
                        // box calls ClearValue for the same id.
                        this.strControlID = this.genControlID(this.strMCtrlType, this.strMFieldName, this.strMFieldUniqueID);                        
                        String fileuploadbutton = "<SCRIPT LANGUAGE='JavaScript'>JButtonC('...',\"goFileUpload('" + this.strControlID + "')\",'23',true);</SCRIPT>";                        
                        String view_button = "";
                        strFieldHTML.delete(0, strFieldHTML.length());
                        strFieldHTML.append("<input type=text ");
                        strFieldHTML.append(" name='" + this.strControlID + "'");
                        strFieldHTML.append(" style='width:" + p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlWidth") + ";");
                        strFieldHTML.append(" height:" + p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlHeight") + ";'");
                        strFieldHTML.append(" readonly class=txtView");
                                   
                        if((p.isChkDataBind() && p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MEdit").substring(1,2).equals("0")) || 
                            (p.isChkDataBind()== false && p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MEdit").substring(0,1).equals("0"))){
                            view_button = "";
                        }
                        else{
                            view_button = fileuploadbutton;
                        }
                                                                                
                        strFieldHTML.append(this.genClientScript(p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCScript"), ""));                
                        this.genServerScript(p.getDsMeta().get(strMainDTName).getData(0, intRow-iCntPassed), p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"), true);
                        strFieldHTML.append(this.strServerScriptLeft.toString());
                        strFieldHTML.append(" value='" + Text.SCEnCode("TAG",strServerScriptMiddle.toString()) + "'");
                        strFieldHTML.append(" ondblclick=\"ClearValue('" + this.strControlID + "')\" >" + view_button +"\n");
                        
                        if(p.getDsMeta().get(strMetaConfigDTName).isNullData(intRow, "MButton") == false)
                            strFieldHTML.append(this.genButtonInfo(p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MButton"), p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCtrlHeight"), p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldUniqueID")));
                        
                        strFieldHTML.append(this.strServerScriptRight.toString());   
                        
                        this.setSpan(strHTML, strFieldHTML, this.strMSScript);           
                    }
                                        
                    else if(this.strMCtrlType.equals("postno")){
                        // A plain read-only text box, without the METASQL and code-query handling
                        // of text fields.
                        this.strControlID = this.genControlID(this.strMCtrlType, this.strMFieldName, this.strMFieldUniqueID);
                        strFieldHTML.delete(0, strFieldHTML.length());
                        
                        strFieldHTML.append("<input type=text ");
                        strFieldHTML.append(" name='" + this.strControlID + "'");
                        strFieldHTML.append(" style='width:" + p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlWidth") + ";");
                        strFieldHTML.append(" height:" + p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlHeight") + ";'");
                        strFieldHTML.append(" readonly class=txtView");
                        strFieldHTML.append(this.genClientScript(p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCScript"), strMaxLength));                
                        this.genServerScript(p.getDsMeta().get(strMainDTName).getData(0, intRow-iCntPassed), p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"), true);
                        strFieldHTML.append(this.strServerScriptLeft.toString());
                        strFieldHTML.append(" value='" + Text.SCEnCode("TAG",strServerScriptMiddle.toString()) + "'");
                        strFieldHTML.append(" >\n");
                        
                        if(p.getDsMeta().get(strMetaConfigDTName).isNullData(intRow, "MButton") == false)
                            strFieldHTML.append(this.genButtonInfo(p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MButton"), p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCtrlHeight"), p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldUniqueID")));
                        strFieldHTML.append(this.strServerScriptRight.toString());   
                        this.setSpan(strHTML, strFieldHTML, this.strMSScript); 
                        
                        
                    }              
                    else if(this.strMCtrlType.equals("combo")){
                        // Rendered as a span that lists option texts one per line, not as a
                        // select. A SIZE entry in MSScript marks the multi-value form: the span is
                        // named "View" + id, the placeholder line is skipped, and a hidden input
                        // with the real id receives the comma-joined codes.
                        strHiddenValue = "";
                        boolean combo_flag = true;
                        
                        if(Text.NullToTrim(p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MSScript")).indexOf("SIZE") > -1){
                            combo_flag = false;
                        }
                        
                        this.strControlID = this.genControlID(this.strMCtrlType, this.strMFieldName, this.strMFieldUniqueID);
                        strFieldHTML.delete(0, strFieldHTML.length());       
                        strFieldHTML.append("<span ");                         
                        
                        if( p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript").toUpperCase().indexOf("SIZE") >= 0)
                            strFieldHTML.append(" name='View" + this.strControlID + "'");            
                        else
                            strFieldHTML.append(" name='" + this.strControlID + "'");             
                        
                        // When bound, the encoded stored value is also put in a VAL attribute of
                        // the span.
                        if(p.isChkDataBind()) {
                            strFieldHTML.append(" VAL='" + Text.SCEnCode("TAG", p.getDsMeta().get(strMainDTName).getData(0, intRow-iCntPassed)) + "'");
                        }                
                                
                        strFieldHTML.append(" style='width:" + p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlWidth") + ";'");
                        strFieldHTML.append(this.genClientScript(p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCScript"), ""));
                        this.genServerScript(p.getDsMeta().get(strMainDTName).getData(0, intRow-iCntPassed), p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"), true);
                        strFieldHTML.append(this.strServerScriptLeft.toString());
                        strFieldHTML.append(" class=cmbView");
                        strFieldHTML.append(" >");
                        
                        // The placeholder line defaults to dictionary entry LBL_CMBTXT, with the
                        // literal text as fallback. A COMBOTEXT entry replaces it, and the value
                        // "false" suppresses the line.
                        String comboText = Html.getDicMessage("LBL_CMBTXT", "선택안됨");
                        
                        if(combo_flag == true){
                            if( p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript").indexOf("COMBOTEXT") >= 0)
                                comboText = getServerScriptValue(p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"), "COMBOTEXT");
                            if(!comboText.equals("false")){
                                strFieldHTML.append(comboText + "<br>");
                            }
                        }
                        
                        if(this.strMQueryType.equals("code") || this.strMQueryType.equals("acode")){
                            // For code and acode queries, the dataset table named by MFieldDesc
                            // supplies the options: column 0 is the code and column 1 the text.
                            // Rows with either value null are skipped, and every remaining row is
                            // listed. Each code is also appended to strHiddenValue with a leading
                            // comma.
                            for (int iCnt = 0;iCnt<p.getDsMeta().get(p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldDesc")).getRowCount();iCnt++)
                            {                             
                                if(!p.getDsMeta().get(p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldDesc")).isNullData(iCnt, 0) && !p.getDsMeta().get(p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldDesc")).isNullData(iCnt, 1))
                                { 
                                    strFieldHTML.append(Text.SCEnCode("TAG", p.getDsMeta().get(p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldDesc")).getData(iCnt, 1)) + "<br>");
                                    strHiddenValue += "," + p.getDsMeta().get(p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldDesc")).getData(iCnt, 0);
                                }
                            } 
                        }
                        else if(this.strMQueryType.equals("text") && p.isChkDataBind()){
                            // For text queries with binding on, the stored value is split on the
                            // SPLIT character. For example, "A;B" with "SPLIT†;" gives the lines A
                            // and B and the codes "A,B". Unbound text combos list no options.
                            char strSplit = getSplitStr(this.strMSScript);
                            String[] tmpCode = Text.split(p.getDsMeta().get(strMainDTName).getData(0, intRow-iCntPassed),strSplit);
                            if(p.getDsMeta().get(strMainDTName).getData(0, intRow-iCntPassed) != null && !p.getDsMeta().get(strMainDTName).getData(0, intRow-iCntPassed).trim().equals("")){
                                for (int iCnt=0; iCnt<tmpCode.length; iCnt++){
                                    strFieldHTML.append(Text.SCEnCode("TAG", tmpCode[iCnt]) + "<br>");
                                    strHiddenValue += "," + tmpCode[iCnt];
                                }
                            }
                        }
                        
                        // Drops the leading comma, e.g. ",A,B" becomes "A,B"; an empty list stays
                        // "".
                        if(!strHiddenValue.equals("")){
                            strHiddenValue = strHiddenValue.substring(1);
                            
                        }
                                
                        strFieldHTML.append(" </span>\n");
                        if(p.getDsMeta().get(strMetaConfigDTName).isNullData(intRow, "MButton") == false)
                            strFieldHTML.append(this.genButtonInfo(p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MButton"), p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCtrlHeight"), p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldUniqueID")));
                        
                        strFieldHTML.append(this.strServerScriptRight.toString());
                        
                        if( p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript").toUpperCase().indexOf("SIZE") >= 0){       
                            strFieldHTML.append("<INPUT TYPE=\"HIDDEN\" NAME=\"" + this.strControlID + "\" ID=\"" + this.strControlID+ "\" value='" + Text.SCEnCode("TAG", strHiddenValue) + "'>");
                        }
                        
                        this.setSpan(strHTML, strFieldHTML, this.strMSScript);  
                    }
                      
                    else if(this.strMCtrlType.equals("checkbox")){
                        // Always disabled, so it only displays state. When bound, the server
                        // script runs on the stored value, and a CHECKBOXVALUE entry replaces that
                        // value with the configured on-value. The box is checked when the stored
                        // value equals the result (e.g. CHECKBOXVALUE†Y with a stored Y); an empty
                        // result gives value 1 unchecked. When unbound, it is checked only if the
                        // server-script value is exactly "1", e.g. from DEFAULT†1.
                        this.strControlID = this.genControlID(this.strMCtrlType, this.strMFieldName, this.strMFieldUniqueID);
                        strFieldHTML.delete(0, strFieldHTML.length());
                        strFieldHTML.append("<input type=checkbox ");
                        strFieldHTML.append(" name='" + this.strControlID + "'");
                        strFieldHTML.append(this.genClientScript(p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCScript"), ""));
                        
                        if (p.isChkDataBind()) {
                            this.genServerScript(p.getDsMeta().get(strMainDTName).getData(0, intRow-iCntPassed), p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"), true);
                            
                            if(p.getDsMeta().get(strMainDTName).getData(0, intRow-iCntPassed).equals(this.strServerScriptMiddle.toString())){
                                strFieldHTML.append(" value='" + Text.SCEnCode("TAG", strServerScriptMiddle.toString()) + "'");
                                strFieldHTML.append(" checked");
                            }  
                            else if(this.strServerScriptMiddle.toString().equals("")){
                                strFieldHTML.append(" value='1'");
                            }
                            else{
                                strFieldHTML.append(" value='" + Text.SCEnCode("TAG", this.strServerScriptMiddle.toString()) + "'");
                            }
                        }
                        else{
                            this.genServerScript("", p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"), false);
                            if( this.strServerScriptMiddle.toString().equals("1") ){
                                strFieldHTML.append(" value='1'");
                                strFieldHTML.append(" checked");
                            }
                        }
                        strFieldHTML.append(this.strServerScriptLeft.toString());
                        
                        strFieldHTML.append(" disabled");
                        strFieldHTML.append(">");
                        
                        if(p.getDsMeta().get(strMetaConfigDTName).isNullData(intRow, "MButton") == false)
                            strFieldHTML.append(this.genButtonInfo(p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MButton"), p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCtrlHeight"), p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldUniqueID")));
                        strFieldHTML.append(this.strServerScriptRight.toString());
                        this.setSpan(strHTML, strFieldHTML, this.strMSScript);                       
                    }
                    else if(this.strMCtrlType.equals("radio")){
                        // Creates one disabled radio per non-null row of the code table named by
                        // MFieldDesc, checked when its code equals the server-script value. The
                        // wrapping span goes straight into strHTML. Each option is sent through
                        // setSpan on its own and the buffer cleared, so a SPANSET entry wraps
                        // every option in a separate span.
                        this.strControlID = this.genControlID(this.strMCtrlType, this.strMFieldName, this.strMFieldUniqueID);
                        strFieldHTML.delete(0, strFieldHTML.length());
                            
                        if(p.isChkDataBind()) {
                            this.genServerScript(p.getDsMeta().get(strMainDTName).getData(0, intRow-iCntPassed), p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"), true);
                        }
                        else {
                            this.genServerScript("", p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MSScript"), false);
                        }    
                        
                        strHTML.append("<span id='span" + this.strControlID + "' style='height:" + p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCtrlHeight") + "' >"); 
                        for (int iCnt=0;iCnt<p.getDsMeta().get(p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldDesc")).getRowCount();iCnt++){
                        
                            if(!p.getDsMeta().get(p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldDesc")).isNullData(iCnt, 0) && !p.getDsMeta().get(p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldDesc")).isNullData(iCnt, 1)){
                                strFieldHTML.append("<input type=radio ");
                                strFieldHTML.append(" name='" + this.strControlID + "'");
                                strFieldHTML.append(" value='" + Text.SCEnCode("TAG",p.getDsMeta().get(p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldDesc")).getData(iCnt, 0)) + "'");
                                strFieldHTML.append(" disabled");
                                strFieldHTML.append(this.strServerScriptLeft.toString());
                                if(p.getDsMeta().get(p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldDesc")).getData(iCnt, 0).equals(this.strServerScriptMiddle.toString())){
                                    strFieldHTML.append(" checked");
                                }
                                strFieldHTML.append(this.genClientScript(p.getDsMeta().get(strMetaConfigDTName).getData(intRow, "MCScript"), ""));
                                strFieldHTML.append(">");
                                strFieldHTML.append(Text.SCEnCode("TAG", p.getDsMeta().get(p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldDesc")).getData(iCnt, 1)));
                                this.setSpan(strHTML, strFieldHTML, this.strMSScript); 
                                strFieldHTML.delete(0, strFieldHTML.length());    
                            }
                        }
                        strHTML.append("</span>");
                        
                        if(p.getDsMeta().get(strMetaConfigDTName).isNullData(intRow, "MButton") == false)
                            strHTML.append(this.genButtonInfo(p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MButton"), p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MCtrlHeight"), p.getDsMeta().get(strMetaConfigDTName).getData(intRow,"MFieldUniqueID"))); 
                    }               
                    
                    //MCtrlType = replace(cell) 인 경우 사용자 클래스의 결과값 또는 지정된 문자열을 출력하여 준다.
                    else if( (this.strMCtrlType.equals("replace")) && (this.strMEtcInfo1.equals("cell")) ){
                        iCntPassed++;   // 한줄에 여러개 필드가 있는경우 for문을 그만큼 건너 뛰어야 하므로 체크해준다.
                        // A replace row with MEtcInfo1 "cell" puts the same content as the line
                        // variant inside the content cell opened above. A replace row whose
                        // MEtcInfo1 is neither "line" nor "cell" still gets a label and an empty
                        // content cell, and it does not increment iCntPassed.
                        strFieldHTML.delete(0, strFieldHTML.length());
                        if(this.strMEtcInfo2.equals("class")) {
                            this.strMEtcInfo4 = Html.replaceSessionValue(this.strMEtcInfo4, session);//session값을 변환하기 위해 
                            this.strMEtcInfo4 = Html.replaceRequestValue(this.strMEtcInfo4, rParam); //request값을 변환 
                            strHTML.append(this.getUserClassResult(this.strMEtcInfo3, this.strMEtcInfo4));                    
                        }else{                                    
                            strHTML.append(this.strMEtcInfo2); 
                        }
                    } 
                    // Closes the cell and advances the column: L leaves the counter at 1, R and A
                    // fill the row, and other locations add one. The row closes when the counter
                    // reaches a multiple of the column count or at the last meta row. For example,
                    // with two columns, an L field and then a default field give 1 and then 2, and
                    // 2 % 2 == 0 closes the row.
                    if(this.strMSScript.indexOf("SPAN†") < 0){   
                        strHTML.append("</td>\n");        
                        if (this.strMCtrlLocation.equals("L"))
                            iCurrentIndexColumn = 1;
                        else if (this.strMCtrlLocation.equals("R"))
                            iCurrentIndexColumn = p.getICntColumn();                
                        else if (this.strMCtrlLocation.equals("A")) //Left 포지션도 우측으로 Column을 길게 잡는다.
                            iCurrentIndexColumn = p.getICntColumn();
                        else                
                            iCurrentIndexColumn += 1;               
        
                        if (iCurrentIndexColumn % p.getICntColumn() == 0 || intRow == intRowCount-1){                                
                            strHTML.append(this.genBoxLine("R", 0, 1, chkDIVContinue, contentColor));
                            strHTML.append("   </tr>\n");
                        }
                    }
                }
            }


            // Closes the field table, the nested wrapper tables and the scrollbox div that were
            // opened before the loop.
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
            
            // Builds the button bar: buttons from button rows on the left, and the Update, Delete
            // and authority buttons on the right.
            strHTML.append(this.genInputMenuButton(p.getDtMetaProID(), p.getStrProID(), p.isChkDataBind(), p.getStrWhere(), strHTMLOtherButton.toString(), authinfo, btnExist));

            
            
            // Writes hidden metaTableOwner through metaRequestID fields, each holding one
            // '¶'-joined entry per meta row; the _init script from genScriptGetForms reads them.
            strHTML.append(this.genButtonEventInfoInputPage(p.getDsMeta().get(strMetaConfigDTName)));
            
            // toggleDIVSection(n) runs the case built for section n. toggleDIVTR flips one row
            // between shown and hidden unless the row has a DISPLAY attribute equal to 'DISABLED'.
            strHTML.append("<script>\n");
            strHTML.append("function toggleDIVSection(intDivID){\n");
            strHTML.append("   switch(intDivID){\n");
            strHTML.append(strScriptDIV.toString());
            strHTML.append("   }\n");
            strHTML.append("}\n");
            strHTML.append("function toggleDIVTR(strDIVTR){\n");
            strHTML.append("   var obj = document.all['" + this.strPrefix + "'+strDIVTR];\n");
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
            // In toggleDIVTB(k), when several sections exist, div_top1, div_bottom, div_tab1 and
            // div_tab2 are collections, and element k belongs to section k + 1; with one section,
            // they are single elements. The function flips both border rows, swaps each tab
            // image's src with act, and toggles the bottom border of every div_hideline + k cell.
            strHTML.append("function toggleDIVTB(strDIVCNT){\n");
            strHTML.append(" var obj = new Array(2);\n");
            strHTML.append(" var img = new Array(2);\n");
            strHTML.append(" var hideline;\n");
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
            strHTML.append("   for (i=0;i<img.length;i++){\n");
            strHTML.append("         tempimgsrc = img[i].src;\n");
            strHTML.append("         img[i].src = img[i].act;\n");
            strHTML.append("         img[i].act = tempimgsrc;\n");
            strHTML.append("   }\n");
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
                 
            // The validation function returns false until the document is fully loaded. It then
            // requires prefix_PreItemValidChk and prefix_AddItemValidChk to return true. Finally
            // it re-enables every select element, since disabled form controls are not submitted
            // with a form.
            strValidationScript1.append("<script language='javascript'>\n");
            strValidationScript1.append(" function " + this.strPrefix + "_ItemValidChk(){ \n");
            strValidationScript1.append(" if (document.readyState!='complete'){\n");
            strValidationScript1.append("    return false;\n");
            strValidationScript1.append("  }\n");
            strValidationScript1.append(" if(!" + this.strPrefix + "_PreItemValidChk()){ return false };\n");    
            strValidationScript1.append(strValidationScript.toString() + "\n");
            strValidationScript1.append(" \n");
            strValidationScript1.append(" if(!" + this.strPrefix + "_AddItemValidChk()){ return false };\n");
            strValidationScript1.append(" //DropDownList의 Disabled 속성 False\n");
            strValidationScript1.append(" var cmbTag = document.all.tags('select'); \n");
            strValidationScript1.append(" for(var i=0; i<cmbTag.length;i++) \n");
            strValidationScript1.append("     cmbTag(i).disabled=false; \n");
            strValidationScript1.append(" return true; \n");
            strValidationScript1.append(" } \n");
            strValidationScript1.append(strDefaultValueSetupScript.toString() + "\n");   
            strValidationScript1.append(strBodyEndScript.toString() + "\n");
            strValidationScript1.append("</script>\n");
            strHTML.append(strValidationScript1.toString());
            // The right-mouse menu is completed from the items collected by rightmenu rows, and
            // only when at least one was found.
            strHTML.append(Html.genCompletedRightMouseMenu(p.getStrProID(), strRightMouseScript.toString(), chkExistRightMouseMenu, skin, webroot));
            strHTML.append("          </td>\n");
            strHTML.append("        </tr>\n");
            strHTML.append("      </table>\n");
            // Empty hidden fields that the generated delete handler fills (mTable, mField, mValue,
            // mWhere) before calling Delete. KeyCode, Param and ProID post the request context
            // with the form.
            strHTML.append("<input type=hidden name=mTable value=''>\n");
            strHTML.append("<input type=hidden name=mField value=''>\n");               
            strHTML.append("<input type=hidden name=mValue value=''>\n");           
            strHTML.append("<input type=hidden name=mWhere value=''>\n");       
            strHTML.append("<input type=hidden name=mType value=''>\n");            
            strHTML.append("<input type=hidden name=KeyCode value=\"" + Text.SCEnCode("TAG", Text.NullToTrim(p.getKeyCode())) + "\">\n");                   
            strHTML.append("<input type=hidden name=Param value=\"" + Text.SCEnCode("TAG", Text.NullToTrim(this.rParam.getProperty("Param"))) + "\">\n");     
            strHTML.append("<input type=hidden name=ProID value=\"" + Text.NullToTrim(p.getStrProID()) + "\">\n");
            
            strHTML.append("<input type=hidden name=mMTable value=''>\n");          
            strHTML.append("<input type=hidden name=mMField value=''>\n");      
            strHTML.append("<input type=hidden name=mMValue value=''>\n");      
            strHTML.append("<input type=hidden name=mMSvrScript value=''>\n");
            strHTML.append("</form>\n");
        }
        catch(Exception ex) {
            // Every failure inside the try, including those from helper methods, is rewrapped with
            // this method's name.
            throw new biException(METHOD_NAME,ex);
        }
        finally {
            // Runs on success and on failure, so each call is time-logged.
            clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
        }

        // After the try, placeholders are resolved in order. SPAN markers are filled from pSpan
        // first, so column and request placeholders inside span content are still handled by the
        // next two passes. Column values come from main row 0 only when bound. These steps sit
        // outside the try and its wrapping.
        Html.replaceSpanValue(strHTML, pSpan);//SPAN으로 Property객체에서 꺼낸값으로 바꾸어 줌
        
        if(p.isChkDataBind()){
            Html.replaceColumnValue(strHTML, p.getDsMeta().get(strMainDTName).getRow(0));
            }
        
        return Html.replaceRequestValue(strHTML.toString(), p);
    }

    /**
     * Uses MFieldUniqueID as is when it is not empty. Otherwise, spaces and hyphens in the field
     * name become underscores and a type prefix is added: text "Cust-No 1" gives "txtCust_No_1"
     * and combo "Grade" gives "cmbGrade". Types without a prefix throw.
     * genButtonEventInfoInputPage calls this for search-type rows too, so those rows need an
     * MFieldUniqueID.
     */
    private String genControlID(String strCtrlType, String strFieldName, String strFieldUniqueID) throws biException {    
        final String METHOD_NAME = this.toString() + " : " + "genControlID";
        String strControlID = "";    
        
        try{
            if(Text.isEmpty(strFieldUniqueID)){        
                strFieldName = Text.replace(strFieldName, " ", "_");
                strFieldName = Text.replace(strFieldName, "-", "_");
            
                if(strCtrlType.equals("hidden")) { 
                    strControlID = "hidden" + strFieldName;
                }        
                else if(strCtrlType.equals("text")) { 
                    strControlID = "txt" + strFieldName;
                }        
                else if(strCtrlType.equals("password")) { 
                    strControlID = "txt" + strFieldName;
                }       
                else if(strCtrlType.equals("multitext")) { 
                    strControlID = "txt" + strFieldName;
                }            
                else if(strCtrlType.equals("combo")) { 
                    strControlID = "cmb" + strFieldName;
                }            
                else if(strCtrlType.equals("checkbox")) { 
                    strControlID = "chk" + strFieldName;
                }            
                else if(strCtrlType.equals("radio")) { 
                    strControlID = "rdo" + strFieldName;            
                }            
                else if(strCtrlType.equals("fileupload")) { 
                    strControlID = "file" + strFieldName;
                }
                else if(strCtrlType.equals("postno")){
                    strControlID = "txt" + strFieldName;
                }
                else{                
                    throw new Exception("Input Page에서 Control을 생성하지 않는 [MCtrlType]입니다.(메타테이블을 확인하십시오.[ControlType:" + strCtrlType + "])");        
                }    
            }
            else{
                strControlID = strFieldUniqueID;            
            }
        }
        catch(Exception ex){
            throw new biException(METHOD_NAME, ex);
        }
        
        return strControlID;
    } 

    /**
     * Looks up one event in an event†script list, comparing names case-insensitively, and returns
     * its script after Html.replaceCScriptValue. For example, "OnClick†showX()" with event
     * "OnClick" returns the processed showX(). No match or empty input gives "". Fewer than two
     * parts throws, and an odd part count goes out of bounds on the last name if no earlier pair
     * matched; all failures are wrapped.
     */
    private String getEventScirpt(String strMCScript, String strEvent) throws biException {
        final String METHOD_NAME = this.toString() + " : " + "genClientScript";
       String strClientScript = "";
       String strTmp = "";
       String[] strScript; 
       
       strEvent = strEvent.toUpperCase();
       int iCnt;
       
       try{
            if (!Text.isEmpty(strMCScript)){
                // EventName†Script†EventName†Script† ...
                strScript = Text.split(strMCScript, '†'); 
                      
                if(strScript.length < 2) {
                    throw new Exception("MetaConfig의 Client Script 정보가 부족합니다. [" + this.strMFieldDesc + "]");                                    
                }      
                         
                for(iCnt=0; iCnt < strScript.length; iCnt=iCnt+2){
                    strTmp = strScript[iCnt+1];
                    strTmp = Html.replaceCScriptValue(strTmp, this.strPrefix, this.strControlID, this.strMCtrlType);
                    
                   
                    if(strScript[iCnt].toUpperCase().equals(strEvent)){
                        strClientScript = strTmp;
                        break;
                    }
                }               
            }
        }
        catch(Exception ex){
            throw new biException(METHOD_NAME, ex);
        }
        
        return strClientScript;    
    } 


    /**
     * Turns an event†value list into attributes for the control's tag. Known names map to fixed
     * handlers, BODYEND moves its value into strBodyEndScript, and any other name is written
     * literally as name="value". Every value first passes through Html.replaceCScriptValue, so
     * strControlID, strMCtrlType and strFieldLabelDesc must already describe the current field.
     */
    private String genClientScript(String strMCScript, String strMaxLength) throws biException {
        final String METHOD_NAME = this.toString() + " : " + "genClientScript";
        StringBuffer strClientScript = new StringBuffer();
        String strTmp = "";
        String[] strScript;
        int iCnt;
        String strMaxLengthScript = "";
        
        boolean chkUseonKeyUpEvent = false;
        try{
            // With max length 10 and label "Name", the check text is
            // chkMaxLength(this,'Name',10);. It ends up on onKeyUp in one of three ways: chained
            // after ChkNumeric, appended to an explicit ONKEYUP entry, or added on its own at the
            // end.
            if(!strMaxLength.equals(""))
                strMaxLengthScript = "chkMaxLength(this,'" + this.strFieldLabelDesc + "'," + strMaxLength + ");";
            if (!Text.isEmpty(strMCScript)){
                // EventName†Script†EventName†Script† ...
                strScript = Text.split(strMCScript, '†');

                if(strScript.length < 2) {
                    throw new Exception("MetaConfig의 Client Script 정보가 부족합니다. [" + this.strMFieldDesc + "]");                                    
                }

                for(iCnt=0; iCnt < strScript.length; iCnt=iCnt+2){
                    strTmp = strScript[iCnt+1];
                    strTmp = Html.replaceCScriptValue(strTmp, this.strPrefix, this.strControlID, this.strMCtrlType);
                    if(strScript[iCnt].equals("getDate")){
                            strClientScript.append(" onClick=\"");
                            strClientScript.append("GetDate('" + this.strControlID + "',this.value);\"");
                    }
                    else if(strScript[iCnt].equals("chkEmail")){
                        strClientScript.append(" onblur=ChkEmail(this)");
                    }
                    else if(strScript[iCnt].equals("chkNumeric")){
                        // chkNumeric right-aligns the text and runs ChkNumeric on key up, with the
                        // entry's value as the second argument. The length check runs only when
                        // ChkNumeric returns false.
                        strClientScript.append(" style='text-align:right;'");
                        strClientScript.append(" onKeyUp=\"");
                        if(!strMaxLength.equals(""))
                            strClientScript.append("if(!ChkNumeric(this," + strTmp + ")) " + strMaxLengthScript + "\"");   
                        else
                            strClientScript.append("ChkNumeric(this," + strTmp + ");\"");
                        
                        chkUseonKeyUpEvent = true;
                    }
                    else if(strScript[iCnt].equals("chkResidentNumber")){
                        strClientScript.append(" onblur=\"if(this.value!='') ChkResident(this);\"");
                    }
                    else if(strScript[iCnt].equals("goSearch")){
                            strClientScript.append(" onClick=\"");
                            strClientScript.append("goSearch('" + strTmp + "');\"");
                    }
                    else if(strScript[iCnt].equals("chkLength")){
                            strClientScript.append(" onblur=\"");
                            strClientScript.append("if(this.value!='') ChkLength(this, '" + this.strFieldLabelDesc + "', " + strTmp + " );\"");                    
                    }
                    else if(strScript[iCnt].equals("chkEmpty")){
                        // ChkEmpty's third argument is 1 for combos and 0 for every other control
                        // type.
                        if(this.strMCtrlType.equals("text") || this.strMCtrlType.equals("password") ||this.strMCtrlType.equals("multitext")){
                            strClientScript.append(" onblur=\"");
                            strClientScript.append("ChkEmpty(this, '" + this.strFieldLabelDesc + "', 0);\"");    
                        }
                        else if(this.strMCtrlType.equals("combo")){
                            strClientScript.append(" onblur=\"");
                            strClientScript.append("ChkEmpty(this, '" + this.strFieldLabelDesc + "', 1);\"");
                        }
                        else{
                            strClientScript.append(" onblur=\"");
                            strClientScript.append("ChkEmpty(this, '" + this.strFieldLabelDesc + "', 0);\"");
                        }         
                    }
                    else if(strScript[iCnt].equals("BODYEND")){
                        this.strBodyEndScript.append(strTmp + "\n");
                    }
                    else if(strScript[iCnt].equals("DBLCLICKCLEAR")){
                        // DBLCLICKCLEAR runs the entry's script on double-click, blocks text
                        // selection and adds the dictionary tooltip TLTIP_DBLCLK_CLR.
                        strClientScript.append(" ondblclick=\"" + strTmp + "\" onselectstart=\"return false;\" title=\"" + Html.getDicMessage("TLTIP_DBLCLK_CLR", "더블클릭하면 내용이 지워집니다.") + "\" ");
                    }
                    else if(strScript[iCnt].toUpperCase().equals("ONKEYUP")){
                        strClientScript.append(" " + strScript[iCnt] + "=\"" );
                        strClientScript.append(strTmp + " " + strMaxLengthScript + "\"");
                        chkUseonKeyUpEvent = true;
                    }
                    else{
                        strClientScript.append(" " + strScript[iCnt] + "=\"" );
                        strClientScript.append(strTmp + "\"");
                    
                    }           
                }               
            }
            // Adds the length check as a stand-alone onKeyUp only when no onKeyUp was generated
            // above, so the check is not attached a second time.
            if(chkUseonKeyUpEvent == false && strMaxLength.equals("") ==false)
                strClientScript.append(" onKeyUp=\"" + strMaxLengthScript + "\"");
        }
        catch(Exception ex){
            throw new biException(METHOD_NAME, ex);
        }
        return strClientScript.toString();    
    } 

    /**
     * Returns the text after the first occurrence of the keyword plus one separator character, up
     * to the next '†' or the end. For example, "ALIGN†right†METASQL†CODES.NAME" with "METASQL"
     * gives "CODES.NAME". The search is a plain substring search, so a keyword that occurs inside
     * another (DEFAULT inside HDEFAULT) matches there. Returns "" when the script is empty or
     * lacks the keyword.
     */
    private String getServerScriptValue(String strMSScript, String strMSScriptIndex) {
        String rtnVal = "";
        if(!strMSScript.equals("") && strMSScript.indexOf(strMSScriptIndex) >= 0) {
            int idxStart = strMSScript.indexOf(strMSScriptIndex) + (strMSScriptIndex.length() + 1);
            int idxEnd = strMSScript.indexOf("†", idxStart);
            if(idxEnd < 0)
                idxEnd = strMSScript.length();
            rtnVal = strMSScript.substring(idxStart, idxEnd);
        }
        return rtnVal;     
    }

    /**
     * Applies keyword†value pairs to one field value from left to right and leaves the results in
     * the three buffers, which it empties first. Formatting keywords transform the value; DEFAULT,
     * DEFAULTDATE and IDENTITY replace it only when chkDataBind is false. FORMATSTRING stops
     * processing of later pairs. For example, unbound "DEFAULT†$[SYSDATE]†FORMATDATE†yyyy/MM/dd"
     * takes today's yyyy-MM-dd date, strips its dashes and formats it with yyyy/MM/dd.
     */
    private void genServerScript(String strValue, String strMSScript, boolean chkDataBind) throws biException {
        final String METHOD_NAME = this.toString() + " : " + "genServerScript";
        String[] strScript;
        int iCnt;
        boolean sflag = false;
        String key = "";
        
        this.strServerScriptLeft.delete(0, this.strServerScriptLeft.length());
        this.strServerScriptMiddle.delete(0, this.strServerScriptMiddle.length());
        this.strServerScriptRight.delete(0, this.strServerScriptRight.length());
        
        try {
            if (!Text.isEmpty(strMSScript)){
                strScript = Text.split(strMSScript, '†');
                            
                for(iCnt=0; iCnt < strScript.length; iCnt=iCnt+2){
                    // Keyword†Value†Keyword†Value† ...
                    if(strScript[iCnt].equals("ALIGN")){
                        this.strServerScriptLeft.append(" style='text-align:" + strScript[iCnt+1] + ";'");                    
                    }
                    else if(strScript[iCnt].equals("UNIT")){
                        this.strServerScriptRight.append(" " + strScript[iCnt+1]);
                    }
                    else if (strScript[iCnt].equals("ENCRYPT")){
                        // ENCRYPT's value must be an integer. A non-numeric value throws
                        // NumberFormatException, which is wrapped in biException.
                        strValue = Encrypt.decode(strValue, Integer.parseInt(strScript[iCnt+1]));
                    }
                    else if(strScript[iCnt].equals("FORMATDATE")){
                        strValue = DateTime.getFormatDate(Text.replace(strValue, "-", ""), strScript[iCnt+1]);
                    }
                    else if(strScript[iCnt].equals("FORMATNUMBER")){
                        strValue = zenvevio.bimeta.util.Integer.getFormatNumber(strValue, strScript[iCnt+1]);
                    }
                    else if(strScript[iCnt].equals("FORMATSTRING")){
                        strValue = Text.getFormatString(strValue, strScript[iCnt+1]);
                        break;
                    }
                    else if(strScript[iCnt].equals("DEFAULTDATE")){
                        if(!chkDataBind)
                            strValue = DateTime.getCurrentDate(strScript[iCnt+1]);
                    }
                    else if(strScript[iCnt].equals("DEFAULT")){
                        if(!chkDataBind) {
                            strValue = strScript[iCnt+1];
                            if(strValue.equals("$[SYSDATE]")) { 
                                strValue = DateTime.getCurrentDate("yyyy-MM-dd");
                            }
                            else if(strValue.equals("$[SYSDATETIME]")) { 
                                strValue = DateTime.getCurrentDate("yyyy-MM-dd HH:mm:ss");
                            }
                            else{
                                // Any other default goes through session substitution and then
                                // request substitution.
                                strValue = getDefaultValue(strValue);
                            }
                        }
                    }
                    else if(strScript[iCnt].equals("IDENTITY")){
                        if(!chkDataBind) {
                            strValue = strScript[iCnt+1];
                        }
                    }
                    else if(strScript[iCnt].equals("AUTO")){
                        // AUTO는 화면 출력 시 별도 처리하지 않는다.
                    }
                    else if(strScript[iCnt].equals("SIZE")){
                        this.strServerScriptLeft.append(" size = '" + strScript[iCnt+1] + "' ");
                    }
                    else if(strScript[iCnt].equals("SESSION")){
                        // SESSION only records the key here; the value stored is the final one
                        // after all pairs and is written after the loop. SESSIONCLEAR blanks its
                        // key at once.
                        sflag = true;
                        key = strScript[iCnt+1];
                    }
                    else if(strScript[iCnt].equals("SESSIONCLEAR")){
                        setSessionInfo(strScript[iCnt+1], "");
                    }
                    else if (strScript[iCnt].equals("CHECKBOXVALUE")){
                        strValue = strScript[iCnt+1];
                    }
                }
            }
            // Middle receives the value after every transformation; callers read it as the field's
            // display value.
            this.strServerScriptMiddle.append(strValue);
            if(sflag)
                setSessionInfo(key, strValue);
        }
        catch(Exception ex){
            throw new biException(METHOD_NAME, ex);
        }
    }
    
    /**
     * Returns the value of the first pair whose key is exactly LABEL, or strDesc unchanged. The
     * substring test only decides whether to split at all, so a script that contains LABEL only as
     * part of another key still returns strDesc.
     */
    private String getLabel(String strDesc, String strMSScript) throws biException {
        if(strMSScript.indexOf("LABEL") >= 0) {            
            String[] strM = Text.split(strMSScript,'†');
            for(int i=0;i<strM.length;i+=2) {
                if(strM[i].equals("LABEL")) {
                    strDesc = strM[i+1];
                    break;
                }                    
            }
        }        
        return strDesc;
    }    
    // 디폴트 값으로 메타태그에서 지정한 값들중 세션변수/리퀘스트변수의 값으로 대치한다.
    private String getDefaultValue(String svrVal) {
        // Session placeholders are replaced before request placeholders, so a request value
        // inserted by the second pass is not itself checked for session placeholders.
        String rtnVal = Html.replaceSessionValue(svrVal, session);        
        rtnVal = Html.replaceRequestValue(rtnVal, rParam);
        return rtnVal;
    }
    /**
     * Returns the first character after "SPLIT" plus one separator, e.g. "SPLIT†;" gives ';'. An
     * empty value after the separator makes charAt(0) throw.
     */
    private char getSplitStr(String s){
        int idxStart = s.indexOf("SPLIT") + 6;
        int idxEnd = s.indexOf("†", idxStart);
        if(idxEnd < 0)
            idxEnd = s.length();
        return s.substring(idxStart, idxEnd).charAt(0);
    }
    /**
     * Places a control's HTML. With a SPANSET†name pair, a "SPAN#name#" marker is appended to the
     * HTML and the result is wrapped in <SPAN id="name"> and written inline. With SPAN†name, the
     * HTML is appended to pSpan under that name and not written here. With neither keyword, the
     * HTML is written inline. pSpan is handed to Html.replaceSpanValue when the page is finished.
     */
    private void setSpan(StringBuffer strHTML, StringBuffer strValue, String strMSScript) throws biException{
        final String METHOD_NAME = this.toString() + " : " + "setSpan";
        String[] strScript;
        int iCnt;
        
        try{
            if(strMSScript.indexOf("SPANSET") >= 0 || strMSScript.indexOf("SPAN") >= 0){
                strScript = Text.split(strMSScript, '†');
                
                for(iCnt=0; iCnt < strScript.length; iCnt=iCnt+2){
                    if(strScript[iCnt].equals("SPANSET")){
                        strValue.append("SPAN#" + strScript[iCnt+1] + "#");
                        strHTML.append("<SPAN id=\"" + strScript[iCnt+1] + "\">" + strValue.toString() + "</span>");
                    }
                    else if(strScript[iCnt].equals("SPAN")){
                        String pSanTemp = pSpan.getProperty(strScript[iCnt+1]);
                        if(pSanTemp != null)
                            pSanTemp = pSanTemp + strValue.toString();
                        else
                            pSanTemp = strValue.toString();
                        pSpan.setProperty(strScript[iCnt+1], pSanTemp);
                    }
                }
            }
            else{
                strHTML.append(strValue.toString());
            }            
        }
        catch(Exception ex){
            throw new biException(METHOD_NAME, ex);
        }
    }
    
    /**
     * Writes the title through the client-side SetTitle call. The top buttons from MTitleMenu
     * receive strScriptIndex and the save permission, so both must be ready before this runs.
     */
    private String genTitleBar(DataTable dtMetaProID, String strProID, boolean chkDataBind, AuthorityInfo auth) throws biException{
        final String METHOD_NAME = this.toString() + " : " + "genTitleBar";
        StringBuffer strHTML = new StringBuffer();                
                
        try{
            this.getCurrentRowOfMetaProID(dtMetaProID, strProID);            
            strHTML.append("<table  width=\"100%\" border='0' cellspacing='0' cellpadding='0'>\n");
            strHTML.append("  <tr>\n");            
            strHTML.append("\t<td width='35'><img src='" + webroot + "/images/" + skin + "/main/title_sub_01.gif' width='35' height='31'></td>\n");
            strHTML.append("\t<td id='TitleBar' width='112' background='" + webroot + "/images/" + skin + "/main/title_sub_02.gif' class='sub_title'>");
            strHTML.append("<SCRIPT LANGUAGE=\"JavaScript\">SetTitle(\"" + dtMetaProID.getData(this.indexRow, "MTitleText") + "\");</SCRIPT></td>\n");
            strHTML.append("\t<td width='24'><img src='" + webroot + "/images/" + skin + "/main/title_sub_03.gif' width='24' height='31'></td>\n");        
            
            strHTML.append("   <td id=\"TopButton\">&nbsp;</td>\n");
            strHTML.append("   <td>");
            strHTML.append(Html.getTopButton(dtMetaProID.getData(this.indexRow, "MTitleMenu"), this.strScriptIndex, this.skin, this.webroot, chkDataBind,auth.getSaveAuth()));
            strHTML.append("</td>\n");
            
            strHTML.append("</tr>");
            strHTML.append("</table>\n");                
        }
        catch(Exception ex){
            throw new biException(METHOD_NAME, ex);
        }
        
        return strHTML.toString();
    }

    /**
     * Builds the bottom button row. MInputMenu is read as a flag string: index 2 enables Delete
     * and index 3 the authority button, each only for bound data with the permission granted;
     * "0011" with both permissions shows both. Update is written whenever MInputMenu is set.
     * Delete is always written, with display:none when not enabled. The result starts with the
     * opening _BtnZone table tag, which the closing </table> at the end matches.
     */
    private String genInputMenuButton(DataTable dtMetaProID, String strProID, boolean chkDataBind, String strWhere, String strOtherButton, AuthorityInfo auth, boolean btnExist) throws biException{
        final String METHOD_NAME = this.toString() + " : " + "genInputMenuButton";
        StringBuffer strHTML = new StringBuffer();
        StringBuffer strTempHtml = new StringBuffer();
        String display = "";
        try{
            this.getCurrentRowOfMetaProID(dtMetaProID, strProID);            
            
            strHTML.append("\t<tr>\n");
            strHTML.append("\t\t<td style='width:10px;'>&nbsp;</td>\n");
            
            strHTML.append("\t\t<td style='padding-bottom:2px;padding-top:2px;' width=600>" + strOtherButton + "</td>\n");
            
            strHTML.append("\t\t<td style='padding-bottom:2px;padding-top:2px;' align=right valign=top>\n");
            strHTML.append("\t\t\t<table><tr>\n");
            if(dtMetaProID.isNullData(this.indexRow, "MInputMenu") == false) {
                strHTML.append(this.genScriptGetForms(chkDataBind));
                strHTML.append("<td id='" + this.strPrefix + "_UTd' style='" + display + "'><SCRIPT LANGUAGE=\"JavaScript\">JButtonI('수 정',\"Update();\");</SCRIPT></td>\n");
                if(chkDataBind && dtMetaProID.getData(indexRow, "MInputMenu").substring(2,3).equals("1") && auth.getDelete() == true){
                    display = "";
                    btnExist = true;
                } else{
                    display = "display:none;";
                }
                strHTML.append("<td id='" + this.strPrefix + "_DTd' style='" + display + "'><SCRIPT LANGUAGE=\"JavaScript\">JButtonI('삭 제',\"if(" + this.strPrefix + "_PreItemValidChk()){if(confirm('데이터를 삭제하려고 합니다. 정말로 삭제하시겠습니까?')) " + this.strPrefix + "_genDeleteButtonClick();}\",'" + this.strPrefix+"_DBtn');</SCRIPT></td>\n" );
                strHTML.append(this.genDeleteBttonClickScript(strWhere));
                if(chkDataBind && dtMetaProID.getData(indexRow, "MInputMenu").substring(3,4).equals("1") && auth.getUserAuth() == true){
                    strHTML.append("<td><SCRIPT LANGUAGE=\"JavaScript\">JButtonI('권한설정',\"setAuthority();\",'" + strPrefix + "_ABtn');</SCRIPT></td>\n");
                    btnExist = true;

                }
            }
            // The zone is visible when a button row produced buttons or when Delete or the
            // authority button was enabled above; otherwise the whole zone is hidden.
            if(btnExist){
                strTempHtml.append("<table id='" + strPrefix + "_BtnZone'" + "class='scrollbox_no'>\n");
            } else{
                strTempHtml.append("<table id='" + strPrefix + "_BtnZone'" + " style='display:none;'>\n");
            }
            strHTML.append("\t\t  </tr></table>\n");
            strHTML.append("\t\t</td>\n");
            
            strHTML.append("\t\t<td style='width:10px;'>&nbsp;</td>\n");
            strHTML.append("\t</tr>\n");
            strHTML.append("</table>\n");    
            strTempHtml.append(strHTML.toString());            
        }
        catch(Exception ex){
            throw new biException(METHOD_NAME, ex);
        }   
        return strTempHtml.toString();    
    }
   
   
    /**
     * Appends one '¶'-prefixed entry per meta row to each list and strips the first character at
     * the end. Entry k of every hidden field therefore belongs to meta row k; for example, rows
     * text "Name" and div give metaCtrlType "text¶div" and metaRequestID "txtName¶". Rows without
     * a control get an empty request ID to keep that alignment.
     */
    private String genButtonEventInfoInputPage(DataTable dtMetaConfig) throws biException{
        final String METHOD_NAME = this.toString() + " : " + "genButtonEventInfoInputPage";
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
            for(int iCnt=0;iCnt < dtMetaConfig.getRowCount(); iCnt++){
                strTableOwner.append("¶" + dtMetaConfig.getData(iCnt, "MTableOwner"));
                strTableName.append("¶" + dtMetaConfig.getData(iCnt, "MTableName"));
                strFieldName.append("¶" + dtMetaConfig.getData(iCnt, "MFieldName"));
                strFieldDesc.append("¶" + dtMetaConfig.getData(iCnt, "MFieldDesc"));            
                strQueryType.append("¶" + dtMetaConfig.getData(iCnt, "MQueryType"));        
                strCtrlType.append("¶" + dtMetaConfig.getData(iCnt, "MCtrlType"));
                strSScript.append("¶" + dtMetaConfig.getData(iCnt, "MSScript"));
                if(!dtMetaConfig.getData(iCnt, "MCtrlType").equals("button") && !dtMetaConfig.getData(iCnt, "MCtrlType").equals("div") &&
                        !dtMetaConfig.getData(iCnt, "MCtrlType").equals("rightmenu") && !dtMetaConfig.getData(iCnt, "MCtrlType").equals("pass") &&
                        !dtMetaConfig.getData(iCnt, "MCtrlType").equals("replace"))
                    strRequestID.append("¶" + this.genControlID(dtMetaConfig.getData(iCnt, "MCtrlType"), dtMetaConfig.getData(iCnt, "MFieldName"), dtMetaConfig.getData(iCnt, "MFieldUniqueID")));
                else
                    strRequestID.append("¶");
            }
        
            strHTML.append("<table width='100%' border=0>\n");
            strHTML.append("\t<tr>\n");
            strHTML.append("\t\t<td align=right>\n");    
            strHTML.append("\t\t    <input type=hidden name=metaTableOwner value=\"" + Text.substring(strTableOwner.toString(),1) + "\">\n");
            strHTML.append("\t\t    <input type=hidden name=metaTableName value=\"" + Text.substring(strTableName.toString(),1) + "\">\n");        
            strHTML.append("\t\t    <input type=hidden name=metaFieldName value=\"" + Text.substring(strFieldName.toString(),1) + "\">\n");        
            strHTML.append("\t\t    <input type=hidden name=metaFieldDesc value=\"" + Text.substring(strFieldDesc.toString(),1) + "\">\n");
            strHTML.append("\t\t    <input type=hidden name=metaQueryType value=\"" + Text.substring(strQueryType.toString(),1) + "\">\n");            
            strHTML.append("\t\t    <input type=hidden name=metaCtrlType value=\"" + Text.substring(strCtrlType.toString(), 1) + "\">\n");
            strHTML.append("\t\t    <input type=hidden name=metaSScript value=\"" + Text.substring(strSScript.toString(), 1) + "\">\n");        
            strHTML.append("\t\t    <input type=hidden name=metaRequestID value=\"" + Text.substring(strRequestID.toString(), 1) + "\">\n");        
            strHTML.append("\t\t</td>\n");
            strHTML.append("\t</tr>\n");
            strHTML.append("</table>\n");    
        }
        catch(Exception ex){
            throw new biException(METHOD_NAME, ex);
        }   
            
        return strHTML.toString();
    }
    
    /**
     * Declares the page-level arrays and a prefix_init function that splits the hidden meta fields
     * back into arrays on '¶'. The delete handler calls _init before reading mTableName[0]. This
     * script is written only when MInputMenu is set.
     */
    private String genScriptGetForms(boolean chkDataBind) throws biException{
        final String METHOD_NAME = this.toString() + " : " + "genScriptGetForms";
        StringBuffer strHTML = new StringBuffer();
        try{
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
            strHTML.append("function " + this.strPrefix + "_init(){\n");
            strHTML.append("   var chkDataBind=" + chkDataBind + ";\n");
            strHTML.append("   index=0;\n");
            strHTML.append("   \n");
            strHTML.append("   mTableOwner=document.forms['" + this.strPrefix + "'].metaTableOwner.value.split('¶');\n");
            strHTML.append("   mTableName=document.forms['" + this.strPrefix + "'].metaTableName.value.split('¶');\n");
            strHTML.append("   mFieldName=document.forms['" + this.strPrefix + "'].metaFieldName.value.split('¶');\n");
            strHTML.append("   mFieldDesc=document.forms['" + this.strPrefix + "'].metaFieldDesc.value.split('¶');\n");            
            strHTML.append("   mQueryType=document.forms['" + this.strPrefix + "'].metaQueryType.value.split('¶');\n");            
            strHTML.append("   mCtrlType=document.forms['" + this.strPrefix + "'].metaCtrlType.value.split('¶');\n");
            strHTML.append("   mSScript=document.forms['" + this.strPrefix + "'].metaSScript.value.split('¶');\n");
            strHTML.append("   mRequestID=document.forms['" + this.strPrefix + "'].metaRequestID.value.split('¶');\n");
            strHTML.append("   \n");
            strHTML.append("}\n");
            strHTML.append("</script>\n");
        }
        catch(Exception ex){
            throw new biException(METHOD_NAME, ex);
        }   
        return strHTML.toString();
    }       
  
    /**
     * The generated delete handler takes the table of the first meta row and clears mField and
     * mValue. It uses strWhere only when mWhere is still empty, so a value already in mWhere takes
     * precedence, and then calls Delete(). strWhere is placed inside a double-quoted JavaScript
     * string.
     */
    private String genDeleteBttonClickScript(String strWhere) throws biException{
        final String METHOD_NAME = this.toString() + " : " + "genDeleteBttonClickScript";
        StringBuffer strHTML = new StringBuffer();
        try{
            strHTML.append("<script>\n");
            strHTML.append("function " + this.strPrefix + "_genDeleteButtonClick(){\n");
            strHTML.append("   " + this.strPrefix + "_init();\n");
            strHTML.append("   document.all['" + this.strPrefix + "'].mTable.value = mTableName[0];\n");
            strHTML.append("   document.all['" + this.strPrefix + "'].mField.value = '';\n");
            strHTML.append("   document.all['" + this.strPrefix + "'].mValue.value = '';\n");
            strHTML.append("   if(document.all['" + this.strPrefix + "'].mWhere.value == ''){\n");
            strHTML.append("      document.all['" + this.strPrefix + "'].mWhere.value = \"" + strWhere + "\";\n");
            strHTML.append("   }\n");
            strHTML.append("   \n");
            strHTML.append("   //삭제처리 메소드 호출\n");
            strHTML.append("   Delete();\n");
            strHTML.append("   \n");
            strHTML.append("}\n");
            strHTML.append("</script>\n");
        }
        catch(Exception ex){
            throw new biException(METHOD_NAME, ex);
        }   
        return strHTML.toString();
    }    
    
    /**
     * MButton is a caption†script list. Each pair becomes one JButton call after
     * Html.replaceCScriptValue, with strUniqueID as a fifth argument when given, and pairs are
     * separated by &nbsp;. The caption "blank" becomes an empty span whose width is the paired
     * value, e.g. "blank†20px". Fewer than two parts throws.
     */
    private String genButtonInfo(String strMButton, String strUniqueID) throws biException {
        final String METHOD_NAME = this.toString() + " : " + "genButtonInfo";
        StringBuffer strHTML = new StringBuffer();
        String[] strButton;
        String strTmp = "";
        int iCnt = 0;
        
        try{
            if(!strMButton.equals("")){
                // Posit†Script†Posit†Script† ...
                strButton = Text.split(strMButton, '†'); 
                      
                if(strButton.length < 2) {
                    throw new Exception("MetaConfig의 Button 정보가 부족합니다. [" + this.strMFieldDesc + "]");                                    
                }                
                         
                for(iCnt=0; iCnt < strButton.length; iCnt=iCnt+2){
                    strTmp = strButton[iCnt+1];
                    strTmp = Html.replaceCScriptValue(strTmp, this.strPrefix, this.strControlID, this.strMCtrlType);
                            
                    if(iCnt > 0)
                        strHTML.append("&nbsp;");
                    if(Text.split(strMButton, '†')[iCnt].equals("blank")){
                        strHTML.append("<span style='width:" + strTmp+ "'></span>");
                    }
                    else{
                        if(strUniqueID.equals("")){
                            strHTML.append("<SCRIPT LANGUAGE=\"JavaScript\">JButton(\"" + Text.split(strMButton, '†')[iCnt] + "\",\"" + strTmp + "\",\"\",true);</SCRIPT>");
                        }   
                        else{
                            strHTML.append("<SCRIPT LANGUAGE=\"JavaScript\">JButton(\"" + Text.split(strMButton, '†')[iCnt] + "\",\"" + strTmp + "\",\"\",true,\"" + strUniqueID + "\");</SCRIPT>");                  
                        }
                        
                    }
                }
            }
        }
        catch(Exception ex){
            throw new biException(METHOD_NAME, ex);
        }   
        return strHTML.toString();
    }         
    
    /**
     * Parses MButton the same way, but each button comes from Html.getDicJButtonC with the field's
     * height. The button id is "btn" plus the unique ID, or "btn" plus the field name when no
     * unique ID is set.
     */
    private String genButtonInfo(String strMButton, String strHeight, String strUniqueID) throws biException {
        final String METHOD_NAME = this.toString() + " : " + "genButtonInfo";
        StringBuffer strHTML = new StringBuffer();
        String[] strButton;
        String strTmp = "";
        int iCnt=0;
        
        try{
            if(!strMButton.equals("")){
                // Posit†Script†Posit†Script† ...
                strButton = Text.split(strMButton, '†'); 
                      
                if(strButton.length < 2) {
                    throw new Exception("MetaConfig의 Button 정보가 부족합니다. [" + this.strMFieldDesc + "]");                                    
                }                    
                         
                for(iCnt=0; iCnt < strButton.length; iCnt=iCnt+2){
                    strTmp = strButton[iCnt+1];
                    strTmp = Html.replaceCScriptValue(strTmp, this.strPrefix, this.strControlID, this.strMCtrlType);
                    if(iCnt > 0)
                        strHTML.append("&nbsp;");
                    if(Text.split(strMButton, '†')[iCnt].equals("blank")){
                        strHTML.append("<span style='width:" + strTmp+ "'></span>");
                    }
                    else{
                        if(strUniqueID.equals("")){
                            strHTML.append(Html.getDicJButtonC(Text.split(strMButton, '†')[iCnt], strTmp, strHeight, "true", "btn" + this.strMFieldName, this.skin, this.webroot));
                        }   
                        else{
                            //btn은 Style 적용때문에 붙임(생Javascript로 만들때 붙여줘야함)
                            strHTML.append(Html.getDicJButtonC(Text.split(strMButton, '†')[iCnt], strTmp, strHeight, "true", "btn" + strUniqueID, this.skin, this.webroot));                  
                        }
                    }
                }
            }
        }
        catch(Exception ex){
            throw new biException(METHOD_NAME, ex);
        }   
        return strHTML.toString();
    } 
    
    /**
     * Renders the same buttons as the two-argument form, plus visibility conditions. strCondition
     * is read as left†operator†right triples resolved against the row map with
     * Html.getColumnValue, and all of them must hold. = and != compare text; > < <= >= compare as
     * integers; unknown operators pass. A failed condition adds setButtonVisible(uniqueID,false).
     * The check runs after each caption pair, so it can be emitted once per button.
     */
    private String genButtonInfo(String strMButton, String strUniqueID, String strCondition, HashMap hm) throws biException {
        final String METHOD_NAME = this.toString() + " : " + "genButtonInfo";
        StringBuffer strHTML = new StringBuffer();
        String[] strButton;
        String[] strMCondition;
        String leftValue;
        String operator;
        String strTmp = "";
        String rightValue = "";
        int iCnt = 0;
        int i;
        boolean isVisible = true;
        
        try{
            if(!strMButton.equals("")) {
                // Posit†Script†Posit†Script† ...
                strButton = Text.split(strMButton, '†'); 
                      
                if(strButton.length < 2) {
                    throw new Exception("MetaConfig의 Button 정보가 부족합니다. [" + this.strMFieldDesc + "]");                                    
                }                    
                         
                for(iCnt=0; iCnt < strButton.length; iCnt=iCnt+2){
                    strTmp = strButton[iCnt+1];
                    strTmp = Html.replaceCScriptValue(strTmp, this.strPrefix, this.strControlID, this.strMCtrlType);
                    if(iCnt > 0)
                        strHTML.append("&nbsp;");
                    if(Text.split(strMButton, '†')[iCnt].equals("blank")){
                        strHTML.append("<span style='width:" + strTmp+ "'></span>");
                    }
                    else{
                        if(strUniqueID.equals("")){
                            strHTML.append("<SCRIPT LANGUAGE=\"JavaScript\">JButton(\"" + Text.split(strMButton, '†')[iCnt] + "\",\"" + strTmp + "\",\"\",true);</SCRIPT>");
                        }   
                        else{
                            strHTML.append("<SCRIPT LANGUAGE=\"JavaScript\">JButton(\"" + Text.split(strMButton, '†')[iCnt] + "\",\"" + strTmp + "\",\"\",true,\"" + strUniqueID + "\");</SCRIPT>");                  
                        }
                    }
                    // 버튼이 화면에 나타난후 보여지는 조건을 처리,화면에 버튼을 표시해준후 보여질 조건을 Check한다.
                    isVisible = true;
                    strMCondition = Text.split(strCondition, '†'); 
                    if ((strMCondition != null) && (hm != null))
                    {
                        // A condition list whose length is not a multiple of three runs past the
                        // array end. A non-numeric operand for a numeric operator throws
                        // NumberFormatException. Both are wrapped in biException.
                        for(i=0; i < strMCondition.length; i+=3){
                            leftValue = Html.getColumnValue(strMCondition[i], hm);
                            operator = strMCondition[i+1];
                            rightValue = Html.getColumnValue(strMCondition[i+2], hm);
                        
                            if ( operator.equals("=")) {
                                if (!leftValue.equals(rightValue)) {
                                    isVisible = false;
                                    break;
                                }
                            }else if (operator.equals("!=")) { 
                                if (leftValue.equals(rightValue) ) {
                                    isVisible = false;
                                    break;
                                }
                            }else if ( operator.equals(">")) {
                                if (Integer.parseInt(leftValue) <= Integer.parseInt(rightValue) ) {
                                    isVisible = false;
                                    break;
                                }                    
                            }else if ( operator.equals("<")) {
                                if (Integer.parseInt(leftValue) >= Integer.parseInt(rightValue) ) {
                                    isVisible = false;
                                    break;
                                }            
                            }else if ( operator.equals("<=")) {
                                if (Integer.parseInt(leftValue) > Integer.parseInt(rightValue) ) {
                                    isVisible = false;
                                    break;
                                }            
                            }else if ( operator.equals(">=")) {
                                if (Integer.parseInt(leftValue) < Integer.parseInt(rightValue) ) {
                                    isVisible = false;
                                    break;  
                                }            
                            }
                        }
                        if (!isVisible)
                            strHTML.append("<script>setButtonVisible('" + strUniqueID + "',false);</script>\n");
                    }
                }
            }
        }
        catch(Exception ex){
            throw new biException(METHOD_NAME, ex);
        }   
        return strHTML.toString();
    }    
    
    /**
     * Used for button rows. Returns nothing when a required permission is missing: MEtcInfo1 "T"
     * needs register, MEtcInfo2 "T" needs update, and MEtcInfo3 "T" needs delete. Otherwise it
     * behaves like the four-argument form with MEtcInfo4 as the condition list, except that both
     * resolved operands also get session placeholders replaced.
     */
    private String genButtonInfo(String strMButton, String strUniqueID, String strEtcInfo1, String strEtcInfo2, String strEtcInfo3, String strEtcInfo4, HashMap hm, AuthorityInfo auth) throws biException {
        final String METHOD_NAME = this.toString() + " : " + "genButtonInfo";
        StringBuffer strHTML = new StringBuffer();
        String[] strButton;
        String[] strMCondition;
        String leftValue;
        String operator;
        String strTmp = "";
        String rightValue = "";
        int iCnt = 0;
        int i;
        boolean isVisible = true;
        
        try{
            if(!strMButton.equals("")){
                // Posit†Script†Posit†Script† ...
                strButton = Text.split(strMButton, '†');       
                if(strButton.length < 2) {
                    throw new Exception("MetaConfig의 Button 정보가 부족합니다. [" + this.strMFieldDesc + "]");                                    
                }   
                
                // Each condition includes the permission test, so a granted permission falls
                // through to the next check and every "T" flag is enforced.
                if(strEtcInfo1.equals("T") && auth.getRegister() == false){
                    return "";
                } else if(strEtcInfo2.equals("T") && auth.getUpdate() == false){
                    return "";
                } else if(strEtcInfo3.equals("T") && auth.getDelete() == false){
                    return "";
                }
                    
                         
                for(iCnt=0; iCnt < strButton.length; iCnt=iCnt+2){
                    strTmp = strButton[iCnt+1];
                    strTmp = Html.replaceCScriptValue(strTmp, this.strPrefix, this.strControlID, this.strMCtrlType);
                    if(iCnt > 0)
                        strHTML.append("&nbsp;");
                    if(Text.split(strMButton, '†')[iCnt].equals("blank")){
                        strHTML.append("<span style='width:" + strTmp+ "'></span>");
                    }
                    else{
                        if(strUniqueID.equals("")){
                            strHTML.append("<SCRIPT LANGUAGE=\"JavaScript\">JButton(\"" + Text.split(strMButton, '†')[iCnt] + "\",\"" + strTmp + "\",\"\",true);</SCRIPT>");
                        }   
                        else{
                            strHTML.append("<SCRIPT LANGUAGE=\"JavaScript\">JButton(\"" + Text.split(strMButton, '†')[iCnt] + "\",\"" + strTmp + "\",\"\",true,\"" + strUniqueID + "\");</SCRIPT>");                  
                        }
                    }
                    // 버튼이 화면에 나타난후 보여지는 조건을 처리,화면에 버튼을 표시해준후 보여질 조건을 Check한다.
                    isVisible = true;
                    strMCondition = Text.split(strEtcInfo4, '†'); 
                    // When binding is off, the caller passes a null map, so no condition is
                    // evaluated and every button stays visible.
                    if ((strMCondition != null) && (hm != null)){
                        for(i=0; i < strMCondition.length; i+=3){
                            leftValue = Html.replaceSessionValue(Html.getColumnValue(strMCondition[i], hm), session);
                            operator = strMCondition[i+1];
                            rightValue = Html.replaceSessionValue(Html.getColumnValue(strMCondition[i+2], hm), session);
                        
                            if ( operator.equals("=")) {
                                if (!leftValue.equals(rightValue)){
                                    isVisible = false;
                                    break;
                                }
                            }else if (operator.equals("!=")) { 
                                if (leftValue.equals(rightValue) ) {
                                    isVisible = false;
                                    break;
                                }
                            }else if ( operator.equals(">")) {
                                if (Integer.parseInt(leftValue) <= Integer.parseInt(rightValue) ) {
                                    isVisible = false;
                                    break;
                                }                    
                            }else if ( operator.equals("<")) {
                                if (Integer.parseInt(leftValue) >= Integer.parseInt(rightValue) ) {
                                    isVisible = false;
                                    break;
                                }            
                            }else if ( operator.equals("<=")) {
                                if (Integer.parseInt(leftValue) > Integer.parseInt(rightValue) ) {
                                    isVisible = false;
                                    break;
                                }            
                            }else if ( operator.equals(">=")) {
                                if (Integer.parseInt(leftValue) < Integer.parseInt(rightValue) ) {
                                    isVisible = false;
                                    break;  
                                }            
                            }
                        }
                        if (!isVisible)
                            strHTML.append("<script>setButtonVisible('" + strUniqueID + "',false);</script>\n");
                    }
                }
            }
        }
        catch(Exception ex){
            throw new biException(METHOD_NAME, ex);
        }   
        return strHTML.toString();
    }     
        
    /**
     * Finds the first row whose MProID equals strProID. Because the search runs only while
     * indexRow is 99, a later call with a different ProID keeps the first result.
     */
    private void getCurrentRowOfMetaProID(DataTable dtMetaProID, String strProID) throws biException{
        final String METHOD_NAME = this.toString() + " : " + "getCurrentRowOfMetaProID";
        try{
            if(this.indexRow == 99){
                for(int iCnt=0;iCnt < dtMetaProID.getRowCount(); iCnt++){
                    if(dtMetaProID.getData(iCnt, "MProID").equals(strProID)){
                        this.indexRow = iCnt;
                        break;
                    }
                }        
            }
        }
        catch(Exception ex){
            throw new biException(METHOD_NAME, ex);
        }   
    }
   
    /**
     * Returns edge cells for the field table. L gives two cells (10 and 6 px) before the fields,
     * and R gives two cells (1 and 15 px) after them. B gives a complete bottom border row with id
     * div_bottom, spanning columns * 2 plus four cells. The L and R border images appear only when
     * display is true and intColorIndex is 1.
     */
    private String genBoxLine(String Location, int intCntColumn, int intColorIndex, boolean display, String contentColor){
       String strBoxLine = "";
       String strDisplay = "";
       
       
       if(Location.equals("L")){
           if(display && intColorIndex==1)
               strBoxLine = "<td bgcolor='" + contentColor + "' width='10' background='" + this.webroot + "/images/" + this.skin + "/main/detail_tab_03_01.gif'>&nbsp;</td>";
           else
               strBoxLine = "<td bgcolor='" + contentColor + "' width='10' style='font-size:1px'>&nbsp;</td>";                              
           strBoxLine += "<td bgcolor='" + contentColor + "' width='6'></td>";
       }
       else if(Location.equals("R")){
           if(display && intColorIndex==1)
               strBoxLine = "<td width='15' bgcolor='" + contentColor + "' background='" + this.webroot + "/images/" + this.skin + "/main/detail_tab_03_02.gif'>&nbsp;</td>";
           else                         
               strBoxLine = "<td width='15' bgcolor='" + contentColor + "' style='font-size:1px'>&nbsp;</td>";               
           strBoxLine = "<td bgcolor='" + contentColor + "' width='1'></td>" + strBoxLine;
       }
       else if(Location.equals("B")){
           // The bottom row is shown only when display is true. toggleDIVTB later flips it
           // together with the section's div_top1 row.
           if (display) 
               strDisplay = "";
           else 
               strDisplay = "none";
           strBoxLine = "<TR id='div_bottom' style='display:" + strDisplay + ";'>\n";
           strBoxLine += "   <TD width='10'><IMG SRC='" + this.webroot + "/images/" + this.skin + "/main/detail_tab_04_01.gif' WIDTH=10 HEIGHT=11 ALT=''></TD>\n";
           strBoxLine += "   <td bgcolor='" + contentColor + "' background='" + this.webroot + "/images/" + this.skin + "/main/detail_tab_04_02.gif' width='6'></td>";
           strBoxLine += "   <TD colSpan='" + intCntColumn*2 + "' background='" + this.webroot + "/images/" + this.skin + "/main/detail_tab_04_02.gif'></TD>\n";
           strBoxLine += "  <td bgcolor='" + contentColor + "' background='" + this.webroot + "/images/" + this.skin + "/main/detail_tab_04_02.gif' width='1'></td>";
           strBoxLine += "   <TD width='15'><IMG SRC='" + this.webroot + "/images/" + this.skin + "/main/detail_tab_04_03.gif' WIDTH=12 HEIGHT=11 ALT=''></TD>\n";
           strBoxLine += "</TR>\n";
       }
       return strBoxLine;
    }
    
    /**
     * Returns the instance's own Properties object, so the caller sees later SESSION updates, and
     * its own changes are visible to this instance.
     */
    public Properties getSessionInfo(){
        return this.SessionInfo;
    }
    
    private void setSessionInfo(String key, String value){
        SessionInfo.setProperty(key, value);        
    }
    
    /**
     * Loads the named class by reflection, creates it with its no-argument constructor, casts it
     * to clsHtmlMgrforUser and calls execute with arg. The three reflection exceptions are wrapped
     * here. A ClassCastException is not caught here; it reaches genControlViewPage, whose catch
     * wraps it. The elapsed time is logged in every case.
     */
    private String getUserClassResult(String classname, String arg) throws biException
    {
        final String METHOD_NAME = this.toString() + " : " + "getUserClassResult";
        
        Date dTTLStartTime = new Date();
        String result = "";
        
        try {
            clsHtmlMgrforUser u = (clsHtmlMgrforUser)Class.forName(classname).newInstance();
            result = u.execute(arg);
        }catch(ClassNotFoundException ex1){ 
            throw new biException(METHOD_NAME, ex1);
        }catch(InstantiationException ex1){ 
            throw new biException(METHOD_NAME, ex1);
        }catch(IllegalAccessException ex1){ 
            throw new biException(METHOD_NAME, ex1);  
        }finally {
            clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
        }                
        return result;
    }  
}
