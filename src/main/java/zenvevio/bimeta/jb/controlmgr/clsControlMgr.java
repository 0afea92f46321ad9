/*
 * Builds small script blocks that write query results into input elements of the parent document,
 * so the script is meant to run in a frame whose parent page holds the controls. Each method looks
 * up named SQL text through SqlSharedMgr, runs it with bound parameters through
 * clsQueryMgrforJDBC, assigns the results to controls by id, and ends with one call to
 * parent.run(). Several queries are packed into '@'-separated arguments whose i-th parts belong
 * together. Inside one query, the comma-separated control ids are matched to result columns by
 * position. Any failure is wrapped in biException, and the elapsed time is always recorded in the
 * time-trace log.
 */
package zenvevio.bimeta.jb.controlmgr;

import zenvevio.bimeta.db.DataSet;
import zenvevio.bimeta.db.DataTable;
import zenvevio.bimeta.db.SqlSharedMgr;
import zenvevio.bimeta.db.clsQueryMgr;
import zenvevio.bimeta.db.clsQueryMgrforJDBC;
import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.html.popupinput.clsHtmlMgrforPopupInputDEFAULT;
import zenvevio.bimeta.log.clsTimeTraceLogMgr;
import zenvevio.bimeta.util.Text;

import java.util.Date;

public class clsControlMgr {

    /**
     * 코드리스트 컨트롤조회
     * @param strSqlID the strSqlID
     * @param strControlID the strControlID
     * @param strValue the strValue
     * @param strType the strType
     * @param Where the Where
     * @return String
     * @throws biException biException
     */

    public String getHtmlForListBox(
            String strSqlID, // list는 구분자로 구별
            String strControlID,
            String strValue, // 값자체, list는 구분자로 구별
            String strType,
            String Where,
            String strNo
    ) throws biException {
       
        // The label includes this instance's toString(); it tags both the thrown biException and
        // the time-trace entry.
        final String METHOD_NAME = toString() + " : getHtmlForListBox";

        StringBuffer strWhere = new StringBuffer();
        StringBuffer rtnHtml = new StringBuffer();


        // Holds one buffer per result column, so a query may return at most 20 columns; more would
        // raise an index exception, which is then wrapped in biException.
        StringBuffer[] strHTML = new StringBuffer[20];// 임시한개의 테이블 데이타 버퍼 배열

        DataSet dsMeta = null;

        DataTable dtCode = null;

        clsQueryMgr objQueryMgr = new clsQueryMgrforJDBC();

        Date dTTLStartTime = new Date();

        try {

            // The four arguments are parallel '@'-lists driven by the length of sqlid. Example:
            // strSqlID "A@B" with strValue "x@y" runs A with x and B with y.
            String[] value = Text.split(strValue, '@');
            String[] type = Text.split(strType, '@');
            String[] sqlid = Text.split(strSqlID, '@');
            String[] controlid = Text.split(strControlID, '@');
            int rows, cols;
            int iCnt, jCnt;
            rtnHtml.append("<script>\n");
            for (int i = 0; i < sqlid.length; i++) {

                // Each query binds exactly one parameter: the whole i-th value with the i-th type.
                // getHtmlForTextBox, by contrast, splits these on ','.
                String[] values = {value[i]};
                String[] types = {type[i]};
                // cid[j] receives result column j, so each query needs at least as many control
                // ids as it returns columns.
                String[] cid = Text.split(controlid[i], ',');
                dtCode = objQueryMgr.PreSelectSQLDS(getMetaSql(sqlid[i]), values, types);

                rows = dtCode.getRowCount();
                cols = dtCode.getColumnCount();
                // New buffers are made per query so that columns of an earlier query do not leak
                // into the next one.
                for (jCnt = 0; jCnt < cols; jCnt++) {
                    strHTML[jCnt] = new StringBuffer();
                }

                for (iCnt = 0; iCnt < rows; iCnt++) {
                    for (jCnt = 0; jCnt < cols; jCnt++) {

                        // Every cell is prefixed with '@', so a column whose rows hold 01 and 02
                        // becomes "@01@02".
                        strHTML[jCnt].append("@" + Text.nullCheck(dtCode.getData(iCnt, jCnt)));
                    }
                }
                for (jCnt = 0; jCnt < cols; jCnt++) {
                    // The buffer is non-empty whenever there is at least one row; substring(1)
                    // drops the leading '@' and gives "01@02". With zero rows the control is set
                    // to an empty string.
                    if (strHTML[jCnt].length() > 0) {
                        // Both the id and the value sit inside single-quoted JS literals, so both
                        // go through escapeJsString.
                        rtnHtml.append("    parent.document.getElementById('" + clsHtmlMgrforPopupInputDEFAULT.escapeJsString(cid[jCnt]) + "').value = '" + clsHtmlMgrforPopupInputDEFAULT.escapeJsString(strHTML[jCnt].toString().substring(1)) + "';\n");
                    } else {
                        rtnHtml.append("    parent.document.getElementById('" + clsHtmlMgrforPopupInputDEFAULT.escapeJsString(cid[jCnt]) + "').value = '';\n");
                    }
                }
            }
            // run() is called once, after the assignments for all queries, so the parent page must
            // define it.
            rtnHtml.append("    parent.run();\n");
            rtnHtml.append("</script>\n");
        } catch (Exception ex) {
            throw new biException(METHOD_NAME, ex);
        } finally {
            clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
        }

        return rtnHtml.toString();
    }

