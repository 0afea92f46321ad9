/*
 * Builds Oracle SELECT statements from metadata tables that describe a screen's fields and gathers
 * them into one ';'-separated SQL string, with a matching ';'-separated list of result names.
 * genSQLforOracle walks the metadata tables, patches each one through modifyMetaConfig, and passes
 * it to the list builder or the input builder according to the last letter of the table name. Both
 * builders append to the shared strSQLStat and strDTName buffers, putting a ';' before each
 * statement and each name, so the n-th statement pairs with the n-th name. When every table has
 * been processed, session and request placeholders are substituted and the leading ';' is removed
 * from both buffers.
 */
package zenvevio.bimeta.jb.metamgr;

import zenvevio.bimeta.db.DataTable;
import zenvevio.bimeta.db.SqlSharedMgr;
import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.log.clsTimeTraceLogMgr;
import zenvevio.bimeta.param.BiSession;
import zenvevio.bimeta.param.MetaInfo;
import zenvevio.bimeta.param.SqlCacheMgr;
import zenvevio.bimeta.util.DateTime;
import zenvevio.bimeta.util.Html;
import zenvevio.bimeta.util.Text;
import zenvevio.bimeta.variable.MetaType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;

/**
 * Instances carry state through one generation run: the two output buffers, plus the current
 * program type and program ID. genSQLforOracle sets the type and ID before each builder call, and
 * the builders read them back.
 */
public class clsMetaMgrforOracle {

    /**
     * Accumulated SQL statements, each added with a leading ';'. genSQLforOracle trims the first
     * ';' at the end. Nothing here clears the buffer, so a second call on the same instance
     * appends to the earlier output.
     */
    StringBuffer strSQLStat = new StringBuffer();
    /**
     * Result names parallel to strSQLStat, one per statement and in the same order. Adding a name
     * without its statement, or a statement without its name, would shift every later pair out of
     * alignment.
     */
    StringBuffer strDTName = new StringBuffer();
    /**
     * Program ID cut from the current metadata table name, from index 4 up to but not including
     * the last character. It is used in the MMMM and TOTRECORD result names of list queries.
     */
    private String strProID;
    private String strTotalCnt;
    /**
     * Last character of the current metadata table name. genSQL4ListforOracle reads it to decide
     * paging (B is never paged), the count query (only L and H) and whether the main query is
     * emitted (H only on postback).
     */
    private String strProgramType;
    /**
     * Session captured at the start of genSQLforOracle. genSQL4ListforOracle reads the
     * PREVNEXTVIEW and LOGINID codes from this field, so it depends on that assignment having
     * happened first.
     */
    private BiSession session;

    /**
     * Entry point: for every metadata table except the last in getDsMeta, it picks a builder by
     * program type and lets that builder append SQL and names to the shared buffers. Any
     * exception, including those already wrapped by a builder, is wrapped into a biException
     * carrying this method name. The finally block logs the elapsed time whether or not an
     * exception occurs.
     */
    public void genSQLforOracle(MetaInfo metaInfo) throws biException {
        session = metaInfo.getSession();
        String METHOD_NAME = toString() + " : genSQLforOracle";
        Date dTTLStartTime = new Date();

        try {

            // The bound stops one short of size(), so the last table in the set is never turned
            // into SQL. With zero or one table the loop body does not run at all.
            for (int iCnt = 0; iCnt < metaInfo.getDsMeta().size() - 1; iCnt++) {
                DataTable dtTemp = metaInfo.getDsMeta().get(iCnt);
                String strTableName = dtTemp.getTableName();

                // 테이블명의 마지막 문자가 Program Type
                int iLen = strTableName.length() - 1;
                // Example: a 13-character name ABCDPRG00001L gives iLen 12, program type L and
                // program ID PRG00001. A name shorter than five characters makes substring(4,
                // iLen) throw, and the error is wrapped below.
                strProgramType = strTableName.substring(iLen);
                strProID = strTableName.substring(4, iLen);

                // L, H and B go to the list builder; D, V and P go to the input builder. The
                // branch bodies are identical within each group.
                if (strProgramType.equals("L")) {
                    // The table is installed as the current config before it is patched, because
                    // both modifyMetaConfig's input and the builders' rows are read through
                    // getDtMetaConfig.
                    metaInfo.setDtMetaConfig(metaInfo.getDsMeta().get(iCnt));
                    // modifyMetaConfig overwrites row fields from the metaData properties, so the
                    // builder sees the patched values.
                    metaInfo.setDtMetaConfig(modifyMetaConfig(metaInfo.getDtMetaConfig(), metaInfo.getMetaData()));
                    genSQL4ListforOracle(metaInfo);

                } else if (strProgramType.equals("D") || strProgramType.equals("V")) {
                    metaInfo.setDtMetaConfig(metaInfo.getDsMeta().get(iCnt));
                    metaInfo.setDtMetaConfig(modifyMetaConfig(metaInfo.getDtMetaConfig(), metaInfo.getMetaData()));
                    genSQL4InputforOracle(metaInfo);

                } else if (strProgramType.equals("P")) {
                    metaInfo.setDtMetaConfig(metaInfo.getDsMeta().get(iCnt));
                    metaInfo.setDtMetaConfig(modifyMetaConfig(metaInfo.getDtMetaConfig(), metaInfo.getMetaData()));
                    genSQL4InputforOracle(metaInfo);

                } else if (strProgramType.equals("H")) {
                    metaInfo.setDtMetaConfig(metaInfo.getDsMeta().get(iCnt));
                    metaInfo.setDtMetaConfig(modifyMetaConfig(metaInfo.getDtMetaConfig(), metaInfo.getMetaData()));
                    genSQL4ListforOracle(metaInfo);

                } else if (strProgramType.equals("B")) {
                    metaInfo.setDtMetaConfig(metaInfo.getDsMeta().get(iCnt));
                    metaInfo.setDtMetaConfig(modifyMetaConfig(metaInfo.getDtMetaConfig(), metaInfo.getMetaData()));
                    genSQL4ListforOracle(metaInfo);

                } else if (strProgramType.equals("C") || strProgramType.equals("U")) {
                    // C, U 는 SQL 을 생성하지 않음

                } else {
                    // Unknown program types are only reported on standard output. No SQL or name
                    // is added for them, and the loop carries on with the next table.
                    System.out.println("[DEBUG] [현재 지원하지 않는 Program Type 입니다.] " + strProgramType);
                }
            } // End For iCnt

            // Replace Session Data ($[ ])
            strSQLStat = Html.replaceSessionValue(strSQLStat, metaInfo.getSession());
            // The names get the same substitution as the SQL, so placeholders inside result names
            // are resolved as well.
            strDTName = Html.replaceSessionValue(strDTName, metaInfo.getSession());

            // Replace Request Data ($( ))
            strSQLStat = Html.replaceRequestValue(strSQLStat, metaInfo);
            strDTName = Html.replaceRequestValue(strDTName, metaInfo);

            // Removes the ';' that precedes the first statement and the first name. On an empty
            // buffer delete(0, 1) removes nothing and does not throw.
            strSQLStat = strSQLStat.delete(0, 1);
            strDTName = strDTName.delete(0, 1);

        } catch (Exception ex) {
            // Errors from the builders arrive already wrapped as biException and are wrapped again
            // here with the entry-point name.
            throw new biException(METHOD_NAME, ex);

        } finally {
            // Logs the elapsed time measured from dTTLStartTime, even when an exception is
            // propagating.
            clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
        }
    }

