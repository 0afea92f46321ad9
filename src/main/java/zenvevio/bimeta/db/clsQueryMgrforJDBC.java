/*
 * Runs SQL through JDBC and returns the rows as DataSet or DataTable objects, or returns update
 * counts. Most operations come in three forms. One form takes no connection or group and uses the
 * connection bound to the current thread by clsThreadLocalConnection, or the "ProductionDB" group
 * when none is bound. The group-name form borrows a connection from ConnectionResource and closes
 * it, and the Connection form works on a connection the caller supplies. Each method that runs SQL
 * passes its start time, a label and the SQL text to clsTimeTraceLogMgr.regTTLog in a finally
 * block, and rethrows any failure as biException. Two loaders read the METASQL and METASESSION
 * tables from "MetaDB" into Properties.
 */
package zenvevio.bimeta.db;

import zenvevio.bimeta.access.ConnectionResource;
import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.log.clsTimeTraceLogMgr;
import zenvevio.bimeta.util.Text;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Properties;

public class clsQueryMgrforJDBC extends ConnectionResource implements clsQueryMgr {
	/**
	 * Embedded between "&&&&&" markers in the trace-log labels of the single-query select and
	 * update methods and of the two metadata loaders.
	 */
	private String errMsg = new String();
	
	String strDataBaseType, strDataProvider, strConnectionString, strUserID, strUserPassword;

	/**
	 * With no thread-bound connection the statements run on a fresh "ProductionDB" connection;
	 * otherwise they run on the connection bound to the current thread.
	 */
	public DataSet ExecSQLDS2(String InputSQL, String rtnDTName)
		throws biException {

		clsThreadLocalConnection tlc = new clsThreadLocalConnection();
		if(tlc.isNull()) {
			return ExecSQLDS2(InputSQL,rtnDTName,"ProductionDB");
		}
		else {
			return ExecSQLDS2(InputSQL,rtnDTName,tlc.getResource());
		}	
		
	}

	/**
	 * Borrows a connection for the named group, runs one query and returns it as a one-table
	 * DataSet whose table is named "dt"; any failure is printed and rethrown as biException.
	 */
	public DataSet ExecSQLDS(String InputSQL, String strGroupName)
		throws biException {
		String METHOD_NAME = this.toString() + " : ExecSQLDS";
		Connection con = null;
		PreparedStatement psmt = null;
		DataSet ds;
		ResultSet rsResult = null;

		// Taken before the connection is borrowed, so the traced time includes acquiring it.
		Date dTTLStartTime = new java.util.Date();

		try {

			con = super.getConnection(strGroupName);
			psmt = con.prepareStatement(InputSQL);

			rsResult = psmt.executeQuery();

			ds = new DataSet();
			ds.add(new DataTable("dt", rsResult));

		} catch (Exception ex) {
			ex.printStackTrace();
			throw new biException(METHOD_NAME, ex);
		} finally {
			// Runs in finally, so failed queries are traced too, with the raw SQL as the last
			// argument; the result set, statement and connection are then handed to close.
			clsTimeTraceLogMgr.regTTLog(
				dTTLStartTime,
				METHOD_NAME + "&&&&&" + errMsg + "&&&&&",
				InputSQL);
			close(rsResult, psmt, con);
		}

		return ds;
	}

	/**
	 * Same thread-local dispatch as ExecSQLDS2(String, String), using "ProductionDB" when no
	 * connection is bound to the thread.
	 */
	public DataSet ExecSQLDS(String InputSQL) throws biException {
		clsThreadLocalConnection tlc = new clsThreadLocalConnection();
		if(tlc.isNull()) {
			return ExecSQLDS(InputSQL,"ProductionDB");
		}
		else {
			return ExecSQLDS(InputSQL,tlc.getResource());
		}
	}

	/**
	 * Like the group form but on a caller-supplied connection; only the result set and statement
	 * are passed to close, and the connection slot gets null.
	 */
	public DataSet ExecSQLDS(String InputSQL, Connection objCon)
		throws biException {
		String METHOD_NAME = this.toString() + " : ExecSQLDS";
		PreparedStatement psmt = null;
		ResultSet rsResult = null;
		DataSet ds;

		Date dTTLStartTime = new java.util.Date();

		try {

			psmt = objCon.prepareStatement(InputSQL);
			rsResult = psmt.executeQuery();

			ds = new DataSet();
			ds.add(new DataTable("dt", rsResult));

		} catch (Exception ex) {
			ex.printStackTrace();
			throw new biException(METHOD_NAME, ex);
		} finally {
			clsTimeTraceLogMgr.regTTLog(
				dTTLStartTime,
				METHOD_NAME + "&&&&&" + errMsg + "&&&&&",
				InputSQL);
			close(rsResult, psmt, null);
		}

		return ds;
	}