    /**
     * textbox 컨트롤 단건 결합  조회
     * @param strSqlID the strSqlID
     * @param strControlID the strControlID
     * @param strValue the strValue
     * @param strType the strType
     * @param strWhere the strWhere
     * @return String
     * @throws biException biException
     */
    public String getHtmlForTextBox(
            String strSqlID, // list는 구분자로 구별
            String strControlID,
            String strValue, // 값자체, list는 구분자로 구별
            String strType,
            String strWhere, // list는 구분자로 구별
            String strNo //현재 사용되지 않음 
    ) throws biException {

        final String METHOD_NAME = toString() + " : getHtmlForTextBox";

        StringBuffer strTempWhere = new StringBuffer();
        StringBuffer rtnHtml = new StringBuffer();

        DataSet dsMeta = null;

        DataTable dtCode = null;

        clsQueryMgr objQueryMgr = new clsQueryMgrforJDBC();

        Date dTTLStartTime = new Date();

        try {

            String[] value = Text.split(strValue, '@');
            String[] type = Text.split(strType, '@');
            String[] sqlid = Text.split(strSqlID, '@');
            String[] controlid = Text.split(strControlID, '@');
            String[] where = Text.split(strWhere, '@');

            int rows, cols;

            int jCnt;


            rtnHtml.append("<script>\n");

            for (int i = 0; i < sqlid.length; i++) {

                // Unlike the list variant, the i-th value and type are comma lists with one entry
                // per bind parameter. Example: strValue "A@10,20" with strType "text@int,int"
                // binds 10 and 20 to the second query.
                String[] values = Text.split(value[i], ',');
                String[] types = Text.split(type[i], ',');
                String[] cid = Text.split(controlid[i], ',');

                // When a where list is present, its i-th text is appended verbatim after the
                // stored SQL and a space; only where is checked for null.
                dtCode = objQueryMgr.PreSelectSQLDS(getMetaSql(sqlid[i]) + " " + (where == null ? "" : where[i]), values, types);
                
                rows = dtCode.getRowCount();
                cols = dtCode.getColumnCount();

                for (jCnt = 0; jCnt < cols; jCnt++) {
                    // Only the first result row is read; any further rows are ignored.
                    rtnHtml.append("    parent.document.getElementById('" + clsHtmlMgrforPopupInputDEFAULT.escapeJsString(cid[jCnt]) + "').value = '" + clsHtmlMgrforPopupInputDEFAULT.escapeJsString(Text.nullCheck(dtCode.getData(0, jCnt))) + "';\n");
                }
            }
            rtnHtml.append("    parent.run();\n");
            rtnHtml.append("</script>\n");
            
            
        } catch (Exception ex) {
            throw new biException(METHOD_NAME, ex);
        } finally {
            clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
        }

        return rtnHtml.toString();
    }

    /**
     *  메타 sql 조회
     * @param sql_name the sql_name
     * @return String
     */
    private String getMetaSql(String sql_name) {
        // Resolves a SQL id to its statement text through the shared SQL store.
        return SqlSharedMgr.getSql(sql_name);
    }
}