    /**
     * Builds the list query for the current config table. It walks each row and sorts its pieces
     * into select columns, FROM entries, join conditions, GROUP BY, ORDER BY and separate lookup
     * queries. It then assembles them with the default, caller and authority filters and optional
     * ROWNUM paging. It appends the main query (MMMM name), a row-count query for L and H
     * (TOTRECORD name), and the lookup queries to the shared buffers.
     */
    private void genSQL4ListforOracle(MetaInfo metaInfo) throws biException {
        String METHOD_NAME = toString() + " : genSQL4ListforOracle";

        // Each fragment is built with a leading separator (',', ' ,' or ' AND '), which the
        // assembly step after the loop strips with substring.
        StringBuffer strColQry = new StringBuffer();
        StringBuffer strTableQry = new StringBuffer();
        StringBuffer strWhereQry = new StringBuffer();
        StringBuffer strGroupByQry = new StringBuffer();
        StringBuffer strOrderByQry = new StringBuffer();
        // Extra lookup statements for search controls, each beginning with ';'. Their names go
        // into strOtherDTName in the same order.
        StringBuffer strOtherQry = new StringBuffer();
        StringBuffer strOtherDTName = new StringBuffer();
        // Filters built from DEFAULT and HDEFAULT server-script values, each beginning with ' AND
        // '. They are filled and used only on the first, non-postback load.
        StringBuffer defaultWhere = new StringBuffer();

        // Maps the uppercase key '$' + field name + METCINFO1 to the alias of the code inline view
        // built for that row. A later join row can then join to that alias instead of to a table.
        HashMap hmCodeInfo = new HashMap();
        String strJoinTalbe = "";
        String strUserName, strTableName, strFieldName, strFieldDesc, strQueryType;
        String strCtrlType, strCodeTable, strCodeField, strNameField, strQueryCondition, strServerScript;
        String strCodeDTName;
        // Ten authority slots chosen by METCINFO1: 0 PERSON, 1 PART, 2 TEAM, 3 DEPARTMENT, 4 to 9
        // ROLE1 to ROLE6. strRuledAuth holds the column reference and strUserAuth holds the
        // METCINFO3 value. Ruled slots start as empty strings, while user slots start as null.
        String[] strRuledAuth = {"", "", "", "", "", "", "", "", "", ""};
        String[] strUserAuth = new String[10];
        boolean chkGroupBy = false;
        boolean chkOrderBy = false;
        int iCnt = 0;
        Date dTTLStartTime = new Date();

        try {
            // Rows are read as HashMaps keyed by uppercase column names. Row order matters,
            // because the duplicate checks and hmCodeInfo lookups only see earlier rows.
            ArrayList aryMetaConfig = metaInfo.getDtMetaConfig().getData();

            for (iCnt = 0; iCnt < aryMetaConfig.size(); iCnt++) {
                HashMap hmTemp = (HashMap) aryMetaConfig.get(iCnt);

                strUserName = (String) hmTemp.get("MTABLEOWNER");
                strTableName = (String) hmTemp.get("MTABLENAME");
                strFieldName = (String) hmTemp.get("MFIELDNAME");
                strCodeDTName = (String) hmTemp.get("MFIELDDESC");
                // MFIELDDESC becomes the quoted column alias. Unquoted, it is the fallback result
                // name for lookup queries.
                strFieldDesc = "\"" + strCodeDTName + "\"";
                strQueryType = (String) hmTemp.get("MQUERYTYPE");
                strCtrlType = (String) hmTemp.get("MCTRLTYPE");
                strServerScript = (String) hmTemp.get("MSSCRIPT");

                // The query-type and control-type strings are mapped to ints so the switches below
                // can use the MetaType constants.
                int intQueryType = MetaType.getIntQueryType(strQueryType);
                int intCtrlType = MetaType.getIntControlType(strCtrlType);

                // Reset for every row so values from a previous row never carry into this one.
                strCodeTable = "";
                strCodeField = "";
                strNameField = "";
                strQueryCondition = "";

                //###########################################################################################
                //  FILTER SQL 생성 ServerScript를 이용하여 평자로 판별된 Request에 대한 필터가 있다면 처리
                //###########################################################################################

                if (!metaInfo.isPostBack()) {
                    // Default filters come only from search controls, and only on the first load.
                    switch (intCtrlType) {
                        case MetaType.mIntControlType.SearchCheckBox:
                        case MetaType.mIntControlType.SearchComboBox:
                        case MetaType.mIntControlType.SearchText:
                        case MetaType.mIntControlType.SearchRadioButton:
                            // A missing script is treated as empty, so none of the key checks
                            // below match and no default filter is added.
                            if (strServerScript == null) {
                                strServerScript = "";
                            }
                            String aTName;
                            // A table name of pass means the field is written without a table
                            // alias.
                            if (strTableName.equals("pass")) {
                                aTName = "";
                            } else {
                                aTName = "t" + strTableName + ".";
                            }

                            String strEtcInfo2 = (String) hmTemp.get("METCINFO2");
                            String strEtcInfo3 = (String) hmTemp.get("METCINFO3");
                            switch (intQueryType) {
                                case MetaType.mIntQueryType.Text: // text
                                    // Text rows take their default from the DEFAULT key, which is
                                    // found by a plain first-occurrence substring search.
                                    if (strServerScript.indexOf("DEFAULT") >= 0) {
                                        String strServerValue = getServerValue(strServerScript, "DEFAULT");

                                        // TUNEDATE shifts the default value by a whole number of
                                        // days; see the three-argument getServerValue.
                                        if (strServerScript.indexOf("TUNEDATE") >= 0) {
                                            strServerValue = getServerValue(strServerScript, "TUNEDATE", strServerValue);
                                        }

                                        // For an inline field, the filter is the first
                                        // '†'-separated part of METCINFO3 with THIS_VALUE replaced
                                        // by the default value. METCINFO2 is not used in this
                                        // case.
                                        if (strFieldName.equals("inline")) {
                                            String[] aryEtcinfo3 = Text.split(strEtcInfo3, '†');

                                            defaultWhere.append(" AND " + Text.replace(aryEtcinfo3[0], "THIS_VALUE", strServerValue));
                                        } else {
                                            // METCINFO2 is the comparison operator. Worked example
                                            // with aTName tORD., field STATUS and value AB: a
                                            // number type with '=' gives ' AND tORD.STATUS = AB'.
                                            // like gives '%AB%', llike gives like '%AB', and rlike
                                            // gives like 'AB%'. Any other operator wraps the value
                                            // in single quotes.
                                            if (strQueryType.equals("number")) { // that is numbersql
                                                defaultWhere.append(" AND " + aTName + strFieldName + " " + strEtcInfo2 + " " + strServerValue);
                                            } else if (strEtcInfo2.equalsIgnoreCase("like")) {
                                                defaultWhere.append(" AND " + aTName + strFieldName + " " + strEtcInfo2 + " '%" + strServerValue + "%'");
                                            } else if (strEtcInfo2.equalsIgnoreCase("llike")) {
                                                defaultWhere.append(" AND " + aTName + strFieldName + " like '%" + strServerValue + "'");
                                            } else if (strEtcInfo2.equalsIgnoreCase("rlike")) {
                                                defaultWhere.append(" AND " + aTName + strFieldName + " like '" + strServerValue + "%'");
                                            } else {
                                                defaultWhere.append(" AND " + aTName + strFieldName + " " + strEtcInfo2 + " '" + strServerValue + "'");
                                            }
                                        }

                                    }
                                    break;
                                case MetaType.mIntQueryType.Code: // code
                                    // Code rows take their default from the HDEFAULT key; the rest
                                    // mirrors the text case above.
                                    if (strServerScript.indexOf("HDEFAULT") >= 0) {
                                        String strServerValue = getServerValue(strServerScript, "HDEFAULT");

                                        if (strServerScript.indexOf("TUNEDATE") >= 0) {
                                            strServerValue = getServerValue(strServerScript, "TUNEDATE", strServerValue);
                                        }

                                        if (strFieldName.equals("inline")) {
                                            String[] aryEtcinfo3 = Text.split(strEtcInfo3, '†');

                                            defaultWhere.append(" AND " + Text.replace(aryEtcinfo3[0], "THIS_VALUE", strServerValue));
                                        } else {
                                            if (strQueryType.equals("number")) { // that is numbersql
                                                defaultWhere.append(" AND " + aTName + strFieldName + " " + strEtcInfo2 + " " + strServerValue);
                                            } else if (strEtcInfo2.equalsIgnoreCase("like")) {
                                                defaultWhere.append(" AND " + aTName + strFieldName + " " + strEtcInfo2 + " '%" + strServerValue + "%'");
                                            } else if (strEtcInfo2.equalsIgnoreCase("llike")) {
                                                defaultWhere.append(" AND " + aTName + strFieldName + " like '%" + strServerValue + "'");
                                            } else if (strEtcInfo2.equalsIgnoreCase("rlike")) {
                                                defaultWhere.append(" AND " + aTName + strFieldName + " like '" + strServerValue + "%'");
                                            } else {
                                                defaultWhere.append(" AND " + aTName + strFieldName + " " + strEtcInfo2 + " '" + strServerValue + "'");
                                            }
                                        }
                                    }
                                    break;
                                // EtcCode search controls get no default filter.
                                case MetaType.mIntQueryType.EtcCode:
                                    break;
                                default:
                            }
                            break;
                        default:
                    }
                }

                //###########################################################################################
                //  select label, data, combo 생성
                //###########################################################################################
                switch (intQueryType) {
                    case MetaType.mIntQueryType.Text: // text

                        // Only the listed control types add a column. Any other control type on a
                        // text row adds nothing to the list query.
                        switch (intCtrlType) {
                            case MetaType.mIntControlType.FileUpload:
                            case MetaType.mIntControlType.Hidden:
                            case MetaType.mIntControlType.Password:
                            case MetaType.mIntControlType.MultiText:
                            case MetaType.mIntControlType.TextBox:
                            case MetaType.mIntControlType.PostNo:
                            case MetaType.mIntControlType.CheckBox:
                                // Columns are written as t<table>.<field> with the quoted
                                // description as alias, and each table is aliased as 't' plus its
                                // own name.
                                strColQry.append(",t" + strTableName + "." + strFieldName + " " + strFieldDesc + " ");

                                // Each table is added only once: the check looks for '<table>
                                // t<table>' in the FROM text built so far.
                                if (strTableQry.toString().indexOf(strTableName + " t" + strTableName) < 0) {
                                    strTableQry.append(" ," + strUserName + "." + strTableName + " t" + strTableName);
                                }
                                break;
                        }
                        break;

                    case MetaType.mIntQueryType.Code: // code

                        // Code rows take the lookup table, code column, name column and optional
                        // condition from the code metadata joined into the row.
                        strCodeTable = (String) hmTemp.get("CODETABLE");
                        strCodeField = (String) hmTemp.get("CODEFIELD");
                        strNameField = (String) hmTemp.get("NAMEFIELD");
                        strQueryCondition = (String) hmTemp.get("QUERYCONDITION");
                        String strEtcInfo4 = (String) hmTemp.get("METCINFO4");

                        // Null conditions become empty strings so the equals("") tests below can
                        // skip them.
                        if (strQueryCondition == null) {
                            strQueryCondition = "";
                        }

                        if (strEtcInfo4 == null) {
                            strEtcInfo4 = "";
                        }

                        switch (intCtrlType) {
                            case MetaType.mIntControlType.Hidden:
                            case MetaType.mIntControlType.TextBox:
                            case MetaType.mIntControlType.Password:

                                String strEtcInfo1 = (String) hmTemp.get("METCINFO1");

                                // The displayed column is the name from an inline view aliased 't'
                                // plus the row index. Two code rows on the same field therefore
                                // still get distinct aliases.
                                strColQry.append(",t" + iCnt + ".name " + strFieldDesc + " ");

                                StringBuffer strCodeTableQry = new StringBuffer();
                                StringBuffer strCodeWhereQry = new StringBuffer();

                                // The inline view renames its columns to code and name, which the
                                // column and join expressions refer to.
                                strCodeTableQry.append(" , (SELECT " + strCodeField + " code, " + strNameField + " name FROM " + strCodeTable);

                                if (!strQueryCondition.equals("")) {
                                    strCodeWhereQry.append(" AND " + strQueryCondition);
                                }
                                if (!strEtcInfo4.equals("")) {
                                    strCodeWhereQry.append(" AND " + strEtcInfo4);
                                }

                                if (!strCodeWhereQry.toString().equals("")) {
                                    // substring(4) drops the leading ' AND'. Example: conditions A
                                    // and B give ' AND A AND B', which becomes ' WHERE  A AND B'.
                                    strCodeTableQry.append(" WHERE " + strCodeWhereQry.toString().substring(4));
                                }

                                strCodeTableQry.append(") t" + iCnt);
                                if (strTableQry.toString().indexOf(strTableName + " t" + strTableName) < 0) {
                                    strTableQry.append(" ," + strUserName + "." + strTableName + " t" + strTableName);
                                }

                                // The alias is recorded in hmCodeInfo only when this exact
                                // inline-view text is new to the FROM list.
                                if (strTableQry.toString().indexOf(strCodeTableQry.toString()) < 0) {
                                    hmCodeInfo.put(("$" + strFieldName + strEtcInfo1).toUpperCase(), "t" + iCnt);
                                    strTableQry.append(strCodeTableQry.toString());
                                }
                                // The Oracle (+) makes this an outer join, so rows whose field has
                                // no matching code are still returned, with a null name.
                                strWhereQry.append(" AND t" + strTableName + "." + strFieldName + " = t" + iCnt + ".code(+) ");

                                break;

                            case MetaType.mIntControlType.SearchComboBox:
                            case MetaType.mIntControlType.SearchCheckBox:
                            case MetaType.mIntControlType.SearchRadioButton:
                                // Search controls do not join. Instead they add a separate lookup
                                // query that returns CODE and NAME to fill the control.
                                String strEtcInfo3 = Text.nullCheck((String) hmTemp.get("METCINFO3"));

                                // Produces ' WHERE cond AND etc4', ' WHERE cond' or ' WHERE etc4'.
                                // When neither value is set, the condition stays empty.
                                if (!strQueryCondition.equals("")) {
                                    strQueryCondition = " WHERE " + strQueryCondition;
                                    if (strEtcInfo4 != "") {
                                        strQueryCondition = strQueryCondition + " AND " + strEtcInfo4;
                                    }
                                } else {
                                    if (strEtcInfo4 != "") {
                                        strQueryCondition = strQueryCondition + " WHERE " + strEtcInfo4;
                                    }
                                }

                                // Lookups on METAETCCODE are ordered by numeric MRank unless the
                                // condition already contains an ORDER BY.
                                if (strCodeTable.toUpperCase().equals("METAETCCODE")) {
                                    if (strQueryCondition.toUpperCase().indexOf("ORDER BY") < 0) {
                                        strQueryCondition = strQueryCondition + " ORDER BY to_number(MRank) ";
                                    }
                                }
                                // The probe has two spaces before FROM because the appended text
                                // below produces ' NAME ' followed by ' FROM'. As a result, an
                                // identical lookup is emitted only once.
                                if (strOtherQry.toString().indexOf("SELECT " + strCodeField + " CODE, " + strNameField + " NAME  FROM " + strCodeTable + strQueryCondition) < 0) {
                                    strOtherQry.append(";SELECT " + strCodeField + " CODE, " + strNameField + " NAME ");
                                    strOtherQry.append(" FROM " + strCodeTable);
                                    strOtherQry.append(strQueryCondition);

                                    // The result name is MFIELDDESC, unless METCINFO3 has a second
                                    // '†'-separated part, which then names the result.
                                    if (strEtcInfo3.equals("")) {
                                        strOtherDTName.append(";" + strCodeDTName);
                                    } else {
                                        String[] aCodeDTName = Text.split(strEtcInfo3, '†');

                                        if (aCodeDTName.length > 1) {
                                            strOtherDTName.append(";" + aCodeDTName[1]);
                                        } else {
                                            strOtherDTName.append(";" + strCodeDTName);
                                        }
                                    }
                                }
                                break;
                        }
                        break;

                    case MetaType.mIntQueryType.EtcCode:
                        String strEtcInfo1 = (String) hmTemp.get("METCINFO1");

                        // EtcCode rows always read METAETCCODE, filtered by METCCODENAME equal to
                        // METCINFO1.
                        strCodeTable = "METAETCCODE";
                        strCodeField = (String) hmTemp.get("CODEFIELD");
                        strNameField = (String) hmTemp.get("NAMEFIELD");
                        strQueryCondition = (String) hmTemp.get("QUERYCONDITION");
                        strEtcInfo4 = (String) hmTemp.get("METCINFO4");

                        if (strQueryCondition == null) {
                            strQueryCondition = "";
                        }
                        if (strEtcInfo4 == null) {
                            strEtcInfo4 = "";
                        }

                        switch (intCtrlType) {
                            case MetaType.mIntControlType.Hidden:
                            case MetaType.mIntControlType.TextBox:
                            case MetaType.mIntControlType.Password:

                                strColQry.append(",t" + iCnt + ".name " + strFieldDesc + " ");

                                if (strTableQry.toString().indexOf(strTableName + " t" + strTableName) < 0) {
                                    strTableQry.append(" ," + strUserName + "." + strTableName + " t" + strTableName);
                                }

                                StringBuffer strCodeTableQry = new StringBuffer();
                                StringBuffer strCodeWhereQry = new StringBuffer();

                                // This inline view always gets a WHERE from METCINFO1, so there is
                                // no leading ' AND' to strip.
                                strCodeTableQry.append(", (SELECT " + strNameField + " name," + strCodeField + " code FROM " + strCodeTable);
                                strCodeWhereQry.append(" WHERE METCCODENAME = '" + strEtcInfo1 + "' ");
                                if (!strQueryCondition.equals("")) {
                                    strCodeWhereQry.append(" AND " + strQueryCondition);
                                }
                                if (!strEtcInfo4.equals("")) {
                                    strCodeWhereQry.append(" AND " + strEtcInfo4);
                                }

                                strCodeTableQry.append(strCodeWhereQry.toString());

                                strCodeTableQry.append(") t" + iCnt);

                                if (strTableQry.toString().indexOf(strCodeTableQry.toString()) < 0) {
                                    hmCodeInfo.put(("$" + strFieldName + strEtcInfo1).toUpperCase(), "t" + iCnt);
                                    strTableQry.append(strCodeTableQry.toString());
                                }
                                strWhereQry.append(" AND t" + strTableName + "." + strFieldName + " = t" + iCnt + ".code(+) ");

                                break;

                            case MetaType.mIntControlType.SearchComboBox:
                            case MetaType.mIntControlType.SearchCheckBox:
                            case MetaType.mIntControlType.SearchRadioButton:
                                // The search lookup adds MSTATUS='A' and is always ordered by
                                // numeric MRank.
                                StringBuffer strCodeTableQry2 = new StringBuffer();

                                strCodeTableQry2.append(";SELECT " + strCodeField + " CODE, " + strNameField + " NAME ");
                                strCodeTableQry2.append(" FROM " + strCodeTable + " WHERE METCCODENAME = '" + strEtcInfo1 + "' AND MSTATUS='A'");

                                if (strQueryCondition != "") {
                                    strCodeTableQry2.append(" AND " + strQueryCondition);
                                }
                                if (strEtcInfo4 != "") {
                                    strCodeTableQry2.append(" AND " + strEtcInfo4);
                                }

                                strCodeTableQry2.append(" ORDER BY to_number(MRank) ");

                                // Identical lookup text, including its condition, is emitted only
                                // once.
                                if (strOtherQry.toString().indexOf(strCodeTableQry2.toString()) < 0) {
                                    strOtherQry.append(strCodeTableQry2);
                                    strOtherDTName.append(";" + strCodeDTName);
                                }

                                break;
                        }
                        break;
                    case MetaType.mIntQueryType.Join: // join
                        String strEtcInfo2 = (String) hmTemp.get("METCINFO2");
                        String strEtcInfo3 = (String) hmTemp.get("METCINFO3");
                        strEtcInfo4 = (String) hmTemp.get("METCINFO4");

                        // METCINFO2 names the join target, uppercased before lookup. If it matches
                        // a key recorded in hmCodeInfo, the join uses that code inline view's
                        // alias; otherwise it uses ' t' plus METCINFO2.
                        if (hmCodeInfo.get(strEtcInfo2.toUpperCase()) == null) {
                            strJoinTalbe = " t" + strEtcInfo2;

                            // Only this branch makes sure the row's own table is in the FROM list.
                            if (strTableQry.toString().indexOf(strTableName + " t" + strTableName) < 0) {
                                strTableQry.append(" ," + strUserName + "." + strTableName + " t" + strTableName);
                            }
                        } else {
                            strJoinTalbe = (String) hmCodeInfo.get(strEtcInfo2.toUpperCase());
                        }

                        strWhereQry.append(" AND ");
                        strWhereQry.append(" t" + strTableName + "." + strFieldName + " ");

                        // METCINFO4 chooses the Oracle (+) form. Example: table ORD, field CUST
                        // and target CUST.ID with LEFT OUTER give ' AND  tORD.CUST  =  tCUST.ID
                        // (+) '. RIGHT OUTER puts (+) on this row's side instead, and INNER uses
                        // plain equality.
                        if (strEtcInfo4.equals("INNER")) {
                            strWhereQry.append(" = " + strJoinTalbe + "." + strEtcInfo3 + " ");
                        } else if (strEtcInfo4.equals("LEFT OUTER")) {
                            strWhereQry.append(" = " + strJoinTalbe + "." + strEtcInfo3 + " (+) ");
                        } else if (strEtcInfo4.equals("RIGHT OUTER")) {
                            strWhereQry.append(" (+) = " + strJoinTalbe + "." + strEtcInfo3 + " ");
                        }
                        break;
                    case MetaType.mIntQueryType.Functions: // function
                        // The field name is a whole SQL expression, used without a table alias.
                        // The table check here searches for the bare table name, a looser test
                        // than the '<table> t<table>' check used elsewhere.
                        strColQry.append("," + strFieldName + " " + strFieldDesc + " ");
                        if (strTableQry.toString().indexOf(strTableName) < 0) {
                            strTableQry.append(" ," + strUserName + "." + strTableName + " t" + strTableName);
                        }
                        break;
                    case MetaType.mIntQueryType.GroupBy: // group
                        // The flag switches on GROUP BY assembly; the leading ' ,' is stripped
                        // when the clause is built.
                        chkGroupBy = true;
                        strGroupByQry.append(" ,");
                        if (!strTableName.equals("pass")) {
                            strGroupByQry.append("t" + strTableName + ".");
                        }
                        strGroupByQry.append(strFieldName + " ");
                        break;
                    case MetaType.mIntQueryType.OrderBy: // order
                        chkOrderBy = true;
                        strEtcInfo1 = (String) hmTemp.get("METCINFO1");
                        strEtcInfo2 = (String) hmTemp.get("METCINFO2");
                        // With field pass, METCINFO1 is the sort expression. In both cases
                        // METCINFO2 supplies the direction text.
                        if (strFieldName.equals("pass")) {
                            strOrderByQry.append(" ," + strEtcInfo1 + " " + strEtcInfo2 + " ");
                        } else {
                            strOrderByQry.append(" ,t" + strTableName + "." + strFieldName + " " + strEtcInfo2 + " ");
                        }
                        break;
                    case MetaType.mIntQueryType.InlineView: // inline
                        strEtcInfo2 = (String) hmTemp.get("METCINFO2");
                        strEtcInfo3 = (String) hmTemp.get("METCINFO3");
                        // A table name of inline puts METCINFO2 into FROM verbatim, and a field
                        // name of inline puts METCINFO3 into the column list verbatim.
                        if (strTableName.equals("inline")) {
                            if (strTableQry.toString().indexOf(strEtcInfo2) < 0) {
                                strTableQry.append(" ," + strEtcInfo2);
                            }
                        } else {
                            if (strTableQry.toString().indexOf(strTableName) < 0) {
                                strTableQry.append(" ," + strUserName + "." + strTableName + " t" + strTableName);
                            }
                        }
                        if (strFieldName.equals("inline")) {
                            strColQry.append("," + strEtcInfo3 + " " + strFieldDesc + " ");
                        } else {
                            strColQry.append(",t" + strTableName + "." + strFieldName + " " + strFieldDesc + " ");
                        }
                        break;
                    case MetaType.mIntQueryType.Authority: // auth
                        // Authority rows add no SQL here; they only fill the slot chosen by
                        // METCINFO1. An unrecognised METCINFO1 fills nothing.
                        strEtcInfo1 = (String) hmTemp.get("METCINFO1");
                        strEtcInfo3 = (String) hmTemp.get("METCINFO3");

                        if (strEtcInfo1.equals("PERSON")) {
                            strRuledAuth[0] = "t" + strTableName + "." + strFieldName;
                            strUserAuth[0] = strEtcInfo3;
                        } else if (strEtcInfo1.equals("PART")) {
                            strRuledAuth[1] = "t" + strTableName + "." + strFieldName;
                            strUserAuth[1] = strEtcInfo3;
                        } else if (strEtcInfo1.equals("TEAM")) {
                            strRuledAuth[2] = "t" + strTableName + "." + strFieldName;
                            strUserAuth[2] = strEtcInfo3;
                        } else if (strEtcInfo1.equals("DEPARTMENT")) {
                            strRuledAuth[3] = "t" + strTableName + "." + strFieldName;
                            strUserAuth[3] = strEtcInfo3;
                        } else if (strEtcInfo1.equals("ROLE1")) {
                            strRuledAuth[4] = "t" + strTableName + "." + strFieldName;
                            strUserAuth[4] = strEtcInfo3;
                        } else if (strEtcInfo1.equals("ROLE2")) {
                            strRuledAuth[5] = "t" + strTableName + "." + strFieldName;
                            strUserAuth[5] = strEtcInfo3;
                        } else if (strEtcInfo1.equals("ROLE3")) {
                            strRuledAuth[6] = "t" + strTableName + "." + strFieldName;
                            strUserAuth[6] = strEtcInfo3;
                        } else if (strEtcInfo1.equals("ROLE4")) {
                            strRuledAuth[7] = "t" + strTableName + "." + strFieldName;
                            strUserAuth[7] = strEtcInfo3;
                        } else if (strEtcInfo1.equals("ROLE5")) {
                            strRuledAuth[8] = "t" + strTableName + "." + strFieldName;
                            strUserAuth[8] = strEtcInfo3;
                        } else if (strEtcInfo1.equals("ROLE6")) {
                            strRuledAuth[9] = "t" + strTableName + "." + strFieldName;
                            strUserAuth[9] = strEtcInfo3;
                        }
                        break;
                    default:
                }
            }

            String strCol;
            // Drops the leading ',' before the first column; an empty list stays empty.
            if (strColQry.toString().length() > 1) {
                strCol = strColQry.toString().substring(1);
            } else {
                strCol = "";
            }
            String strTable;
            // Drops the leading ' ,' before the first FROM entry.
            if (strTableQry.toString().length() > 2) {
                strTable = strTableQry.toString().substring(2);
            } else {
                strTable = "";
            }

            // Default Where Condition
            String strWhere = "";
            // defaultWhere starts with ' AND', so substring(4) keeps ' cond...' and the result
            // reads ' WHERE cond...'.
            if (!metaInfo.isPostBack() && defaultWhere.toString().length() > 4) {
                strWhere = " WHERE" + defaultWhere.toString().substring(4);
            }

            // The caller's filter is merged with substring(6), which assumes it starts with the
            // six characters ' WHERE'. When there is no default filter, the caller's filter is
            // used whole.
            if (!metaInfo.getStrWhere().equals("")) {
                if (strWhere.length() > 0) {
                    strWhere = strWhere + " AND " + metaInfo.getStrWhere().substring(6);
                } else {
                    strWhere = metaInfo.getStrWhere();
                }
            }
            // Join conditions start with ' AND ', so they follow an existing WHERE directly.
            // Otherwise their first ' AND' is cut and WHERE takes its place.
            if (strWhere.length() > 0) {
                strWhere = strWhere + " " + strWhereQry.toString();
            } else {
                if (strWhereQry.toString().trim().length() > 4) {
                    strWhere = " WHERE " + strWhereQry.toString().substring(4);
                }
            }
            // Authority filtering applies only when the no-argument getAuthCondition is non-empty.
            // The slot arrays then produce the actual condition.
            if (!"".equals(metaInfo.getAuthorityInfo().getAuthCondition())) {
                if (strWhere.equals("")) {
                    strWhere = " WHERE " + metaInfo.getAuthorityInfo().getAuthCondition(strRuledAuth, strUserAuth);
                } else {
                    strWhere = strWhere + " AND " + metaInfo.getAuthorityInfo().getAuthCondition(strRuledAuth, strUserAuth);
                }
            }
            String strGroupBy;
            if (chkGroupBy) {
                // substring(2) removes the leading ' ,'.
                strGroupBy = " GROUP BY " + strGroupByQry.toString().substring(2);
            } else {
                strGroupBy = "";
            }
            String strOrderBy;
            // A caller sort from getStrOrderBy replaces the configured ORDER BY and also counts as
            // ordering when the paging form is chosen below.
            if (metaInfo.getStrOrderBy().equals("")) {
                if (chkOrderBy) {
                    strOrderBy = " ORDER BY " + strOrderByQry.toString().substring(2);
                } else {
                    strOrderBy = "";
                }
            } else {
                strOrderBy = " ORDER BY " + metaInfo.getStrOrderBy();
                chkOrderBy = true;
            }
            /*
             * 조건분리별로 SQL 작성
             */
            int endno = metaInfo.getIntCurrentPage() * metaInfo.getIntPageSize();
            // The page range is inclusive: page 3 with size 20 gives startno 41 and endno 60. Page
            // 0 gives -19 to 0, which matches no ROWNUM.
            int startno = (metaInfo.getIntCurrentPage() - 1) * metaInfo.getIntPageSize() + 1;

            String strSQL, strTmpOrgin = "";
            // Program type B is never paged, and paging also requires isChkPaging.
            if (!strProgramType.equals("B") && metaInfo.isChkPaging()) {

                // Without GROUP BY or ORDER BY, ROWNUM can be taken in the same SELECT. Otherwise
                // the query is wrapped, because Oracle assigns ROWNUM before sorting and grouping
                // within a single query level.
                if (!chkGroupBy && !chkOrderBy) {
                    strTmpOrgin = "SELECT " + strCol + ",ROWNUM RNO FROM " + strTable + " " + strWhere + " " + strGroupBy + " " + strOrderBy;

                    strSQL = "SELECT * FROM ( " + strTmpOrgin + ") WHERE RNO BETWEEN " + startno + " AND " + endno;
                } else {
                    strTmpOrgin = "SELECT " + strCol + " FROM " + strTable + " " + strWhere + " " + strGroupBy + " " + strOrderBy;

                    strSQL = "SELECT * FROM (SELECT RESULT.*,ROWNUM RNO FROM ( " + strTmpOrgin + ") RESULT) WHERE RNO BETWEEN " + startno + " AND " + endno;
                }
            } else {
                // When no paging applies, the plain query is the statement. With neither grouping
                // nor ordering, strTmpOrgin still gets a ROWNUM RNO column to match the paged
                // form.
                strSQL = "SELECT " + strCol + " FROM " + strTable + " " + strWhere + " " + strGroupBy + " " + strOrderBy;
                // 이전/다음 보기용 SQL 캐시는 페이징 없이도 원래 쿼리를 쓴다
                strTmpOrgin = (!chkGroupBy && !chkOrderBy) ? "SELECT " + strCol + ",ROWNUM RNO FROM " + strTable + " " + strWhere + " " + strGroupBy + " " + strOrderBy : strSQL;
            }

            /* SQL 캐시에 등록  - Whole: session 변수 */
            if (session.getSessionCode("$[PREVNEXTVIEW]", 1).equalsIgnoreCase("Whole")) {
                // Reached when the session's PREVNEXTVIEW code is Whole, compared
                // case-insensitively. The per-request flag below is checked only otherwise.
                SqlCacheMgr scm = new SqlCacheMgr();
                String strLoginID = session.getSessionCode("$[LOGINID]", 1);
                // This local hides the strProID field, so the cache key comes from metaInfo, not
                // from the table name.
                String strProID = metaInfo.getStrProID();

                String strSqlCache = "";

                if (!chkGroupBy && !chkOrderBy) {
                    // The cached text is the RNO-numbered result without the BETWEEN page filter,
                    // so it covers every page.
                    strSqlCache = "SELECT * FROM ( " + strTmpOrgin + ") ";
                } else {
                    strSqlCache = "SELECT * FROM (SELECT RESULT.*,ROWNUM RNO FROM ( " + strTmpOrgin + ") RESULT) ";
                }
                // Placeholders are resolved now because the cached text never passes through the
                // final substitution in genSQLforOracle.
                strSqlCache = Html.replaceSessionValue(strSqlCache, metaInfo.getSession());

                strSqlCache = Html.replaceRequestValue(strSqlCache, metaInfo);
                // Registered under the login ID and the program ID.
                scm.registerSql(strLoginID, strProID, strSqlCache);
            } /* SQL 캐시에 등록  - Partial */ else if (metaInfo.isPrevNextView()) {
                // Same registration as the Whole case, but switched on per request by
                // isPrevNextView.
                SqlCacheMgr scm = new SqlCacheMgr();
                String strLoginID = session.getSessionCode("$[LOGINID]", 1);
                String strProID = metaInfo.getStrProID();

                String strSqlCache = "";
                if (!chkGroupBy && !chkOrderBy) {
                    strSqlCache = "SELECT * FROM ( " + strTmpOrgin + ") ";
                } else {
                    strSqlCache = "SELECT * FROM (SELECT RESULT.*,ROWNUM RNO FROM ( " + strTmpOrgin + ") RESULT) ";
                }
                strSqlCache = Html.replaceSessionValue(strSqlCache, metaInfo.getSession());

                strSqlCache = Html.replaceRequestValue(strSqlCache, metaInfo);
                scm.registerSql(strLoginID, strProID, strSqlCache);
            }

            //
            //  Program Type 이 "H"가 아니거나 Post Back인 경우에만 SQL를 생성함.
            //
            if (metaInfo.isPostBack() || !strProgramType.equals("H")) {
                // With no FROM entries the statement falls back to a query on dual, so the result
                // slot still exists.
                if ("".equals(strTable)) {
                    strSQL = "select 'a' from dual";
                }

                // The main result is named MMMM plus the program ID taken from the table name.
                strSQLStat.append(";" + strSQL);
                strDTName.append(";MMMM" + strProID);

                if (strProgramType.equals("L") || strProgramType.equals("H")) {
                    strTmpOrgin = "SELECT " + strCol + " FROM " + strTable + " " + strWhere + " " + strGroupBy + " " + strOrderBy;

                    // The count wraps the unpaged query, so TOTALCNT is the full row count across
                    // all pages.
                    strSQL = "SELECT count(*) TOTALCNT FROM (" + strTmpOrgin + ")";
                    if ("".equals(strTable)) {
                        // Falls back to a constant on dual when there is no FROM list.
                        strSQL = "select 0 from dual";
                    }

                    strSQLStat.append(";" + strSQL);
                    strDTName.append(";TOTRECORD" + strProID);
                }
            }

            // Lookup queries are appended even for H on first load, when the main and count
            // queries are skipped. Each fragment already starts with ';'.
            strSQLStat.append(strOtherQry.toString());
            strDTName.append(strOtherDTName.toString());

        } catch (Exception ex) {
            throw new biException(METHOD_NAME, ex);
        } finally {
            clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
        }
    }