	/**
	 * Runs several selects on one borrowed connection and returns one table per statement. For
	 * example, InputSQL "SELECT a FROM t;SELECT b FROM u" with rtnDTName "T1;T2" yields T1 at
	 * index 0 and T2 at index 1. rtnDTName needs at least as many names as there are statements; a
	 * shorter list makes the name lookup throw, which surfaces as biException.
	 */
	public DataSet ExecSQLDS2(String InputSQL, String rtnDTName, String strGroupName)
		throws biException {
		String METHOD_NAME = this.toString() + " : ExecSQLDS2";

		Connection con = null;
		PreparedStatement psmt = null;
		DataSet ds = null;
		ResultSet rsResult = null;
		Text text = new Text();

		Date dTTLStartTime = new java.util.Date();

		try {

			// statements and table names are both ';'-separated lists, matched by position
			String[] strParsedInputSQL = text.split(InputSQL, ';');
			String[] strParsedrtnDTName = text.split(rtnDTName, ';');

			con = super.getConnection(strGroupName);
			ds = new DataSet();

			for (int i = 0; i < strParsedInputSQL.length; i++) {
				psmt = con.prepareStatement(strParsedInputSQL[i]);
				rsResult = psmt.executeQuery();

				ds.add(i, new DataTable(strParsedrtnDTName[i], rsResult));

				// Closed inside the loop because psmt and rsResult are reassigned on the next
				// pass, so only the last pair is still referenced when finally runs.
				rsResult.close();
				psmt.close();

			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new biException(METHOD_NAME, ex);
		} finally {
			// Logs the whole ';'-joined input once, not once per statement.
			clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME, InputSQL);
			// The last result set and statement were already closed in the loop; in JDBC, closing
			// an already closed statement or result set has no effect.
			close(rsResult, psmt, con);
		}

		return ds;
	}

	/**
	 * Connection-bound variant of the multi-statement select, with the same positional pairing of
	 * statements and table names.
	 */
	public DataSet ExecSQLDS2(String InputSQL, String rtnDTName, Connection objCon)
		throws biException {
		String METHOD_NAME = this.toString() + " : ExecSQLDS2";
		
		PreparedStatement psmt = null;
		DataSet ds = null;
		ResultSet rsResult = null;

		  Date dTTLStartTime = new java.util.Date();

		try {
			
			String[] strParsedInputSQL = Text.split(InputSQL, ';');
			String[] strParsedrtnDTName = Text.split(rtnDTName, ';');
			
			ds = new DataSet();
			
			for (int i = 0; i < strParsedInputSQL.length; i++) {
				psmt = objCon.prepareStatement(strParsedInputSQL[i]);
				rsResult = psmt.executeQuery();
				ds.add(i, new DataTable(strParsedrtnDTName[i], rsResult));		
				// released before the next statement, as the caller's connection stays open
				rsResult.close();
				psmt.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new biException(METHOD_NAME, ex);
		} finally {
			clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME, InputSQL);
			close(rsResult, psmt, null);
		}

		return ds;
	}

	/**
	 * Executes one insert, update or delete on the caller's connection and returns the driver's
	 * affected-row count; the initial -1 is never returned, because every failure is rethrown.
	 */
	public int InputSQLDS(String InputSQL, Connection objCon)
		throws biException {
		String METHOD_NAME = this.toString() + " : InputSQLDS";
		int intResult = -1;
		PreparedStatement psmt = null;

		Date dTTLStartTime = new java.util.Date();

		try {
			psmt = objCon.prepareStatement(InputSQL);
			intResult = psmt.executeUpdate();

		} catch (Exception ex) {
			ex.printStackTrace();
			throw new biException(METHOD_NAME, ex);
		} finally {
			clsTimeTraceLogMgr.regTTLog(
				dTTLStartTime,
				METHOD_NAME + "&&&&&" + errMsg + "&&&&&",
				InputSQL);

			close(null, psmt, null);
		}
		return intResult;
	}

