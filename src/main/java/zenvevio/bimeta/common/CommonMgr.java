package zenvevio.bimeta.common;

import zenvevio.bimeta.db.DataTable;
import zenvevio.bimeta.db.SqlSharedMgr;
import zenvevio.bimeta.db.clsQueryMgr;
import zenvevio.bimeta.db.clsQueryMgrforJDBC;
import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.log.clsTimeTraceLogMgr;
import zenvevio.bimeta.util.Text;

import java.sql.Connection;
import java.util.Date;

/**
 * <DL>
 * <DT> CommonMgr </DT>
 * <DD> 공통 및 자주 사용되는 빈 클래스 </DD>
 * </DL>
 */
public class CommonMgr {

    private Connection conn;
    private clsQueryMgr objQueryMgr = new clsQueryMgrforJDBC();

    /**
     * <DL>
     * <DT> getMetaSQLData </DT>
     * <DD> 내부 SQL 실행후 데이터셋 반환 </DD>
     * </DL>
     * 
     * @param <li> strSQLID SQL번호 <li> strValue 변수값들 <li> strType 변수형들 <li> strVariable
     *        SQL변수 <li> strVariableValue SQL변수값
     * @return DataTable
     * @throws biException
     */
    public DataTable getMetaSQLData(String strSQLID, String[] strValue, String[] strType,
            String[] strVariable, String[] strVariableValue) throws biException {

        String METHOD_NAME = toString() + " :getMetaSQLData";
        DataTable dt = null;
        Date dTTLStartTime = new Date();

        try {
            String strSQL = SqlSharedMgr.getSql(strSQLID);

            for (int i = 0; i < strVariable.length; i++) {

                strSQL = Text.replace(strSQL, strVariable[i], strVariableValue[i]);

            }

            dt = objQueryMgr.PreSelectSQLDS(strSQL, strValue, strType, "ProductionDB");

        } catch (Exception ex) {
            throw new biException(METHOD_NAME, ex);
        } finally {
            clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
        }

        return dt;
    }

    /**
     * <DL>
     * <DT> getMetaSQLData </DT>
     * <DD> 내부 SQL 실행후 데이터셋 반환 </DD>
     * </DL>
     * 
     * @param <li> strSQLID SQL번호 <li> strValue 변수값들 <li> strType 변수형들
     * @return DataTable
     * @throws biException
     */
    public DataTable getMetaSQLData(String strSQLID, String[] strValue, String[] strType)
            throws biException {

        String METHOD_NAME = toString() + " :getMetaSQLData";
        DataTable dt = null;
        Date dTTLStartTime = new Date();

        try {
            String strSQL = SqlSharedMgr.getSql(strSQLID);

            dt = objQueryMgr.PreSelectSQLDS(strSQL, strValue, strType, "ProductionDB");

        } catch (Exception ex) {
            throw new biException(METHOD_NAME, ex);
        } finally {
            clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
        }

        return dt;
    }

    /**
     * <DL>
     * <DT> getMetaSQLData </DT>
     * <DD> 외부 SQL 실행후 데이터셋 반환 </DD>
     * </DL>
     * 
     * @param <li> strSQLID SQL번호 <li> strValue 변수값들 <li> strType 변수형들 <li>
     *        strGroupName SQL Connection GroupName
     * @return DataTable
     * @throws biException
     */
    public DataTable getMetaSQLData(String strSQLID, String[] strValue, String[] strType,
            String strGroupName) throws biException {

        String METHOD_NAME = toString() + " :getMetaSQLData";
        DataTable dt = null;
        Date dTTLStartTime = new Date();

        try {
            String strSQL = SqlSharedMgr.getSql(strSQLID);

            dt = objQueryMgr.PreSelectSQLDS(strSQL, strValue, strType, strGroupName);

        } catch (Exception ex) {
            throw new biException(METHOD_NAME, ex);
        } finally {
            clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
        }

        return dt;
    }

    /**
     * <DL>
     * <DT> doMetaSQL </DT>
     * <DD> 내부 SQL 실행후 Integer 반환 </DD>
     * </DL>
     * 
     * @param <li> strSQLID SQL번호 <li> strValue 변수값들 <li> strType 변수형들
     * @return int
     * @throws biException
     */
    public int doMetaSQL(String strSQLID, String[] strValue, String[] strType)
            throws biException {
        String METHOD_NAME = toString() + " :doMetaSQL";

        int intSuccess = 0;

        Date dTTLStartTime = new Date();

        try {
            String strSQL = SqlSharedMgr.getSql(strSQLID);

            intSuccess = objQueryMgr.PreUpdateSQL(strSQL, strValue, strType, "ProductionDB");
        } catch (Exception ex) {
            throw new biException(METHOD_NAME, ex);
        } finally {
            clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
        }

        return intSuccess;
    }

} // END of CommonMgr class
