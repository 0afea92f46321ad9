/*
 * Produces screen HTML from metadata and generates combo-box filling scripts. getInfo(MetaInfo)
 * has clsMetaMgr generate ';'-separated statements paired with table names. It can swap in
 * MetaInfo's replace SQL for tables whose name starts with MMMM, runs the statements against the
 * group's target database category, appends the results to the meta config dataset, and hands that
 * to clsHtmlMgr for rendering. It keeps the renderer's session properties in SessionInfo, which
 * getSessionInfo returns, so that value exists only after getInfo(MetaInfo) has succeeded. The
 * nine-argument getInfo reads a MetaCodeDef row and builds a code/description query from it. It
 * then emits a script that rebuilds a parent-frame select control, picks a default option and
 * fires its onchange.
 */
package zenvevio.bimeta.jb.detailinfo;

import zenvevio.bimeta.db.DataSet;
import zenvevio.bimeta.db.DataTable;
import zenvevio.bimeta.db.clsQueryMgr;
import zenvevio.bimeta.db.clsQueryMgrforJDBC;
import zenvevio.bimeta.env.clsSharedPropertyMgr;
import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.html.clsHtmlMgr;
import zenvevio.bimeta.html.popupinput.clsHtmlMgrforPopupInputDEFAULT;
import zenvevio.bimeta.jb.metamgr.clsMetaMgr;
import zenvevio.bimeta.log.clsLogMgr;
import zenvevio.bimeta.log.clsTimeTraceLogMgr;
import zenvevio.bimeta.param.MetaInfo;
import zenvevio.bimeta.util.Html;
import zenvevio.bimeta.util.Text;

import java.util.Date;
import java.util.Properties;

public class clsDetailInfo   {

    /**
     * Null until getInfo(MetaInfo) completes. It is held per instance, so a later call overwrites
     * it.
     */
    private Properties SessionInfo;
    
    /**
     * 메타 정보로 화면 HTML 생성
     * @param p the p
     * @return String
     * @throws biException biException
     */

    public String getInfo (MetaInfo p) throws biException{

        final String METHOD_NAME = toString() + " : getInfo";
        String strHTML = "";

        DataSet ds = null;
        clsMetaMgr objMetaMgr = new clsMetaMgr();
        clsQueryMgr objQueryMgr = new clsQueryMgrforJDBC();
        clsHtmlMgr objHTMLMgr = new clsHtmlMgr();

        Date dTTLStartTime = new Date();

        try {

            // genSQL leaves the statements in strSQLStat and the table names in strDTName, both
            // ';'-separated and paired by position.
            objMetaMgr.genSQL(p);

            // An empty statement list skips querying entirely; dsMetaConfig is then passed on as
            // genSQL left it.
            if (!objMetaMgr.strSQLStat.equals(""))
            {

                //MMMM 으로 시작하는 테이블의 SQL 은 ReplaceSQL 로 대체
                if (!Text.isEmpty(p.getStrReplaceSQL())) {
                    // The two arrays are paired by index, so there must be at least as many
                    // statements as table names.
                    String strMDT_Name[] = Text.split(objMetaMgr.strDTName, ';');
                    String strMSQL_Stat[] = Text.split(objMetaMgr.strSQLStat, ';');
                    String strMPSplitStr = "";

                    // The statement list is rebuilt in place from the split parts.
                    objMetaMgr.strSQLStat = "";
                    for (int i = 0; i < strMDT_Name.length; i++) {
                        // The separator is empty before the first element and ';' after it, which
                        // keeps the original layout. Example: names "MMMM01;T2", statements
                        // "s1;s2" and replace SQL R give "R;s2".
                        if (i != 0) strMPSplitStr = ";";

                        // indexOf == 0 means the table name begins with MMMM.
                        if (strMDT_Name[i].indexOf("MMMM") == 0)
                            objMetaMgr.strSQLStat = objMetaMgr.strSQLStat + strMPSplitStr + p.getStrReplaceSQL();
                        else
                            objMetaMgr.strSQLStat = objMetaMgr.strSQLStat + strMPSplitStr + strMSQL_Stat[i];
                    }
                }

                clsSharedPropertyMgr objSPM = new clsSharedPropertyMgr();
                // All statements run in one call against the database category configured for the
                // group. Each returned table is then appended to dsMetaConfig.
                ds = objQueryMgr.ExecSQLDS2(objMetaMgr.strSQLStat, objMetaMgr.strDTName, objSPM.getSharedProperty(p.getStrGroupName(), "TargetDataBaseCategory"));
                for (int i = 0; i < ds.getTableCount(); i++)
                    objMetaMgr.dsMetaConfig.add(ds.get(i));
            }

            // The dataset must be set before genHtml runs, and the session properties can be read
            // only after it.
            p.setDsMeta(objMetaMgr.dsMetaConfig);
            strHTML = objHTMLMgr.genHtml(p);
            SessionInfo = objHTMLMgr.getSessionInfo();

            //Program 이 끝나는 시점에서 Program LOG 처리..
            clsSharedPropertyMgr objSPM = new clsSharedPropertyMgr();
            // Only the exact trimmed value "true" enables program logging. Logging runs after
            // rendering, so a logging failure discards the HTML by throwing biException.
            String strProgramLogFlag = Text.NullToTrim(objSPM.getSharedProperty("ASP.NETConfig", "PROGRAMLOG"));
            if (strProgramLogFlag.equals("true")) {
                clsLogMgr objLogMgr = new clsLogMgr();
                objLogMgr.makeLog(p);
            }

        } catch (Exception ex ) {
            throw new biException(METHOD_NAME, ex);
        } finally { clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME); }

