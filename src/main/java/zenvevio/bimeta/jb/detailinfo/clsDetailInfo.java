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

            objMetaMgr.genSQL(p);

            if (!objMetaMgr.strSQLStat.equals(""))
            {

                //MMMM 으로 시작하는 테이블의 SQL 은 ReplaceSQL 로 대체
                if (!Text.isEmpty(p.getStrReplaceSQL())) {
                    String strMDT_Name[] = Text.split(objMetaMgr.strDTName, ';');
                    String strMSQL_Stat[] = Text.split(objMetaMgr.strSQLStat, ';');
                    String strMPSplitStr = "";

                    objMetaMgr.strSQLStat = "";
                    for (int i = 0; i < strMDT_Name.length; i++) {
                        if (i != 0) strMPSplitStr = ";";

                        if (strMDT_Name[i].indexOf("MMMM") == 0)
                            objMetaMgr.strSQLStat = new StringBuffer(String.valueOf(objMetaMgr.strSQLStat)).append(strMPSplitStr).append(p.getStrReplaceSQL()).toString();
                        else
                            objMetaMgr.strSQLStat = new StringBuffer(String.valueOf(objMetaMgr.strSQLStat)).append(strMPSplitStr).append(strMSQL_Stat[i]).toString();
                    }
                }

                clsSharedPropertyMgr objSPM = new clsSharedPropertyMgr();
                ds = objQueryMgr.ExecSQLDS2(objMetaMgr.strSQLStat, objMetaMgr.strDTName, objSPM.getSharedProperty(p.getStrGroupName(), "TargetDataBaseCategory"));
                for (int i = 0; i < ds.getTableCount(); i++)
                    objMetaMgr.dsMetaConfig.add(ds.get(i));
            }

            p.setDsMeta(objMetaMgr.dsMetaConfig);
            strHTML = objHTMLMgr.genHtml(p);
            SessionInfo = objHTMLMgr.getSessionInfo();

            //Program 이 끝나는 시점에서 Program LOG 처리..
            clsSharedPropertyMgr objSPM = new clsSharedPropertyMgr();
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
            strSQLStat.append(new StringBuffer("SELECT * FROM MetaCodeDef WHERE MCodeDefID = '").append(Text.replace(String.valueOf(strCodeDefID), "'", "''")).append("'").toString());
            dsMeta = objQueryMgr.ExecSQLDS(strSQLStat.toString(), strGroupName);
            if (dsMeta.get(0).getRowCount() == 0)
                throw new Exception("\uc874\uc7ac\ud558\uc9c0 \uc54a\ub294 \ucf54\ub4dc\uc815\uc758[MCodeDefID]\uc785\ub2c8\ub2e4.");

            strSQLStat.delete(0, strSQLStat.length());
            strSQLStat.append(" SELECT ");
            strSQLStat.append(new StringBuffer(String.valueOf(dsMeta.get(0).getData(0, "MCodeField"))).append(",").append(dsMeta.get(0).getData(0, "MDescField")).toString());
            strSQLStat.append(" FROM ");
            strSQLStat.append(dsMeta.get(0).getData(0, "MTableName"));

            if (!strWhere.equals("")) {
                strSQLStat.append(new StringBuffer(" WHERE ").append(strWhere).toString());

                if (!dsMeta.get(0).getData(0, "MQueryCondition").equals("")) {
                    strSQLStat.append(new StringBuffer(" AND ").append(dsMeta.get(0).getData(0, "MQueryCondition")).toString());
                }

            } else if (!dsMeta.get(0).getData(0, "MQueryCondition").equals("")) {
                strSQLStat.append(new StringBuffer(" WHERE ").append(dsMeta.get(0).getData(0, "MQueryCondition")).toString());
            }

            String[] arr_type = Text.split(strSrcType, ',');
            if (strSrcVal.equals("")) {
                for (int i = 0; i < arr_type.length; i++) {
                    strSrcVal = new StringBuffer(String.valueOf(strSrcVal)).append(",").append((arr_type[i].equals("text")) ? "*$*" : "-988").toString();
                }
                strSrcVal = strSrcVal.substring(1);
            }

            String[] value = Text.split(strSrcVal, ',');
            String[] type = Text.split(strSrcType, ',');

            clsSharedPropertyMgr objSPM = new clsSharedPropertyMgr();
            dtCode = objQueryMgr.PreSelectSQLDS(strSQLStat.toString(), value, type, objSPM.getSharedProperty(strGroupName, "TargetDataBaseCategory"));
            // 컨트롤ID는 스크립트의 이름으로 들어가므로 이름 형태만 받는다
            if (!strControlID.matches("[A-Za-z_$][A-Za-z0-9_$]*"))
                throw new Exception("\uc62c\ubc14\ub974\uc9c0 \uc54a\uc740 \ucee8\ud2b8\ub864ID\uc785\ub2c8\ub2e4.");
            strHTML.append("<script>\n");
            strHTML.append(new StringBuffer("  var lastlen = parent.document.all.").append(strControlID).append(".length;\n").toString());
            strHTML.append(new StringBuffer("  var tobj = parent.document.all.").append(strControlID).append(";\n").toString());
            strHTML.append("\t\tfor(f = 0; f < lastlen ; f++){\n");
            strHTML.append("\t\t\ttobj.options[0] = null;\n");
            strHTML.append("\t\t}\n");
            if (!Text.NullToTrim(strComboTextYN).equals("N")) {
                strHTML.append("\tvar e1=parent.document.createElement('OPTION');\n");
                strHTML.append(new StringBuffer("\te1.text='").append(Html.getDicMessage("LBL_CMBTXT", "\uc120\ud0dd\uc548\ub428")).append("';\n").toString());
                strHTML.append("\te1.value='';\n");
                strHTML.append("\ttobj.options.add(e1);\n");
            }

            for (int iCnt = 0; iCnt < dtCode.getRowCount(); iCnt++) {
                strHTML.append("\tvar e1=parent.document.createElement('OPTION');\n");
                strHTML.append(new StringBuffer("\te1.text=\"").append(clsHtmlMgrforPopupInputDEFAULT.escapeJsString(dtCode.getData(iCnt, 1))).append("\";\n").toString());
                strHTML.append(new StringBuffer("\te1.value=\"").append(clsHtmlMgrforPopupInputDEFAULT.escapeJsString(dtCode.getData(iCnt, 0))).append("\";\n").toString());
                strHTML.append("\ttobj.options.add(e1);\n");
            }

            strHTML.append("     lastlen = tobj.length;\n");
            strHTML.append("     var cmpval = \"\";\n");
            if (Text.NullToTrim(strDefault).indexOf("INDEX[") == 0) {

                String strIndex = String.valueOf(Integer.parseInt(Text.replace(Text.replace(strDefault, "INDEX[", ""), "]", "").trim()));

                strHTML.append(new StringBuffer("\tif(tobj.length>").append(strIndex).append(") \n").toString());
                strHTML.append(new StringBuffer("\ttobj.options[").append(strIndex).append("].selected=true;\n").toString());
            } else if (Text.NullToTrim(strDefault).indexOf("ONLYONE[") == 0) {
                strHTML.append("\tif(tobj.length==2) \n");
                strHTML.append("\ttobj.options[1].selected=true;\n");
            } else {
                strDefault = clsHtmlMgrforPopupInputDEFAULT.escapeJsString(strDefault);
                strHTML.append(new StringBuffer("     if( !(\"").append(strDefault).append("\"==\"\" ||  \"").append(strDefault).append("\"==\"null\")) {\n").toString());
                strHTML.append(new StringBuffer("       cmpval = \"").append(strDefault).append("\";\n").toString());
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
            strHTML.append("\t\tif(tobj.onchange)tobj.onchange();\n");
            strHTML.append(new StringBuffer("\t\t parent.commitno =").append(Integer.parseInt(strNo.trim())).append(";\n").toString());
            strHTML.append("</script>\n");

        } catch (Exception ex) {
            throw new biException(METHOD_NAME, ex);
        } finally {
            clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
        }

        return strHTML.toString();
    }

    public Properties getSessionInfo () throws biException {
        return SessionInfo;
    }
}