	/**
	 * Same as the Connection form but on a connection borrowed for the group and closed in
	 * finally; no result set exists, so that slot of close is null.
	 */
	public int InputSQLDS(String InputSQL, String strGroupName)
		throws biException {
		String METHOD_NAME = this.toString() + " : InputSQLDS";

		int rsResult = -1;
		Connection con = null;
		PreparedStatement psmt = null;

		 Date dTTLStartTime = new java.util.Date();

		try {

			con = super.getConnection(strGroupName);
			psmt = con.prepareStatement(InputSQL);
			rsResult = psmt.executeUpdate();

		} catch (Exception ex) {
			ex.printStackTrace();
			throw new biException(METHOD_NAME, ex);
		} finally {
			clsTimeTraceLogMgr.regTTLog(
				dTTLStartTime,
				METHOD_NAME + "&&&&&" + errMsg + "&&&&&",
				InputSQL);

			close(null, psmt, con);
		}
		return rsResult;
	}

	/**
	 * Dispatches like the other no-argument forms: "ProductionDB" when no connection is bound to
	 * the thread, otherwise the thread's connection.
	 */
	public int InputSQLDS(String InputSQL) throws biException {
		
		clsThreadLocalConnection tlc = new clsThreadLocalConnection();
		if(tlc.isNull()) {
			return InputSQLDS(InputSQL,"ProductionDB");
		}
		else {
			return InputSQLDS(InputSQL,tlc.getResource());
		}	
	}

