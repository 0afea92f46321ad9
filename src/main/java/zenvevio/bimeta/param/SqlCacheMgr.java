/*
 * Keeps one cached SQL text per login and program ID in the METASQLCACHE table and uses it to
 * rebuild the link for one row of a paged list. registerSql updates the row when isExistSql finds
 * one, and inserts otherwise. getLocation reads hidden-control field mappings from METACONFIG,
 * reruns the cached SQL limited to RNO = ListNo, and fills the key-code and parameter strings with
 * that row's values. Every quoted literal goes through escapeSql. Each method except escapeSql
 * logs its elapsed time in a finally block.
 */
package zenvevio.bimeta.param;

import zenvevio.bimeta.db.DataSet;
import zenvevio.bimeta.db.DataTable;
import zenvevio.bimeta.db.clsQueryMgr;
import zenvevio.bimeta.db.clsQueryMgrforJDBC;
import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.log.clsTimeTraceLogMgr;
import zenvevio.bimeta.util.Text;

import java.sql.Connection;
import java.util.Date;
import java.util.Properties;

/**
 * <p>Title: Bi-Meta</p>
 * <p>Description: 사용자별 조회 SQL 캐시 관리</p>
 */

public class SqlCacheMgr {
    private Connection conn;
    /**
     * One JDBC query manager per instance, used for every statement here.
     */
    private clsQueryMgr objQueryMgr = new clsQueryMgrforJDBC();

    public SqlCacheMgr() {
    }

