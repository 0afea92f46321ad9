package zenvevio.bimeta.db;

import zenvevio.bimeta.access.ConnectionResource;
import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.log.clsTimeTraceLogMgr;
import zenvevio.bimeta.util.Text;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.Date;
import java.util.Properties;

/**
 * Implements clsQueryMgr. Overloads that take a group name open and close their own connection.
 * Overloads that take a Connection use the caller's connection, but only some of them leave it
 * open.
 */
public class clsQueryMgrforJDBC_BAK extends ConnectionResource implements clsQueryMgr {

	private String errMsg = new String();

	String strDataBaseType;
	String strDataProvider;
	String strConnectionString;
	String strUserID;
	String strUserPassword;
	

	/**
	 * 대량의 SQL Statement를 실행할 수 있도록 합니다. }
	 * ex) ExecSQLDS2("Select * from emp;Select * from dept", "emp;dept");
	 */
	public DataSet ExecSQLDS2(String InputSQL ,String rtnDTName) throws biException{	
		return ExecSQLDS2(InputSQL, rtnDTName, "ProductionDB");
	}
	
	/**
	 * 호출시 매개변수로 RealTime SQL 구문과 Connection Group 이름을 입력 받습니다. }
	 * 출력 : 결과셋 인스턴스 }
	 * 결과셋의 테이블 이름은 "dt" 입니다.}
	 * ex) ExecSQLDS("Select * from emp", "ProductionDB");
	 */
	public DataSet ExecSQLDS(String InputSQL, String strGroupName) throws biException {
		String METHOD_NAME  = toString() + " : ExecSQLDS";
		
		Connection con=null;		
		PreparedStatement psmt = null;
		ResultSet rsResult = null;
		
		DataSet ds;
		Date dTTLStartTime = new Date();
		try {
			con = getConnection(strGroupName);
			psmt = con.prepareStatement(InputSQL);
			rsResult=psmt.executeQuery();	
			ds = new DataSet();
			// The DataTable is built while the result set is still open, because the finally block
			// closes it.
			ds.add( new DataTable ("dt", rsResult));
			return ds;
		} catch (Exception ex){
			ex.printStackTrace();
			throw new biException(METHOD_NAME,ex);
		} finally {			
			clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME + "&&&&&" + errMsg + "&&&&&", InputSQL );
			close(rsResult, psmt, con);		
		}
	}

	public DataSet ExecSQLDS(String InputSQL) throws biException {
		return ExecSQLDS(InputSQL, "ProductionDB");

	}

	/**
	 * 호출시 매개변수로 RealTime SQL 구문과 Connection 를 입력 받습니다. }
	 * 출력 : 결과셋 인스턴스 }
	 * Connection은 닫지 않습니다.}
	 * ex) ExecSQLDS("Select * from emp", Conn);
	 */
	public DataSet ExecSQLDS(String InputSQL, Connection objCon) throws biException {
		String METHOD_NAME  = toString() + " : ExecSQLDS";
		
		PreparedStatement psmt = null;
		ResultSet rsResult = null;
		
		DataSet ds;
		Date dTTLStartTime = new Date();

		try {
			psmt = objCon.prepareStatement(InputSQL);
			rsResult = psmt.executeQuery();
			ds = new DataSet();
			ds.add( new DataTable ("dt", rsResult));
			return ds;

		} catch (Exception ex) {
			ex.printStackTrace();
			throw new biException(METHOD_NAME, ex);
		} finally {			
			clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME + "&&&&&" + errMsg + "&&&&&", InputSQL );
			close(rsResult, psmt, null);		
		}
		
	}

	/**
	 * 대량의 SQL Statement를 실행할 수 있도록 합니다. } ex) ExecSQLDS2(" Select 'abc' as col1
	 * from dual ;Select count(*) as col2 from emp;", "dt1;dt2", "ProductionDB");
	 */
	public DataSet ExecSQLDS2(String InputSQL, String rtnDTName, String strGroupName) throws biException {
		String METHOD_NAME = toString() + " : ExecSQLDS2";
		Connection con = null;
		PreparedStatement psmt = null;
		DataSet ds = null;
		ResultSet rsResult = null;
		/**  Time Trace Log에 사용된다 */
		Date dTTLStartTime = new Date();

		try {
			// Statements are split at ';'. The i-th statement's table takes the i-th name. If
			// there are fewer names than statements, the call fails and the error is wrapped in
			// biException.
			String strParsedInputSQL[] = Text.split(InputSQL, ';');
			String strParsedrtnDTName[] = Text.split(rtnDTName, ';');

			con = getConnection(strGroupName);
			ds = new DataSet();
			for (int i = 0; i < strParsedInputSQL.length; i++) {
				psmt = con.prepareStatement(strParsedInputSQL[i]);
				rsResult = psmt.executeQuery();
				ds.add(i, new DataTable(strParsedrtnDTName[i], rsResult));
				// Each statement and result set is closed inside the loop, so only one is open at
				// a time on the shared connection.
				rsResult.close();
				psmt.close();
			}
			return ds;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new biException(METHOD_NAME, ex);
		} finally {
			clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME, InputSQL );
			close(rsResult, psmt, con);					
		}
	}

	/**
	 * 호출시 매개변수로 RealTime SQL 구문과 Connection 를 입력 받습니다. }
	 * 출력 : 결과셋 인스턴스 }
	 * ex) ExecSQLDS2(" Select 'abc' as col1 from dual ;Select count(*) as col2 from
	 * emp;", "dt1;dt2", conn);
	 */
	public DataSet ExecSQLDS2(String InputSQL, String rtnDTName, Connection objCon) throws biException {
		String METHOD_NAME = toString() + " : ExecSQLDS2";

		PreparedStatement psmt = null;
		DataSet ds = null;
		ResultSet rsResult = null;
		Date dTTLStartTime = new Date();
		try {
			String strParsedInputSQL[] = Text.split(InputSQL, ';');
			String strParsedrtnDTName[] = Text.split(rtnDTName, ';');
			ds = new DataSet();
			for (int i = 0; i < strParsedInputSQL.length; i++) {
				psmt = objCon.prepareStatement(strParsedInputSQL[i]);
				rsResult = psmt.executeQuery();
				ds.add(i, new DataTable(strParsedrtnDTName[i], rsResult));
				rsResult.close();
				psmt.close();
			}
			return ds;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new biException(METHOD_NAME, ex);
		} finally {
			clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME, InputSQL );
			close(rsResult, psmt, objCon);					
		}
	}

	/**
	 * 호출시 매개변수로 RealTime Insert, Update, Delete 구문과 Connection 를 입력 받습니다. }
	 * 출력 : 성공 행 Count을 받습니다. }
	 * ex) int cnt = InputSQLDS("insert into SampleDBType values(1,'test');",conn);
	 *  
	 */
	public int InputSQLDS(String InputSQL, Connection objCon) throws biException {

		String METHOD_NAME = toString() + " : InputSQLDS";

		int intResult = -1;
		PreparedStatement psmt = null;
		/**  Time Trace Log에 사용된다 */
		Date dTTLStartTime = new Date();
		try {
			psmt = objCon.prepareStatement(InputSQL);
			intResult = psmt.executeUpdate();
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new biException(METHOD_NAME, ex);
		} finally {			
			/** Time Trace Log를 Time stamping한다*/
			clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME + "&&&&&" + errMsg + "&&&&&", InputSQL );
			close(null, psmt, null);	
		}

		// A failed update throws, so the initial -1 is never returned.
		return intResult;
	}

	/**
	 * 호출시 매개변수로 RealTime Insert, Update, Delete 구문을 입력 받습니다. }
	 * 출력 : 성공 행 Count을 받습니다. }	
	 * ex) int cnt = InputSQLDS("insert into SampleDBType values(1,'test');", "ProductionDB");
	 */
	public int InputSQLDS(String InputSQL, String strGroupName) throws biException {
		String METHOD_NAME = toString() + " : InputSQLDS";
		int rsResult = -1;
		Connection con = null;
		PreparedStatement psmt = null;
		
		/**  Time Trace Log에 사용된다 */
		Date dTTLStartTime = new Date();
		try {
			con = getConnection(strGroupName);
			psmt = con.prepareStatement(InputSQL);
			rsResult = psmt.executeUpdate();
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new biException(METHOD_NAME, ex);
		} finally {	
			/** Time Trace Log를 Time stamping한다*/
			clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME + "&&&&&" + errMsg + "&&&&&", InputSQL );
			close(null, psmt, con);	
		}
		return rsResult;
	}

	public int InputSQLDS(String InputSQL) throws biException {
		return InputSQLDS(InputSQL, "ProductionDB");
	}

	/**
	 * MetaDB에 있는 정보를 참고하여 Properties 를 생성합니다. }
	 * 별도의 getter 가 없으므로 getProperty("key") 같이 사용하시면 됩니다.}
	 * ex) setMetaSql();
	 */
	public Properties setMetaSql() throws biException {

		Connection con = null;
		PreparedStatement psmt = null;		
		ResultSet rs = null;
		Date dTTLStartTime = new Date();
		Properties metasql = new Properties();
		String METHOD_NAME = toString() + " : ExecSQLDS";

		try {
			con = getConnection("MetaDB");
			psmt = con.prepareStatement(" SELECT * FROM METASQL ");
			rs = psmt.executeQuery();
			// Maps SQLID to SQLSTATE. For a duplicate SQLID, the last row read wins. A null column
			// value makes Properties throw NullPointerException, which is wrapped in biException.
			while (rs.next()) 
				metasql.setProperty(rs.getString("SQLID"), rs.getString("SQLSTATE"));
			return metasql;
		} catch (Exception e) {
			e.printStackTrace();
			throw new biException(METHOD_NAME, e);
		} finally {
			clsTimeTraceLogMgr.regTTLog(dTTLStartTime, "setMetaSql" + "&&&&&" + errMsg + "&&&&&", " SELECT * FROM METASQL ");
			close(rs, psmt, con);
		}

	}

	/**
	 * MetaDB에 있는 정보를 참고하여 Properties 를 생성합니다. }
	 * 별도의 getter 가 없으므로 getProperty("key") 같이 사용하시면 됩니다.}
	 * ex) setMetaSession();
	 */
	public Properties setMetaSession() throws biException {

		Connection con = null;
		PreparedStatement psmt = null;
		ResultSet rs = null;
		Date dTTLStartTime = new Date();
		Properties metasession = new Properties();
		StringBuffer SessionIDArray = new StringBuffer();
		String METHOD_NAME = toString() + " : ExecSQLDS";

		try {
			con = getConnection("MetaDB");
			psmt = con.prepareStatement("SELECT SESSIONID,FIELDNAME FROM METASESSION");
			rs = psmt.executeQuery();
			while (rs.next()) {
				// Properties rejects null values, so rows without a FIELDNAME are skipped. Their
				// SESSIONID is still added to SESSIONIDARRAY.
				if (rs.getString("FIELDNAME") != null) {
					metasession.setProperty(rs.getString("SESSIONID"), rs.getString("FIELDNAME"));
				}
				SessionIDArray.append("|" + rs.getString("SESSIONID"));
			}

			// Joins every SESSIONID with '|' and strips the leading separator. For rows A and B,
			// "|A|B" becomes "A|B". The key is set only when at least one row was read.
			if (SessionIDArray.length() > 1)
				metasession.setProperty("SESSIONIDARRAY", SessionIDArray.toString().substring(1));
			return metasession;
		} catch (Exception e) {
			e.printStackTrace();
			throw new biException(METHOD_NAME, e);
		} finally {
			clsTimeTraceLogMgr.regTTLog(dTTLStartTime, "setMetaSession" + "&&&&&" + errMsg + "&&&&&", " SELECT * FROM METASESSION ");
			close(rs, psmt, con);
		}

	}

	/**
	 * 호출시 매개변수로 매칭되는 SELECT문은 입력 받습니다. }
	 * 출력 : 결과셋 인스턴스 }
	 * ex) PreSelectSQLDS("SELECT * FROM EMP WHERE ENAME LIKE ? AND JOB = ?",a,b ,"ProductionDB");
	 *   }
	 */
	public DataTable PreSelectSQLDS(String SelectSQL, String[] value, String[] type, String strGroupName) throws biException {

		Connection con = null;
		PreparedStatement psmt = null;
		ResultSet rsResult = null;
		String METHOD_NAME = toString() + " : PreExcuteSQLDS";
		DataTable rt_dt = null;

		String strTmpValue = "";
		Date dTTLStartTime = new Date();

		try {
			con = getConnection(strGroupName);
			psmt = con.prepareStatement(SelectSQL);
			// value and type are paired by index, and JDBC parameters are 1-based. If type is
			// shorter than value, the call fails.
			for (int i = 0; i < value.length; i++) {
				if (type[i].equals("text")) {
					psmt.setString(i + 1, value[i]);
				} else if (type[i].equals("varchar")) {
					psmt.setObject(i + 1, "%" + value[i] + "%", Types.VARCHAR);
				} else {
					psmt.setInt(i + 1, Integer.parseInt(value[i]));
				}
				// Builds a comma-joined copy of the bound values. {"a","1"} becomes "a,1" after
				// the leading comma is removed.
				strTmpValue += "," + value[i];
			}

			if (!Text.isEmpty(strTmpValue))
				strTmpValue = strTmpValue.substring(1);

			rsResult = psmt.executeQuery();
			rt_dt = new DataTable("dt", rsResult);
			return rt_dt;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new biException(METHOD_NAME, ex);
		} finally {
			clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME + "&&&&&" + errMsg + "&&&&&", SelectSQL );
			close(rsResult, psmt, con);					
		}
	}

	/**
	 * 호출시 매개변수로 매칭되는 SELECT문과 Connection 을 입력 받습니다. }
	 * 출력 : 결과셋 인스턴스 }	
	 * ex) PreSelectSQLDS("SELECT * FROM EMP WHERE ENAME LIKE ? AND JOB = ?",a,b ,conn);
	 */
	public DataTable PreSelectSQLDS(String SelectSQL, String[] value, String[] type, Connection objCon) throws biException {

		PreparedStatement psmt = null;
		ResultSet rsResult = null;
		String METHOD_NAME = toString() + " : PreExcuteSQLDS";
		DataTable rt_dt = null;

		String strTmpValue = "";
		Date dTTLStartTime = new Date();

		try {
			psmt = objCon.prepareStatement(SelectSQL);
			for (int i = 0; i < value.length; i++) {
				if (type[i].equals("text")) {
					psmt.setString(i + 1, value[i]);
				} else if (type[i].equals("varchar")) {
					psmt.setObject(i + 1, "%" + value[i] + "%", Types.VARCHAR);
				} else {
					psmt.setInt(i + 1, Integer.parseInt(value[i]));
				}
				strTmpValue += "," + value[i];
			}

			if (!Text.isEmpty(strTmpValue))
				strTmpValue = strTmpValue.substring(1);
			rsResult = psmt.executeQuery();
			rt_dt = new DataTable("dt", rsResult);
			return rt_dt;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new biException(METHOD_NAME, ex);
		} finally {
			clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME + "&&&&&" + errMsg + "&&&&&", SelectSQL );
			close(rsResult, psmt, null);					
		}
	}

	/**
	 * 호출시 매개변수로 매칭되는 SELECT문은 입력 받습니다. }
	 *  Connection 은 입력 받지 않습니다.}
	 * 출력 : 결과셋 인스턴스 }
	 *  }
	 * ex) PreSelectSQLDS("SELECT * FROM EMP WHERE ENAME LIKE ? AND JOB = ?",a,b );
	 */
	public DataTable PreSelectSQLDS(String SelectSQL, String[] value, String[] type) throws biException {
		return PreSelectSQLDS(SelectSQL, value, type, "MetaDB");
	}

	/**
	 * Binds only "text" as a string. Every other type, including "varchar", is parsed as an int.
	 * objCon is left open.
	 */
	public int PreUpdateSQL(String query, String[] value, String[] type, Connection objCon) throws biException {
		PreparedStatement psmt = null;
	

		String METHOD_NAME = toString() + " : PreUpdateSQL" ;
		int intSuccess  = 0;
		String strTmpValue = "";
		Date dTTLStartTime = new Date();
		try {
			
			psmt = objCon.prepareStatement(query);
			for(int i=0;i<value.length;i++)
			{
				if(type[i].equals("text"))
					psmt.setString(i+1, value[i]);
				else
					psmt.setInt(i+1, Integer.parseInt(value[i]));
				strTmpValue+=","+ value[i];
			}
			if(!Text.isEmpty(strTmpValue))
				strTmpValue = strTmpValue.substring(1);

			intSuccess = psmt.executeUpdate();
			return intSuccess;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new biException(METHOD_NAME, ex);
		} finally {			
			clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME , query );
			close(null, psmt, null);
		}
	}

	/**
	 * 호출시 매개변수로 매칭되는 UPDATE문은 입력 받습니다. }
	 *   }
	 * 출력 : 성공 행 Count }
	 * ex) PreUpdateSQL("update employee set firstname=? where idemployee=?",a,b ,"MetaDB");
	 */
	public int PreUpdateSQL(String SelectSQL, String[] value, String[] type, String strGroupName) throws biException {

		Connection con = null;
		PreparedStatement psmt = null;

		String METHOD_NAME = toString() + " : PreUpdateSQL" ;
		
		int rt_cnt = 0;
		String strTmpValue = "";
		
		Date dTTLStartTime = new Date();

		try {
			con = getConnection(strGroupName);
			psmt = con.prepareStatement(SelectSQL);
			for(int i=0;i<value.length;i++)
			{
				if(type[i].equals("text"))
					psmt.setString(i+1, value[i]);
				else
					psmt.setInt(i+1, Integer.parseInt(value[i]));
				strTmpValue+=","+ value[i];
			}
			if (!Text.isEmpty(strTmpValue))
				strTmpValue = strTmpValue.substring(1);
			rt_cnt = psmt.executeUpdate();
			return rt_cnt;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new biException(METHOD_NAME, ex);
		} finally {			
			clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME , SelectSQL );
			close(null, psmt, con);					
		}
	}

	/**
	 * Defaults to "MetaDB".
	 */
	public int PreUpdateSQL(String SelectSQL, String[] value, String[] type) throws biException {
		return PreUpdateSQL(SelectSQL, value, type, "MetaDB");
	}
	
	/**
	 * Falls back to "undefined user" when the lookup throws. For example, getUser fails on a
	 * thread that has never stored a value.
	 */
	private String getCurrentUser() {
		
		clsThreadLocalConnection tlc = new clsThreadLocalConnection();
		String strUser ="";
		try {
			strUser = tlc.getUser();
		} catch (Exception e) {
			e.printStackTrace();
			strUser = "undefined user";
		}
		
		return strUser;
	}
}