    /**
     * Builds the query for input and detail programs (D, V, P). Each config row adds columns, FROM
     * entries, join conditions, GROUP BY or ORDER BY pieces, or a separate lookup query, and a row
     * with bad settings throws and stops generation. The main statement is emitted only when
     * isChkDataBind is set; the lookups follow it. The output goes to the shared buffers as one
     * ';'-joined block with parallel names.
     */
    private void genSQL4InputforOracle(MetaInfo metaInfo) throws biException {
        String METHOD_NAME = toString() + " : genSQL4InputforOracle";

        StringBuffer rtnSQL = new StringBuffer(), rtnDTName = new StringBuffer();
        StringBuffer strColStat = new StringBuffer(), strCodeColStat = new StringBuffer(), strTableStat = new StringBuffer(), strWhereStat = new StringBuffer(), strOrderByStat = new StringBuffer(), strGroupByStat = new StringBuffer();
        // At most 30 lookup statements fit. A 31st causes an array index exception, which ends up
        // wrapped in biException.
        StringBuffer strOtherSQL[] = new StringBuffer[30];
        String strOtherDTName[] = new String[30];

        // Same role as in the list builder, but here the aliases come from the row index iRecord.
        HashMap hmCodeInfo = new HashMap();
        String strJoinTalbe = "";
        // iCnt counts the lookup statements stored in strOtherSQL and strOtherDTName, while
        // iRecord indexes config rows.
        int iCnt = 0, iRecord = 0;

        String tmpSqlInfo = "";
        int jCnt = 0;
        Date dTTLStartTime = new Date();

        try {

            for (iRecord = 0; iRecord < metaInfo.getDtMetaConfig().getRowCount(); iRecord++) {

                // The returned row is not used; the values are read with getData(iRecord, column)
                // below.
                metaInfo.getDtMetaConfig().getRow(iRecord);

                boolean chkExistQueryCondition = false;
                //###########################################################################################
                //  Code Table일 경우 체크
                //###########################################################################################
                if (metaInfo.getDtMetaConfig().getData(iRecord, "MQueryType").equals("code")) {

                    // Code rows need both CodeField and NameField. A missing one throws, with the
                    // field description in the message.
                    if (metaInfo.getDtMetaConfig().isNullData(iRecord, "CodeField")) {
                        throw new Exception("해당 코드테이블에 대한 [코드필드항목]데이터가 없습니다.(추가코드 메타테이블을 확인하십시오.[QueryType:acode, FieldDesc:" + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldDesc") + "])");

                    }
                    if (metaInfo.getDtMetaConfig().isNullData(iRecord, "NameField")) {
                        throw new Exception("해당 코드테이블에 대한 [설명필드항목]없습니다.(추가코드 메타테이블을 확인하십시오.[QueryType:acode, FieldDesc:" + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldDesc") + "])");
                    }
                    // Controls other than text, password and hidden keep the raw code value as
                    // their column and get a separate lookup query for their choices. The
                    // text-like controls instead join an inline view and show its name column.
                    if (!metaInfo.getDtMetaConfig().getData(iRecord, "MCtrlType").equals("text") && !metaInfo.getDtMetaConfig().getData(iRecord, "MCtrlType").equals("password") && !metaInfo.getDtMetaConfig().getData(iRecord, "MCtrlType").equals("hidden")) {
                        // Column
                        strColStat.append(", t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName") + "." + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldName") + " AS \"" + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldDesc") + "\"");
                        // Table
                        if (strTableStat.toString().indexOf(metaInfo.getDtMetaConfig().getData(iRecord, "MTableName") + " t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName")) < 0) {
                            strTableStat.append(", " + metaInfo.getDtMetaConfig().getData(iRecord, "MTableOwner") + "." + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName") + " t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName"));
                        }
                        // The lookup is SELECT CodeField, NameField FROM CodeTable, with
                        // QueryCondition and MEtcInfo4 attached by WHERE or AND depending on which
                        // are present.
                        strOtherSQL[iCnt] = new StringBuffer();
                        strOtherSQL[iCnt].append("SELECT " + metaInfo.getDtMetaConfig().getData(iRecord, "CodeField") + "," + metaInfo.getDtMetaConfig().getData(iRecord, "NameField") + " FROM " + metaInfo.getDtMetaConfig().getData(iRecord, "CodeTable"));
                        if (!metaInfo.getDtMetaConfig().isNullData(iRecord, "QueryCondition")) {
                            strOtherSQL[iCnt].append(" WHERE " + metaInfo.getDtMetaConfig().getData(iRecord, "QueryCondition"));
                            chkExistQueryCondition = true;
                        }
                        if (!metaInfo.getDtMetaConfig().isNullData(iRecord, "MEtcInfo4")) {
                            if (chkExistQueryCondition) {
                                strOtherSQL[iCnt].append(" AND ");
                            } else {
                                strOtherSQL[iCnt].append(" WHERE ");
                            }
                            strOtherSQL[iCnt].append(metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo4"));
                        }

                        // METAETCCODE lookups are ordered by numeric MRank unless an ORDER BY is
                        // already present.
                        if (metaInfo.getDtMetaConfig().getData(iRecord, "CodeTable").toUpperCase().equals("METAETCCODE")) {
                            if (strOtherSQL[iCnt].toString().toUpperCase().indexOf("ORDER BY") < 0) {
                                strOtherSQL[iCnt].append(" ORDER BY to_number(MRank) ");
                            }
                        }
                        // The lookup result is named after the field description.
                        strOtherDTName[iCnt] = metaInfo.getDtMetaConfig().getData(iRecord, "MFieldDesc");
                        iCnt++;
                    } else {
                        // Column
                        strColStat.append(",t" + iRecord + "." + metaInfo.getDtMetaConfig().getData(iRecord, "NameField") + " AS \"" + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldDesc") + "\"");
                        // Code Column
                        strCodeColStat.append(",t" + iRecord + "." + metaInfo.getDtMetaConfig().getData(iRecord, "CodeField") + " AS \"" + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldDesc") + "CODE\"");
                        if (strTableStat.toString().indexOf(metaInfo.getDtMetaConfig().getData(iRecord, "MTableName") + " t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName")) < 0) {
                            strTableStat.append("," + metaInfo.getDtMetaConfig().getData(iRecord, "MTableOwner") + "." + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName") + " t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName"));
                        }
                        // The inline view selects every column of the code table and is aliased
                        // 't' plus the row index. QueryCondition and MEtcInfo4 form its WHERE,
                        // joined by AND when both are set. The code value is also exposed as
                        // '<desc>CODE' through strCodeColStat.
                        strTableStat.append(", (SELECT * FROM " + metaInfo.getDtMetaConfig().getData(iRecord, "CodeTable"));
                        if (!metaInfo.getDtMetaConfig().isNullData(iRecord, "QueryCondition") || !metaInfo.getDtMetaConfig().isNullData(iRecord, "MEtcInfo4")) {
                            strTableStat.append(" WHERE ");
                            if (!metaInfo.getDtMetaConfig().isNullData(iRecord, "QueryCondition")) {
                                strTableStat.append(metaInfo.getDtMetaConfig().getData(iRecord, "QueryCondition"));
                                if (!metaInfo.getDtMetaConfig().isNullData(iRecord, "MEtcInfo4")) {
                                    strTableStat.append(" AND ");
                                }
                            }
                            if (!metaInfo.getDtMetaConfig().isNullData(iRecord, "MEtcInfo4")) {
                                strTableStat.append(metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo4"));
                            }
                        }
                        strTableStat.append("   ) t" + iRecord);
                        // Recorded so that a later join row whose MEtcInfo2 equals '$' + field +
                        // MEtcInfo1, uppercased, joins to this alias.
                        hmCodeInfo.put(("$" + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldName") + metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo1")).toUpperCase(), "t" + iRecord);
                        // An outer join, so rows without a matching code are still returned.
                        strWhereStat.append(" AND t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName") + "." + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldName") + " =  t" + iRecord + "." + metaInfo.getDtMetaConfig().getData(iRecord, "CodeField") + " (+)");

                    }
                    //###########################################################################################
                    //  Add Code Table일 경우 체크
                    //###########################################################################################
                } else if (metaInfo.getDtMetaConfig().getData(iRecord, "MQueryType").equals("acode")) {
                    // acode rows use MetaEtcCode filtered by MEtcCodeName = MEtcInfo1, and require
                    // the same fields as code rows.
                    if (metaInfo.getDtMetaConfig().isNullData(iRecord, "CodeField")) {
                        throw new Exception("해당 코드테이블에 대한 [코드필드항목]데이터가 없습니다.(추가코드 메타테이블을 확인하십시오.[QueryType:acode, FieldDesc:" + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldDesc") + "])");

                    }
                    if (metaInfo.getDtMetaConfig().isNullData(iRecord, "NameField")) {
                        throw new Exception("해당 코드테이블에 대한 [설명필드항목]없습니다.(추가코드 메타테이블을 확인하십시오.[QueryType:acode, FieldDesc:" + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldDesc") + "])");
                    }
                    if (!metaInfo.getDtMetaConfig().getData(iRecord, "MCtrlType").equals("text") && !metaInfo.getDtMetaConfig().getData(iRecord, "MCtrlType").equals("password") && !metaInfo.getDtMetaConfig().getData(iRecord, "MCtrlType").equals("hidden")) {
                        // Column
                        strColStat.append(", t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName") + "." + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldName") + " AS \"" + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldDesc") + "\"");
                        // Table
                        if (strTableStat.toString().indexOf(metaInfo.getDtMetaConfig().getData(iRecord, "MTableName") + " t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName")) < 0) {
                            strTableStat.append(", " + metaInfo.getDtMetaConfig().getData(iRecord, "MTableOwner") + "." + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName") + " t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName"));
                        }
                        strOtherSQL[iCnt] = new StringBuffer();
                        // The lookup returns MCode and MDesc, limited to MStatus 'A' and ordered
                        // by numeric MRank.
                        strOtherSQL[iCnt].append("SELECT MCode, MDesc ");
                        strOtherSQL[iCnt].append("FROM MetaEtcCode ");
                        strOtherSQL[iCnt].append("WHERE MEtcCodeName = '" + metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo1") + "' ");
                        strOtherSQL[iCnt].append("  AND MStatus = 'A' ");
                        if (!metaInfo.getDtMetaConfig().isNullData(iRecord, "QueryCondition")) {
                            strOtherSQL[iCnt].append(" AND " + metaInfo.getDtMetaConfig().getData(iRecord, "QueryCondition"));
                        }
                        if (!metaInfo.getDtMetaConfig().isNullData(iRecord, "MEtcInfo4")) {
                            strOtherSQL[iCnt].append(" AND " + metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo4"));
                        }
                        strOtherSQL[iCnt].append(" ORDER BY to_number(MRank) ");

                        strOtherDTName[iCnt] = metaInfo.getDtMetaConfig().getData(iRecord, "MFieldDesc");
                        iCnt++;
                    } else {
                        // Column
                        strColStat.append(",t" + iRecord + "." + metaInfo.getDtMetaConfig().getData(iRecord, "NameField") + " AS \"" + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldDesc") + "\"");
                        // Table
                        if (strTableStat.toString().indexOf(metaInfo.getDtMetaConfig().getData(iRecord, "MTableName") + " t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName")) < 0) {
                            strTableStat.append("," + metaInfo.getDtMetaConfig().getData(iRecord, "MTableOwner") + "." + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName") + " t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName"));
                        }
                        // This inline view exposes only MCode and MDesc, so NameField and
                        // CodeField must name those columns for the column and join references to
                        // resolve. No MStatus filter or code column is added here.
                        strTableStat.append(", (");
                        strTableStat.append("       SELECT MCode, MDesc ");
                        strTableStat.append("       FROM MetaEtcCode ");
                        strTableStat.append("       WHERE MEtcCodeName = '" + metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo1") + "'");
                        if (!metaInfo.getDtMetaConfig().isNullData(iRecord, "QueryCondition")) {
                            strTableStat.append(" AND " + metaInfo.getDtMetaConfig().getData(iRecord, "QueryCondition"));
                        }
                        if (!metaInfo.getDtMetaConfig().isNullData(iRecord, "MEtcInfo4")) {
                            strTableStat.append(" AND " + metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo4"));
                        }
                        strTableStat.append("   ) t" + iRecord);
                        hmCodeInfo.put(("$" + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldName") + metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo1")).toUpperCase(), "t" + iRecord);
                        strWhereStat.append(" AND t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName") + "." + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldName") + " =  t" + iRecord + "." + metaInfo.getDtMetaConfig().getData(iRecord, "CodeField") + " (+)");

                    }
                    //###########################################################################################
                    //  일반 QueryType 일 경우 체크
                    //###########################################################################################
                } else {
                    // text and number rows allow only the listed control types. searchtext adds no
                    // column, and any other control type throws.
                    if (metaInfo.getDtMetaConfig().getData(iRecord, "MQueryType").equals("text") || metaInfo.getDtMetaConfig().getData(iRecord, "MQueryType").equals("number")) {
                        if (!metaInfo.getDtMetaConfig().getData(iRecord, "MCtrlType").equals("text") && !metaInfo.getDtMetaConfig().getData(iRecord, "MCtrlType").equals("password") && !metaInfo.getDtMetaConfig().getData(iRecord, "MCtrlType").equals("hidden") && !metaInfo.getDtMetaConfig().getData(iRecord, "MCtrlType").equals("multitext") && !metaInfo.getDtMetaConfig().getData(iRecord, "MCtrlType").equals("checkbox") && !metaInfo.getDtMetaConfig().getData(iRecord, "MCtrlType").equals("postno") && !metaInfo.getDtMetaConfig().getData(iRecord, "MCtrlType").equals("combo") && !metaInfo.getDtMetaConfig().getData(iRecord, "MCtrlType").equals("fileupload")) {
                            // searchtext 는 컬럼을 추가하지 않음
                            if (!metaInfo.getDtMetaConfig().getData(iRecord, "MCtrlType").equals("searchtext")) {
                                throw new Exception("해당 [ControlType] 설정값이 올바르지 않습니다.(메타테이블을 확인하십시오.[QueryType:text, FieldDesc:" + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldDesc") + "])");
                            }
                        } else {
                            strColStat.append(", t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName") + "." + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldName") + " AS \"" + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldDesc") + "\"");
                            if (strTableStat.toString().indexOf(metaInfo.getDtMetaConfig().getData(iRecord, "MTableName") + " t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName")) < 0) {
                                strTableStat.append(", " + metaInfo.getDtMetaConfig().getData(iRecord, "MTableOwner") + "." + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName") + " t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName"));
                            }
                        }

                        /*
                         * MSSCRIPT 의 METASQL 값(<SQL Key>.<이름> 쌍)으로 등록된 SQL 을 추가 결과로 붙인다.
                         */
                        if ((metaInfo.getDtMetaConfig().getData(iRecord, "MSScript")).indexOf("METASQL") >= 0) {
                            // The METASQL value is split on '.' and must have an even number of
                            // parts, at least two. Only the first part is used, both as the
                            // SqlSharedMgr key and as the result name.
                            tmpSqlInfo = getServerValue(metaInfo.getDtMetaConfig().getData(iRecord, "MSScript"), "METASQL");

                            if (!tmpSqlInfo.equals("")) {
                                String MetaSqlInfo[] = Text.split(tmpSqlInfo, '.');

                                // Example: 'A.B' passes, while 'A' or 'A.B.C' throw.
                                if (MetaSqlInfo.length < 2 || MetaSqlInfo.length % 2 != 0) {
                                    throw new Exception("해당 메타쿼리문에 대한 정보가 올바르지 않습니다. (서버스크립트를 확인하십시오.[QueryType:text, FieldDesc:" + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldDesc") + "])");

                                } else {
                                    // SQL Check
                                    boolean checkSqlUse = true;
                                    // If an earlier lookup already uses this name, this one is
                                    // skipped, so each shared SQL appears once per table.
                                    for (jCnt = 0; jCnt < iCnt; jCnt++) {
                                        if (strOtherDTName[jCnt].equals(MetaSqlInfo[0])) {
                                            checkSqlUse = false;
                                        }
                                    }

                                    if (checkSqlUse) {
                                        strOtherSQL[iCnt] = new StringBuffer();
                                        strOtherSQL[iCnt].append(getMetaSql(MetaSqlInfo[0]));

                                        if (!metaInfo.getDtMetaConfig().isNullData(iRecord, "MEtcInfo4")) {
                                            // MEtcInfo4 is attached with AND when the shared SQL
                                            // already contains ' WHERE ' (any case) after its
                                            // first character; otherwise it is attached with
                                            // WHERE.
                                            if ((strOtherSQL[iCnt].toString().toUpperCase()).indexOf(" WHERE ") > 0) {
                                                strOtherSQL[iCnt].append(" AND " + metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo4"));
                                            } else {
                                                strOtherSQL[iCnt].append(" WHERE " + metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo4"));
                                            }
                                        }
                                        strOtherDTName[iCnt] = MetaSqlInfo[0];
                                        iCnt++;
                                    }
                                }
                            }
                        }
                    } else if (metaInfo.getDtMetaConfig().getData(iRecord, "MQueryType").equals("function")) {

                        // function rows use MFieldName as a whole SQL expression.
                        strColStat.append("," + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldName") + " AS \"" + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldDesc") + "\"");
                        if (strTableStat.toString().indexOf(metaInfo.getDtMetaConfig().getData(iRecord, "MTableName") + " t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName")) < 0) {
                            strTableStat.append("," + metaInfo.getDtMetaConfig().getData(iRecord, "MTableOwner") + "." + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName") + " t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName"));
                        }

                    } else if (metaInfo.getDtMetaConfig().getData(iRecord, "MQueryType").equals("order")) {

                        // Unlike in the list builder, a normal order row adds only the column,
                        // with no direction. With pass, MEtcInfo1 and MEtcInfo2 give the
                        // expression and the direction.
                        if (metaInfo.getDtMetaConfig().getData(iRecord, "MFieldName").equals("pass")) {
                            strOrderByStat.append("," + metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo1") + " " + metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo2") + " ");
                        } else {
                            strOrderByStat.append(",t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName") + "." + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldName") + " ");
                        }
                    } else if (metaInfo.getDtMetaConfig().getData(iRecord, "MQueryType").equals("group")) {

                        // Same layout as the list builder's group handling: a leading ',' is
                        // stripped later, and a pass table name leaves the field unaliased.
                        strGroupByStat.append(",");
                        if (!metaInfo.getDtMetaConfig().getData(iRecord, "MTableName").equals("pass")) {
                            strGroupByStat.append("t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName") + ".");
                        }
                        strGroupByStat.append(metaInfo.getDtMetaConfig().getData(iRecord, "MFieldName") + " ");
                    } else if (metaInfo.getDtMetaConfig().getData(iRecord, "MQueryType").equals("inline")) {

                        // inline rows require MEtcInfo2 when the table is inline and MEtcInfo3
                        // when the field is inline; either one missing throws.
                        if (metaInfo.getDtMetaConfig().getData(iRecord, "MTableName").equals("inline")) {
                            if (metaInfo.getDtMetaConfig().isNullData(iRecord, "MEtcInfo2")) {
                                throw new Exception("해당 [EtcInfo2] 설정값이 올바르지 않습니다.(메타테이블을 확인하십시오.[QueryType: inline, FieldDesc:" + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldDesc") + "])");

                            }
                            if (strTableStat.toString().indexOf(metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo2")) < 0) {
                                strTableStat.append("," + metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo2"));
                            }
                        } else {
                            if (strTableStat.toString().indexOf(metaInfo.getDtMetaConfig().getData(iRecord, "MTableName") + " t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName")) < 0) {
                                strTableStat.append("," + metaInfo.getDtMetaConfig().getData(iRecord, "MTableOwner") + "." + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName") + " t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName"));
                            }
                        }

                        if (!(metaInfo.getDtMetaConfig().getData(iRecord, "MFieldName").equals("inline"))) {
                            strColStat.append(",t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName") + "." + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldName") + " AS \"" + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldDesc") + "\"");
                        } else {
                            if (metaInfo.getDtMetaConfig().isNullData(iRecord, "MEtcInfo3")) {
                                throw new Exception("해당 [EtcInfo3] 설정값이 올바르지 않습니다.(메타테이블을 확인하십시오.[QueryType: inline, FieldDesc:" + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldDesc") + "])");

                            }
                            strColStat.append("," + metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo3") + " AS \"" + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldDesc") + "\"");
                        }
                    } else if (metaInfo.getDtMetaConfig().getData(iRecord, "MQueryType").equals("join")) {

                        // join rows require MEtcInfo4. The target alias lookup mirrors the list
                        // builder, except that the fallback alias has no leading space.
                        if (metaInfo.getDtMetaConfig().isNullData(iRecord, "MEtcInfo4")) {
                            throw new Exception("해당 [EtcInfo4] 설정값이 올바르지 않습니다.(메타테이블을 확인하십시오.[QueryType: inline, FieldName:" + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldName") + "])");

                        }

                        if (hmCodeInfo.get(metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo2").toUpperCase()) == null) {
                            strJoinTalbe = "t" + metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo2");
                            if (strTableStat.toString().indexOf(metaInfo.getDtMetaConfig().getData(iRecord, "MTableName") + " t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName")) < 0) {
                                strTableStat.append("," + metaInfo.getDtMetaConfig().getData(iRecord, "MTableOwner") + "." + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName") + " t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName"));
                            }
                        } else {
                            strJoinTalbe = (String) hmCodeInfo.get(metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo2").toUpperCase());
                        }

                        // Where Condition
                        if (metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo4").equals("INNER")) {
                            // INNER gives plain equality, LEFT OUTER puts (+) on the target side,
                            // and RIGHT OUTER puts it on this row's side. Any other MEtcInfo4 adds
                            // no condition.
                            strWhereStat.append(" AND ");
                            strWhereStat.append(" t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName"));
                            strWhereStat.append("." + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldName") + " ");
                            strWhereStat.append("=");
                            strWhereStat.append(" " + strJoinTalbe);
                            strWhereStat.append("." + metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo3") + " ");
                        } else if (metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo4").equals("LEFT OUTER")) {
                            strWhereStat.append(" AND ");
                            strWhereStat.append(" t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName"));
                            strWhereStat.append("." + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldName") + " ");
                            strWhereStat.append("=");
                            strWhereStat.append(" " + strJoinTalbe);
                            strWhereStat.append("." + metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo3") + " ");
                            strWhereStat.append("(+) ");
                        } else if (metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo4").equals("RIGHT OUTER")) {
                            strWhereStat.append(" AND ");
                            strWhereStat.append(" t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName"));
                            strWhereStat.append("." + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldName") + " ");
                            strWhereStat.append("(+) =");
                            strWhereStat.append(" " + strJoinTalbe);
                            strWhereStat.append("." + metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo3") + " ");
                        }

                    } else if (metaInfo.getDtMetaConfig().getData(iRecord, "MQueryType").equals("user")) {

                        // user rows splice in raw fragments: MEtcInfo2 into the columns, MEtcInfo3
                        // into FROM and MEtcInfo4 as an AND condition, each only when set.
                        if (!metaInfo.getDtMetaConfig().isNullData(iRecord, "MEtcInfo2")) {
                            strColStat.append("," + metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo2"));
                        }
                        if (!metaInfo.getDtMetaConfig().isNullData(iRecord, "MEtcInfo3")) {
                            strTableStat.append("," + metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo3"));
                        }
                        if (!metaInfo.getDtMetaConfig().isNullData(iRecord, "MEtcInfo4")) {
                            strWhereStat.append(" AND " + metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo4"));
                        }

                    } else if (metaInfo.getDtMetaConfig().getData(iRecord, "MQueryType").equals("auth")) {

                        //   METCINFO1 => 권한구분자, METCINFO3 가 비어 있는 경우
                        if (metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo3").equals("")) {
                            // With no MEtcInfo3, only PERSON, PART, TEAM and DEPARTMENT add their
                            // column; any other MEtcInfo1 adds nothing.
                            if (metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo1").equals("PERSON") || metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo1").equals("PART") || metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo1").equals("TEAM") || metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo1").equals("DEPARTMENT")) {
                                // Column
                                if (metaInfo.getDtMetaConfig().getData(iRecord, "MTableName").equals("pass")) {
                                    strColStat.append(", " + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldName") + " AS \"" + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldDesc") + "\"");
                                } else {
                                    strColStat.append(", t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName") + "." + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldName") + " AS \"" + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldDesc") + "\"");
                                }
                                if (strTableStat.toString().indexOf(metaInfo.getDtMetaConfig().getData(iRecord, "MTableName") + " t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName")) < 0) {
                                    strTableStat.append(", " + metaInfo.getDtMetaConfig().getData(iRecord, "MTableOwner") + "." + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName") + " t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName"));
                                }
                            }
                        } else {
                            // With MEtcInfo3 set, the row is handled like a text-control code row:
                            // the same required fields, inline view, code column and outer join. A
                            // pass table name writes the field without an alias.
                            if (metaInfo.getDtMetaConfig().isNullData(iRecord, "CodeField")) {
                                throw new Exception("해당 코드테이블에 대한 [코드필드항목]데이터가 없습니다.(추가코드 메타테이블을 확인하십시오.[QueryType:acode, FieldDesc:" + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldDesc") + "])");

                            }
                            if (metaInfo.getDtMetaConfig().isNullData(iRecord, "NameField")) {
                                throw new Exception("해당 코드테이블에 대한 [설명필드항목]없습니다.(추가코드 메타테이블을 확인하십시오.[QueryType:acode, FieldDesc:" + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldDesc") + "])");

                            }
                            // Column
                            strColStat.append(",t" + iRecord + "." + metaInfo.getDtMetaConfig().getData(iRecord, "NameField") + " AS \"" + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldDesc") + "\"");
                            // Code Column
                            strCodeColStat.append(",t" + iRecord + "." + metaInfo.getDtMetaConfig().getData(iRecord, "CodeField") + " AS \"" + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldDesc") + "CODE\"");
                            if (strTableStat.toString().indexOf(metaInfo.getDtMetaConfig().getData(iRecord, "MTableName") + " t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName")) < 0) {
                                strTableStat.append("," + metaInfo.getDtMetaConfig().getData(iRecord, "MTableOwner") + "." + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName") + " t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName"));
                            }
                            strTableStat.append(", (SELECT * FROM " + metaInfo.getDtMetaConfig().getData(iRecord, "CodeTable"));
                            if (!metaInfo.getDtMetaConfig().isNullData(iRecord, "QueryCondition") || !metaInfo.getDtMetaConfig().isNullData(iRecord, "MEtcInfo4")) {
                                strTableStat.append(" WHERE ");
                                if (!metaInfo.getDtMetaConfig().isNullData(iRecord, "QueryCondition")) {
                                    strTableStat.append(metaInfo.getDtMetaConfig().getData(iRecord, "QueryCondition"));
                                    if (!metaInfo.getDtMetaConfig().isNullData(iRecord, "MEtcInfo4")) {
                                        strTableStat.append(" AND ");
                                    }
                                }
                                if (!metaInfo.getDtMetaConfig().isNullData(iRecord, "MEtcInfo4")) {
                                    strTableStat.append(metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo4"));
                                }
                            }
                            strTableStat.append("   ) t" + iRecord);
                            hmCodeInfo.put(("$" + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldName") + metaInfo.getDtMetaConfig().getData(iRecord, "MEtcInfo1")).toUpperCase(), "t" + iRecord);
                            if (metaInfo.getDtMetaConfig().getData(iRecord, "MTableName").equals("pass")) {
                                strWhereStat.append(" AND " + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldName") + " =  t" + iRecord + "." + metaInfo.getDtMetaConfig().getData(iRecord, "CodeField") + " (+)");
                            } else {
                                strWhereStat.append(" AND t" + metaInfo.getDtMetaConfig().getData(iRecord, "MTableName") + "." + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldName") + " =  t" + iRecord + "." + metaInfo.getDtMetaConfig().getData(iRecord, "CodeField") + " (+)");
                            }
                        }
                    } else if (metaInfo.getDtMetaConfig().getData(iRecord, "MQueryType").equals("pass")) {
                        // pass 는 SQL 을 생성하지 않음
                    } else {
                        // Unknown query types stop the whole generation with an exception.
                        throw new Exception("해당 [QueryType] 설정값이 올바르지 않습니다.(메타테이블을 확인하십시오.[FieldDesc:" + metaInfo.getDtMetaConfig().getData(iRecord, "MFieldDesc") + "])");
                    }

                }

            }

            // The main statement is built only when isChkDataBind is set; otherwise only the
            // lookup statements are emitted.
            if (metaInfo.isChkDataBind()) {
                // substring(1) drops the leading ','. An empty column or FROM list makes
                // substring(1, 0) throw. The code columns keep their leading ',' because they
                // follow the main columns.
                rtnSQL.append(" SELECT " + strColStat.toString().substring(1, strColStat.length()));
                rtnSQL.append(" " + strCodeColStat);
                rtnSQL.append(" FROM " + strTableStat.toString().substring(1, strTableStat.length()));
                if (metaInfo.getStrWhere().length() > 0) {
                    // A caller filter that already starts with WHERE after a left trim (any case)
                    // is used as is; otherwise WHERE is prefixed. The join conditions follow with
                    // their leading ' AND'.
                    if (Text.ltrim(metaInfo.getStrWhere()).toUpperCase().indexOf("WHERE") == 0) {
                        rtnSQL.append(" " + metaInfo.getStrWhere());
                    } else {
                        rtnSQL.append(" WHERE " + metaInfo.getStrWhere());
                    }
                    rtnSQL.append(" " + strWhereStat.toString());
                } else {
                    if (strWhereStat.length() > 0) {
                        // Without a caller filter, the first ' AND' of the join conditions is cut
                        // and replaced by WHERE.
                        rtnSQL.append(" WHERE " + strWhereStat.toString().substring(4, strWhereStat.length()));
                    }
                }
                if (strGroupByStat.length() > 0) {
                    rtnSQL.append(" GROUP BY " + strGroupByStat.toString().substring(1, strGroupByStat.length()));
                }
                if (strOrderByStat.length() > 0) {
                    rtnSQL.append(" ORDER BY " + strOrderByStat.toString().substring(1, strOrderByStat.length()));
                }
                // Each statement and name is terminated with ';' here, and the last trailing ';'
                // is removed below.
                rtnSQL.append(";");
                // The name uses characters 4 to 11 of the table name, a fixed eight, whereas the
                // list builder takes everything from index 4 up to the last character. For a
                // 13-character table name both give the same result; a name shorter than 12
                // characters throws.
                rtnDTName.append("MMMM" + metaInfo.getDtMetaConfig().getTableName().substring(4, 12) + ";");
            }

            // Lookup statements follow the main one in the order they were collected, each paired
            // with its name.
            for (iRecord = 0; iRecord < iCnt; iRecord++) {
                rtnSQL.append(strOtherSQL[iRecord].toString() + ";");

                rtnDTName.append(strOtherDTName[iRecord] + ";");

            }

            // Nothing is appended when no statement was built. Otherwise the trailing ';' is
            // trimmed and the block is added with a leading ';', like the list builder's output.
            if (rtnSQL.length() > 0) {
                strSQLStat.append(";" + rtnSQL.toString().substring(0, rtnSQL.toString().length() - 1));
                strDTName.append(";" + rtnDTName.toString().substring(0, rtnDTName.toString().length() - 1));

            }

        } catch (Exception ex) {
            throw new biException(METHOD_NAME, ex);
        } finally {
            clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
        }
    }

    /**
     *****************************************************
     * Method Name : getServerValue
     * Description : 서버 스크립트에서 필터값 분석 함수
     * key and value
     *****************************************************
     */
    private String getServerValue(String serverScript, String key) {
        // The value starts one character after the key, skipping the separator that follows it,
        // and runs to the next '†' or to the end. Example: key DEFAULT in 'DEFAULT=AB†TUNEDATE=-7'
        // gives idxStart 8 and the result 'AB'. Callers check that the key is present before
        // calling.
        int idxStart = serverScript.indexOf(key) + key.length() + 1;
        int idxEnd = serverScript.indexOf("†", idxStart);
        if (idxEnd < 0) {
            idxEnd = serverScript.length();
        }

        return serverScript.substring(idxStart, idxEnd);
    }

    /**
     *****************************************************
     * Method Name : getServerValue
     * Description : 서버 스크립트에서 필터값 분석 함수
     * value로 날짜 관련 처리 역할
     *****************************************************
     */
    private String getServerValue(String serverScript, String key, String value) {
        // Extracts the value for the key in the same way as the two-argument form. For TUNEDATE,
        // that value is a day offset added to the passed value. A value containing '-' has its
        // dashes stripped, is shifted, and is re-formatted with the ####-##-## pattern; otherwise
        // the shifted result is returned unformatted. Any other key returns the extracted text
        // unchanged.
        String rtnval = "";
        int idxStart = serverScript.indexOf(key) + key.length() + 1;
        int idxEnd = serverScript.indexOf("†", idxStart);
        if (idxEnd < 0) {
            idxEnd = serverScript.length();
        }

        rtnval = serverScript.substring(idxStart, idxEnd);
        if (key.equals("TUNEDATE")) {
            if (value.indexOf("-") >= 0) {
                // A non-integer offset makes Integer.parseInt throw NumberFormatException, which
                // the list builder wraps in biException.
                rtnval = Text.getFormatString(DateTime.getAddDate(Text.replace(value, "-", ""), Calendar.DATE, Integer.parseInt(rtnval)), "####-##-##");
            } else {
                rtnval = DateTime.getAddDate(value, Calendar.DATE, Integer.parseInt(rtnval));
            }
        }

        return rtnval;
    }

    private String getMetaSql(String sql_name) {
        // Looks up a shared statement by name in SqlSharedMgr, used for METASQL lookups.
        return SqlSharedMgr.getSql(sql_name);
    }

    /***
     * MCTRLPOINTER 값으로 propMetaData 에서 치환 정보를 찾아 Meta 설정 값을 수정한다.
     *
     ***/
    private DataTable modifyMetaConfig(DataTable dtMeta, Properties propMetaData) {
        // Patches the table in place and returns the same object. Each row whose MCTRLPOINTER
        // names a property receives the column overrides listed in that property.
        try {
            for (int i = 0; i < dtMeta.getRowCount(); i++) {
                if (dtMeta.getData(i, "MCTRLPOINTER") != null) {
                    if (propMetaData.getProperty(dtMeta.getData(i, "MCTRLPOINTER"))
                            != null) {
                        String temp1[] = Text.split(propMetaData
                                .getProperty(dtMeta.getData(i, "MCTRLPOINTER")), '\u2195');

                        for (int j = 0; j < temp1.length; j++) {
                            String temp2[] = Text.split(temp1[j], '\u2191');
                            String MetaField = temp2[0];
                            String replaceStr = temp2[1];

                            dtMeta.setData(i, MetaField, replaceStr);
                        }
                    }
                }
            }

        } catch (Exception e) {
        }

        // The table is returned even when an exception stopped the patching partway through.
        return dtMeta;
    }
}