	/**
	 * Loads the METASQL table from the "MetaDB" group into Properties that map SQLID to SQLSTATE.
	 * A repeated SQLID keeps the value of the row read last, and a null in either column makes
	 * setProperty throw, which becomes a biException.
	 */
	public java.util.Properties setMetaSql() throws biException {
		Connection con = null;
		PreparedStatement psmt = null;
		ResultSet rs = null;

		Date dTTLStartTime = new java.util.Date();

		
		java.util.Properties metasql = new java.util.Properties();
		String METHOD_NAME = this.toString() + " : ExecSQLDS";

		try {

			con = super.getConnection("MetaDB");

			psmt = con.prepareStatement(" SELECT * FROM METASQL ");

			rs = psmt.executeQuery();
			while (rs.next()) {
				metasql.setProperty(
					rs.getString("SQLID"),
					rs.getString("SQLSTATE"));
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw new biException(METHOD_NAME, e);
		} finally {
			clsTimeTraceLogMgr.regTTLog(
				dTTLStartTime,
				"setMetaSql&&&&&" + errMsg + "&&&&&",
				" SELECT * FROM METASQL ");
			
			close(rs, psmt, con);
		}

		return metasql;
	}

	/**
	 * Loads METASESSION from "MetaDB". Each session with a non-null FIELDNAME maps to that field,
	 * and every SESSIONID, with or without a field, is also collected into a '|'-joined list under
	 * the key SESSIONIDARRAY.
	 */
	public Properties setMetaSession() throws biException {

		Connection con = null;
		PreparedStatement psmt = null;
		ResultSet rs = null;

		Date dTTLStartTime = new java.util.Date();

		java.util.Properties metasession = new java.util.Properties();
		StringBuffer SessionIDArray = new StringBuffer();
		String METHOD_NAME = this.toString() + " : ExecSQLDS";

		try {

			con = super.getConnection("MetaDB");

			psmt = con.prepareStatement("SELECT SESSIONID,FIELDNAME FROM METASESSION");

			rs = psmt.executeQuery();
			while (rs.next()) {
				if (rs.getString("FIELDNAME") != null)
					metasession.setProperty(
						rs.getString("SESSIONID"),
						rs.getString("FIELDNAME"));
				// Each id gets a leading '|', so rows S1 and S2 build "|S1|S2"; substring(1) below
				// strips the first bar to give "S1|S2".
				SessionIDArray.append("|" + rs.getString("SESSIONID"));
			}

			// An empty table leaves the buffer empty, so SESSIONIDARRAY is not set.
			if (SessionIDArray.length() > 1)
				metasession.setProperty(
					"SESSIONIDARRAY",
					SessionIDArray.toString().substring(1));

		} catch (Exception e) {
			e.printStackTrace();
			throw new biException(METHOD_NAME, e);
		} finally {
			clsTimeTraceLogMgr.regTTLog(
				dTTLStartTime,
				"setMetaSession&&&&&" + errMsg + "&&&&&",
				" SELECT * FROM METASESSION ");

			close(rs, psmt, con);
		}

		return metasession;
	}

	/**
	 * Runs a parameterised select on a borrowed connection. value[i] binds to placeholder i+1
	 * according to type[i]: "text" as a string, "varchar" as a string wrapped in '%', and anything
	 * else as an int parsed from value[i]. type must be at least as long as value, and a
	 * non-numeric int value throws, surfacing as biException.
	 */
	public DataTable PreSelectSQLDS(
		String SelectSQL,
		String[] value,
		String[] type,
		String strGroupName)
		throws biException {

		Connection con = null;
		//free시에 finally에서 닫는 것이므로 일단 무시
		PreparedStatement psmt = null;
		ResultSet rsResult = null;

		String METHOD_NAME = this.toString() + " : PreExcuteSQLDS";

		DataTable rt_dt = null;
		String strTmpValue = "";

		Date dTTLStartTime = new java.util.Date();

		try {

			con = super.getConnection(strGroupName);
			psmt = con.prepareStatement(SelectSQL);

			for (int i = 0; i < value.length; i++) {
				if (type[i].equals("text")) {
					psmt.setString(i + 1, value[i]);
				} else if (type[i].equals("varchar")) {
					// wrapped for a LIKE match
					psmt.setObject(i + 1, "%" + value[i] + "%", java.sql.Types.VARCHAR);
				} else {
					psmt.setInt(i + 1, Integer.parseInt(value[i]));
				}
				// Builds a comma list of the raw values only for the trace log: values {"A","7"}
				// give ",A,7", which is trimmed below to "A,7". The '%' wrapping does not appear
				// in the log.
				strTmpValue = strTmpValue + "," + value[i];
			}

			if (!Text.isEmpty(strTmpValue))
				strTmpValue = strTmpValue.substring(1);
			rsResult = psmt.executeQuery();
			// The table is built while the result set is still open; finally closes the result set
			// only after this return value is computed.
			rt_dt = new DataTable("dt", rsResult);

			return rt_dt;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new biException(METHOD_NAME, ex);
		} finally {
			// Logged as the SQL followed by ";[value]" and the bound values.
			clsTimeTraceLogMgr.regTTLog(
				dTTLStartTime,
				METHOD_NAME + "&&&&&" + errMsg + "&&&&&",
				SelectSQL + ";[value]" + strTmpValue);

			close(rsResult, psmt, con);
		}
	}

	/**
	 * Same binding rules as the group form, on the caller's connection, which is passed to close
	 * as null.
	 */
	public DataTable PreSelectSQLDS(
		String SelectSQL,
		String[] value,
		String[] type,
		Connection objCon)
		throws biException {

		PreparedStatement psmt = null;
		ResultSet rsResult = null;

		
		String METHOD_NAME = this.toString() + " : PreExcuteSQLDS";
		DataTable rt_dt = null;
		
		String strTmpValue = "";

		Date dTTLStartTime = new java.util.Date();

		try {
			
			psmt = objCon.prepareStatement(SelectSQL);

			for (int i = 0; i < value.length; i++) {
				if (type[i].equals("text")) {
					psmt.setString(i + 1, value[i]);
				} else if (type[i].equals("varchar")) {
					psmt.setObject(i + 1, "%" + value[i] + "%", java.sql.Types.VARCHAR);
				} else {
					psmt.setInt(i + 1, Integer.parseInt(value[i]));
				}
				strTmpValue = strTmpValue + "," + value[i];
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
			clsTimeTraceLogMgr.regTTLog(
				dTTLStartTime,
				METHOD_NAME + "&&&&&" + errMsg + "&&&&&",
				SelectSQL + ";[value]" + strTmpValue);
			close(rsResult, psmt, null);
		}
	}

	/**
	 * Dispatches to the group or Connection form of PreSelectSQLDS depending on whether a
	 * connection is bound to the thread.
	 */
	public DataTable PreSelectSQLDS(
		String SelectSQL,
		String[] value,
		String[] type)
		throws biException {
		
		clsThreadLocalConnection tlc = new clsThreadLocalConnection();
		if(tlc.isNull()) {
			return PreSelectSQLDS(SelectSQL,value,type,"ProductionDB");
		}
		else {
			return PreSelectSQLDS(SelectSQL,value,type,tlc.getResource());
		}
	}

	/**
	 * Dispatches to the group or Connection form of PreUpdateSQL in the same way.
	 */
	public int PreUpdateSQL(String SelectSQL, String[] value, String[] type)
		throws biException {
		
		clsThreadLocalConnection tlc = new clsThreadLocalConnection();
		if(tlc.isNull()) {
			return PreUpdateSQL(SelectSQL,value,type,"ProductionDB");
		}
		else {
			return PreUpdateSQL(SelectSQL,value,type,tlc.getResource());
		}
		
	}

	/**
	 * Parameterised insert, update or delete on the caller's connection, returning the
	 * affected-row count. Unlike PreSelectSQLDS, only "text" binds as a string; every other type,
	 * "varchar" included, is parsed as an int.
	 */
	public int PreUpdateSQL(
		String SelectSQL,
		String[] value,
		String[] type,
		Connection objCon)
		throws biException {

		PreparedStatement psmt = null;

		int intSuccess = 0;
		String METHOD_NAME = this.toString() + " : PreUpdateSQL";
		String strTmpValue = "";

		Date dTTLStartTime = new java.util.Date();

		try {

			psmt = objCon.prepareStatement(SelectSQL);

			for (int i = 0; i < value.length; i++) {
				if (type[i].equals("text")) {
					psmt.setString(i + 1, value[i]);
				} else {
					psmt.setInt(i + 1, Integer.parseInt(value[i]));
				}
				strTmpValue = strTmpValue + "," + value[i];
			}
			if (!Text.isEmpty(strTmpValue))
				strTmpValue = strTmpValue.substring(1);

			intSuccess = psmt.executeUpdate();

			return intSuccess;

		} catch (Exception ex) {
			ex.printStackTrace();
			throw new biException(METHOD_NAME, ex);
		} finally {
			clsTimeTraceLogMgr.regTTLog(
				dTTLStartTime,
				METHOD_NAME,
				SelectSQL + ";[value]" + strTmpValue);
			close(null, psmt, null);
		}
	}

	/**
	 * Group-connection version of PreUpdateSQL with the same two-way binding; it returns the
	 * affected-row count after the statement and connection have been handed to close.
	 */
	public int PreUpdateSQL(
		String SelectSQL,
		String[] value,
		String[] type,
		String strGroupName)
		throws biException {
		Connection con = null;
		PreparedStatement psmt = null;
		int rt_cnt = 0;
		String METHOD_NAME = this.toString() + " : PreUpdateSQL";
		String strTmpValue = "";

		Date dTTLStartTime = new java.util.Date();

		try {
			con = super.getConnection(strGroupName);
			psmt = con.prepareStatement(SelectSQL);

			for (int i = 0; i < value.length; i++) {
				if (type[i].equals("text")) {
					psmt.setString(i + 1, value[i]);
				} else {
					psmt.setInt(i + 1, Integer.parseInt(value[i]));
				}
				strTmpValue = strTmpValue + "," + value[i];
			}
			if (!Text.isEmpty(strTmpValue))
				strTmpValue = strTmpValue.substring(1);

			rt_cnt = psmt.executeUpdate();

		} catch (Exception ex) {
			ex.printStackTrace();
			throw new biException(METHOD_NAME, ex);
		} finally {
			clsTimeTraceLogMgr.regTTLog(
				dTTLStartTime,
				METHOD_NAME,
				SelectSQL + ";[value]" + strTmpValue);

			close(null, psmt, con);
		}
		return rt_cnt;
	}

	/**
	 * Returns the thread's user name from clsThreadLocalConnection, or "undefined user" if getUser
	 * throws.
	 */
	private String getCurrentUser() {
		
		clsThreadLocalConnection tlc = new clsThreadLocalConnection();
		String strUser = "";
		
		try {
			strUser = tlc.getUser();
		}
		catch(Exception e) {
			e.printStackTrace();
			strUser = "undefined user";
		}

		
		return strUser;
	}
	/**
	 * Returns a connection with auto-commit off, so whoever calls it must commit or roll back. The
	 * query methods above call super.getConnection directly, so they do not go through this
	 * override.
	 */
	public Connection getConnection(String dataSourceName)throws SQLException{
		Connection conn = super.getConnection(dataSourceName);
		conn.setAutoCommit(false);
		
		return conn;
	}

}