        return strHTML ;
    }

    /**
     * 콤보바인딩
     * @param strCodeDefID the strCodeDefID
     * @param strControlID the strControlID
     * @param strWhere the strWhere
     * @param strSrcVal the strSrcVal
     * @param strSrcType the strSrcType
     * @param strDefault the strDefault
     * @param strNo the strNo
     * @param strComboTextYN the strComboTextYN
     * @param strGroupName the strGroupName
     * @return String
     * @throws biException biException
     */

     public String getInfo(String strCodeDefID, String strControlID, String strWhere, String strSrcVal,
                            String strSrcType, String strDefault, String strNo, String strComboTextYN, String strGroupName)  throws biException {
        final String METHOD_NAME = toString() + " : getInfo";

        StringBuffer strHTML = new StringBuffer();
        StringBuffer strSQLStat = new StringBuffer();
        DataSet dsMeta = null;
        DataTable dtCode = null;
        clsQueryMgr objQueryMgr = new clsQueryMgrforJDBC();

        Date dTTLStartTime = new Date();

        try {

            // 작은따옴표를 이중화하여 SQL 문자열 리터럴 이탈 방지
            strSQLStat.append("SELECT * FROM MetaCodeDef WHERE MCodeDefID = '" + Text.replace(String.valueOf(strCodeDefID), "'", "''") + "'");
            // String.valueOf turns a null id into the text "null", so a null id ends in the
            // not-found check instead of a null dereference.
            dsMeta = objQueryMgr.ExecSQLDS(strSQLStat.toString(), strGroupName);
            // A missing code definition throws an exception with a fixed message, which is wrapped
            // in biException below.
            if (dsMeta.get(0).getRowCount() == 0)
                throw new Exception("\uc874\uc7ac\ud558\uc9c0 \uc54a\ub294 \ucf54\ub4dc\uc815\uc758[MCodeDefID]\uc785\ub2c8\ub2e4.");

            strSQLStat.delete(0, strSQLStat.length());
            strSQLStat.append(" SELECT ");
            // Column 0 is the code field and column 1 the description field; the option loop below
            // relies on this order.
            strSQLStat.append(dsMeta.get(0).getData(0, "MCodeField") + "," + dsMeta.get(0).getData(0, "MDescField"));
            strSQLStat.append(" FROM ");
            strSQLStat.append(dsMeta.get(0).getData(0, "MTableName"));

            // strWhere must not be null. The caller's condition comes first and the definition's
            // MQueryCondition is joined with AND. Example: "A=1" and "B=2" give " WHERE A=1 AND
            // B=2"; an empty strWhere gives " WHERE B=2"; both empty add no WHERE at all.
            if (!strWhere.equals("")) {
                strSQLStat.append(" WHERE " + strWhere);

                if (!dsMeta.get(0).getData(0, "MQueryCondition").equals("")) {
                    strSQLStat.append(" AND " + dsMeta.get(0).getData(0, "MQueryCondition"));
                }

            } else if (!dsMeta.get(0).getData(0, "MQueryCondition").equals("")) {
                strSQLStat.append(" WHERE " + dsMeta.get(0).getData(0, "MQueryCondition"));
            }

            String[] arr_type = Text.split(strSrcType, ',');
            if (strSrcVal.equals("")) {
                for (int i = 0; i < arr_type.length; i++) {
                    // With no source values, one placeholder per type is synthesised: "*$*" for
                    // text and "-988" for anything else. Example: type "text,int" gives
                    // ",*$*,-988".
                    strSrcVal = strSrcVal + "," + ((arr_type[i].equals("text")) ? "*$*" : "-988");
                }
                // Drops the leading comma, giving "*$*,-988".
                strSrcVal = strSrcVal.substring(1);
            }

            String[] value = Text.split(strSrcVal, ',');
            String[] type = Text.split(strSrcType, ',');

            clsSharedPropertyMgr objSPM = new clsSharedPropertyMgr();
            // Values and types are paired by position, and the query runs against the group's
            // target database category.
            dtCode = objQueryMgr.PreSelectSQLDS(strSQLStat.toString(), value, type, objSPM.getSharedProperty(strGroupName, "TargetDataBaseCategory"));
            // 컨트롤ID는 스크립트의 이름으로 들어가므로 이름 형태만 받는다
            if (!strControlID.matches("[A-Za-z_$][A-Za-z0-9_$]*"))
                throw new Exception("\uc62c\ubc14\ub974\uc9c0 \uc54a\uc740 \ucee8\ud2b8\ub864ID\uc785\ub2c8\ub2e4.");
            strHTML.append("<script>\n");
            // lastlen is taken from the option count before clearing.
            strHTML.append("  var lastlen = parent.document.all." + strControlID + ".length;\n");
            strHTML.append("  var tobj = parent.document.all." + strControlID + ";\n");
            // Removing options[0] lastlen times empties the list.
            strHTML.append("\t\tfor(f = 0; f < lastlen ; f++){\n");
            strHTML.append("\t\t\ttobj.options[0] = null;\n");
            strHTML.append("\t\t}\n");
            // Unless the flag trims to exactly "N", a blank-valued first option is added, labelled
            // from the dictionary key LBL_CMBTXT with a fixed fallback.
            if (!Text.NullToTrim(strComboTextYN).equals("N")) {
                strHTML.append("\tvar e1=parent.document.createElement('OPTION');\n");
                strHTML.append("\te1.text='" + Html.getDicMessage("LBL_CMBTXT", "\uc120\ud0dd\uc548\ub428") + "';\n");
                strHTML.append("\te1.value='';\n");
                strHTML.append("\ttobj.options.add(e1);\n");
            }

            // Each row becomes one option, with text from column 1 and value from column 0,
            // escaped for double-quoted JS literals.
            for (int iCnt = 0; iCnt < dtCode.getRowCount(); iCnt++) {
                strHTML.append("\tvar e1=parent.document.createElement('OPTION');\n");
                strHTML.append("\te1.text=\"" + clsHtmlMgrforPopupInputDEFAULT.escapeJsString(dtCode.getData(iCnt, 1)) + "\";\n");
                strHTML.append("\te1.value=\"" + clsHtmlMgrforPopupInputDEFAULT.escapeJsString(dtCode.getData(iCnt, 0)) + "\";\n");
                strHTML.append("\ttobj.options.add(e1);\n");
            }

            // Recounted because the list now holds the new options.
            strHTML.append("     lastlen = tobj.length;\n");
            strHTML.append("     var cmpval = \"\";\n");
            if (Text.NullToTrim(strDefault).indexOf("INDEX[") == 0) {

                // INDEX[n] must hold an integer, or parseInt throws and the call fails. Example:
                // "INDEX[2]" selects options[2] when more than two options exist; with the blank
                // option present, index 0 is that blank entry.
                String strIndex = String.valueOf(Integer.parseInt(Text.replace(Text.replace(strDefault, "INDEX[", ""), "]", "").trim()));

                strHTML.append("\tif(tobj.length>" + strIndex + ") \n");
                strHTML.append("\ttobj.options[" + strIndex + "].selected=true;\n");
            } else if (Text.NullToTrim(strDefault).indexOf("ONLYONE[") == 0) {
                // ONLYONE: a length of 2 means the blank option plus one code, so that code is
                // selected.
                strHTML.append("\tif(tobj.length==2) \n");
                strHTML.append("\ttobj.options[1].selected=true;\n");
            } else {
                // Any other default is a literal value. If it is empty or "null", the script
                // compares against the control's VAL property instead. A matching option is
                // selected, and VAL is cleared when the match has a non-empty value.
                strDefault = clsHtmlMgrforPopupInputDEFAULT.escapeJsString(strDefault);
                strHTML.append("     if( !(\"" + strDefault + "\"==\"\" ||  \"" + strDefault + "\"==\"null\")) {\n");
                strHTML.append("       cmpval = \"" + strDefault + "\";\n");
                strHTML.append("     } else {\n");
                strHTML.append("       cmpval = tobj.VAL;");
                strHTML.append("     }\n");
                strHTML.append("     if( cmpval!=\"\"){\n");
                strHTML.append("\t\t   for(f = 0; f < lastlen ; f++){\n");
                strHTML.append("\t\t\t   if(tobj.options[f].value == cmpval){\n");
                strHTML.append("\t\t\t   \t\ttobj.options[f].selected=true;\n");
                strHTML.append("\t\t\t   \t\tif(tobj.options[tobj.options.selectedIndex].value!='') tobj.VAL = \"\";\n");
                strHTML.append("\t\t   \t   }\n");
                strHTML.append("\t\t   }\n");
                strHTML.append("\t\t}\n");
            }
            // Fires the control's change handler so that the parent page reacts to the new
            // selection.
            strHTML.append("\t\tif(tobj.onchange)tobj.onchange();\n");
            // strNo must parse as an integer; null or non-numeric text fails the whole call. The
            // number is written to parent.commitno.
            strHTML.append("\t\t parent.commitno =" + Integer.parseInt(strNo.trim()) + ";\n");
            strHTML.append("</script>\n");

        } catch (Exception ex) {
            throw new biException(METHOD_NAME, ex);
        } finally {
            clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
        }

        return strHTML.toString();
    }

    /**
     * Returns the properties stored by the last successful getInfo(MetaInfo), or null before any
     * such call.
     */
    public Properties getSessionInfo () throws biException {
        return SessionInfo;
    }
}