    /**
     * SQL 문자열 리터럴용 작은따옴표 이스케이프
     */
    private static String escapeSql(String value) {
        // null stays null, so concatenating it writes the text null. Otherwise each quote is
        // doubled: "it's" becomes "it''s".
        if (value == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\'') {
                sb.append('\'');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * SQL저장
     */
    public void registerSql(String LoginID
                                         , String ProID
                                         , String strSQL
                                         ) throws biException {
        String METHOD_NAME = this.toString() + " : registerSql";

        Date dTTLStartTime = new Date();

        try {
            StringBuffer strQuery = new StringBuffer();
            // Chooses UPDATE when a row exists for the pair and INSERT otherwise, so repeated
            // calls overwrite the SQL rather than add rows.
            if( isExistSql(LoginID, ProID) ){
                strQuery.append("UPDATE METASQLCACHE SET  SQL = '"+escapeSql(strSQL)+"' ");
                strQuery.append("WHERE LOGINID = '"+escapeSql(LoginID)+"' AND PROID = '"+escapeSql(ProID)+"' ");
            }else{
                strQuery.append("INSERT INTO  METASQLCACHE ");
                strQuery.append("( LOGINID , PROID, SQL )  ");
                strQuery.append("VALUES ( '"+escapeSql(LoginID)+"' , '"+escapeSql(ProID)+"', '"+escapeSql(strSQL)+"' )  ");
            }
            objQueryMgr.InputSQLDS(strQuery.toString());
        }catch (Exception ex) {
            throw new biException(METHOD_NAME, ex);
        }finally{
            clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
        }
    }
    
    /**
     * SQL 데이타 존재여부 확인
     */
    private boolean isExistSql(String LoginID, String ProID) throws biException {
        String METHOD_NAME = this.toString() + " : isExistSql";
        boolean rtnVal = false;
        Date dTTLStartTime = new Date();

        try {
            StringBuffer strQuery = new StringBuffer();
            strQuery.append("SELECT count(*) FROM METASQLCACHE ");
            strQuery.append("WHERE LOGINID = '"+escapeSql(LoginID)+"' AND PROID = '"+escapeSql(ProID)+"' ");
            
            DataSet ds = objQueryMgr.ExecSQLDS(strQuery.toString());
            DataTable dt = ds.get(0);
            // Compares the count as text. Any result other than "0" counts as existing.
            if(dt.getData(0,0).equals("0")){
                rtnVal = false;
            }else{
                rtnVal = true;
            }

        }catch (Exception ex) {
            throw new biException(METHOD_NAME, ex);
        }finally{
            clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
        }

        return rtnVal;
    }

    /**
     * 페이징 로케이션 반환
     */
    public String getLocation(Properties p) throws biException {
        String METHOD_NAME = this.toString() + " : getLocation";
        String rtnVal = "";
        boolean iSuccess = true;    //실패(false), 성공(true) 여부
        Date dTTLStartTime = new Date();

        try {
            String LoginID = p.getProperty("LoginID");
            String ProID = p.getProperty("ProID");
            String ListNo = p.getProperty("ListNo");
            String KeyCode = p.getProperty("KeyCode");
            String Param = p.getProperty("Param");
            String Url = p.getProperty("URL");
            
            String rtnKeyCode = "";
            String rtnParam = "";

            Properties pKeyCode = new Properties();
            
            StringBuffer strQuery = new StringBuffer();
            strQuery.append(" SELECT MTABLENAME TNAME, MFIELDNAME FNAME, MFIELDDESC FDESC, nvl(MCTRLPOINTER,'KeyCode') FTYPE FROM METACONFIG  ");
            strQuery.append(" WHERE MPROID = '"+escapeSql(ProID)+"' AND MCTRLTYPE='hidden' ");
            DataSet ds = objQueryMgr.ExecSQLDS(strQuery.toString());
            
            DataTable dt = ds.get(0);

            for(int r = 0; r < dt.getRowCount(); r++)
            {
                // Each hidden field is registered twice, as "TABLE_FIELD" and as the bare "FIELD",
                // both mapping to FDESC. FDESC is later used as the column name to read from the
                // result row. A later row with the same bare field name overwrites the bare key,
                // while the qualified key keeps the fields apart.
                pKeyCode.setProperty(dt.getData(r, "TNAME") + "_" + dt.getData(r, "FNAME") , dt.getData(r, "FDESC") );
                pKeyCode.setProperty(dt.getData(r, "FNAME") , dt.getData(r, "FDESC") );
            } 

            strQuery.delete(0,strQuery.length());
            strQuery.append("SELECT SQL FROM METASQLCACHE ");
            strQuery.append("WHERE LOGINID = '"+escapeSql(LoginID)+"' AND PROID = '"+escapeSql(ProID)+"' ");
            ds = objQueryMgr.ExecSQLDS(strQuery.toString());
            
            // 행 번호는 숫자만 허용
            if (ListNo != null && !ListNo.trim().matches("-?\\d+")) {
                return "fail";
            }

            strQuery.delete(0,strQuery.length());
            // The cached SQL text is used as is, so it must be a query to which " WHERE RNO = n"
            // can be appended and that exposes the mapped columns.
            strQuery.append( ds.get(0).getData(0,0) );
            strQuery.append( " WHERE RNO = " + ListNo );
            ds = objQueryMgr.ExecSQLDS(strQuery.toString());
            
            dt = ds.get(0);

			String val = "";
            if(dt.getRowCount() > 0 )
            {
                // KeyCode holds '¶'-separated entries of four '@' fields, with the fourth used as
                // table qualifier. "DEPT@N@@EMP" looks up "EMP_DEPT", then "DEPT", reads that
                // column from the row and yields "DEPT@N@10@EMP". An entry with fewer than four
                // fields throws, which ends in "fail".
                String[] arrKeys = Text.split(KeyCode, '¶');
                
                for(int r = 0; r < arrKeys.length; r++ )
                {
                    String[] Temp = Text.split(arrKeys[r],'@');
					val = dt.getData(0, pKeyCode.getProperty(Temp[3] + "_" + Temp[0]));
					if (val.equals("")) {
						val = dt.getData(0, pKeyCode.getProperty(Temp[0]));
					}
					if (val.equals("")) {
						iSuccess = false;
					}
					rtnKeyCode += "¶" + Temp[0] + "@" + Temp[1] + "@" + val + "@" +
					Temp[3];
                }
                // Drops the leading '¶' added before the first entry.
                rtnKeyCode = rtnKeyCode.substring(1);

				String[] arrKeys2 = Text.split(Param, '¶');
                
                for(int r = 0; r < arrKeys2.length; r++ )
                {
                    String[] Temp = Text.split(arrKeys2[r],'@');

					// The ListNo entry gets the requested row number instead of a column value.
					if (Temp[0].equals("ListNo")) {
						rtnParam += "¶" + Temp[0] + "@" + Temp[1] + "@" + ListNo + "@" +
						Temp[3];
					}else{
						val = dt.getData(0, pKeyCode.getProperty(Temp[3] + "_" + Temp[0]));
						if (val.equals("")) {
							val = dt.getData(0, pKeyCode.getProperty(Temp[0]));
						}
						if (val.equals("")) {
							iSuccess = false;
						}
						rtnParam += "¶" + Temp[0] + "@" + Temp[1] + "@" + val + "@" +
						Temp[3];
					}
                }
                rtnParam = rtnParam.substring(1);

				// Any empty looked-up value turns the whole result into "fail". Otherwise the
				// result reads like "list.jsp?KeyCode=DEPT@N@10@EMP&Param=ListNo@N@3@X".
				if (iSuccess) {
					rtnVal = Url + "?KeyCode="+rtnKeyCode+"&Param="+rtnParam;
				}else{
					rtnVal = "fail";
				}
				
            }else{
                // "zero" means the row number matched no row, which callers can tell apart from
                // "fail".
                rtnVal = "zero";
            }
        }catch (Exception ex) {
            // Unlike the other methods, exceptions here are not rethrown as biException but
            // reported through the "fail" result.
            rtnVal = "fail";
        }finally{
            clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
        }

        return rtnVal;
    }
}
