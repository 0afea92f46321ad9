/*
 * Authenticates users against the LOGIN table and reads program menu metadata, building per-user
 * authority code lists. checkAuthentication fetches the login row, passes it to isValid to decide
 * whether an earlier session blocks this login, then gathers part, title, duty and combined
 * authority codes into a BiSession and records the login. Each public method except getSessionID
 * opens its own connection into the shared conn field, turns autocommit off, commits or rolls
 * back, and closes it in finally. codeQuery reads that field, so it works only while a method's
 * connection is open.
 */
package zenvevio.bimeta.authority;

import zenvevio.bimeta.access.ConnectionResource;
import zenvevio.bimeta.db.DataSet;
import zenvevio.bimeta.db.clsQueryMgr;
import zenvevio.bimeta.db.clsQueryMgrforJDBC;
import zenvevio.bimeta.db.clsThreadLocalConnection;
import zenvevio.bimeta.encrypt.Encrypt;
import zenvevio.bimeta.env.clsSharedPropertyMgr;
import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.log.clsTimeTraceLogMgr;
import zenvevio.bimeta.param.BiAuthentication;
import zenvevio.bimeta.param.BiSession;
import zenvevio.bimeta.util.DateTime;
import zenvevio.bimeta.util.Html;
import zenvevio.bimeta.util.Text;
import zenvevio.bimeta.variable.MetaType;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AuthorityMgr extends ConnectionResource
{
	/**
	 * Holds the connection of whichever method last opened one; codeQuery runs its queries on it.
	 */
	private Connection conn;
	private clsQueryMgr objQueryMgr = new clsQueryMgrforJDBC();

	// Escapes single quotes for use inside an SQL string literal
	private static String quote(String strValue)
	{
		// Doubling each quote keeps a value inside its literal, e.g. O'Brien becomes O''Brien;
		// null is returned unchanged.
		return strValue == null ? null : strValue.replace("'", "''");
	}

	// Runs a query on this connection with values bound as typed, then empties both lists for the next query
	private DataSet codeQuery(String sql, List<String> values, List<String> types) throws biException
	{
		DataSet ds = new DataSet();
		// The lists are filled by Text.codeListCondition calls made while building the SQL.
		// Clearing them afterwards matters because the same lists are reused for the next query;
		// stale values would otherwise be bound to placeholders that no longer exist.
		ds.add(objQueryMgr.PreSelectSQLDS(sql, values.toArray(new String[0]), types.toArray(new String[0]), conn));
		values.clear();
		types.clear();
		return ds;
	}

	/**
	 * Builds several SELECTs joined by ';' and a matching ';'-joined list of names, then runs them
	 * in one ExecSQLDS2 call. Statements and names are appended in step, so adding one without the
	 * other shifts every later pairing. An empty program ID yields MAIN0;MAIN1;DATA;AUTH, and a
	 * non-empty one adds SUB0;SUB1 after MAIN1. A null program ID throws at the equals check, and
	 * the catch wraps it as biException.
	 */
	public DataSet getProgramAuthority(String strProgramID, String strProgramID_Sub) throws biException
	{
		String	METHOD_NAME = toString() + " : getProgramAuthority";

		int					intSuccess = 0;
		StringBuffer		strSQLStat = new StringBuffer();
		StringBuffer		strDTName = new StringBuffer();
		DataSet				ds = new DataSet();

		Date	dTTLStartTime = new Date();

		try
		{
			conn = getConnection("MetaDB");
			// Autocommit is off even though only SELECTs run, so the commit below closes the
			// transaction before the connection is released.
			conn.setAutoCommit(false);

			strSQLStat.append("SELECT MProID, MProName, MProID_Ref ");
			strSQLStat.append(" FROM METAPROID ");
			strSQLStat.append(" WHERE MProType='M' ");
			strSQLStat.append("   AND MStatus = 'A' ");
			strSQLStat.append("   AND MDepth = '0'");
			// TO_NUMBER makes ranks sort numerically, so '10' follows '9' rather than '1'.
			strSQLStat.append(" ORDER BY TO_NUMBER(MRank)");
			strDTName.append("MAIN0");

			strSQLStat.append(";SELECT MProID, MProName, MProID_Ref ");
			strSQLStat.append(" FROM METAPROID ");
			strSQLStat.append(" WHERE MProType='M' ");
			strSQLStat.append("   AND MStatus = 'A' ");
			strSQLStat.append("   AND MDepth = '1'");
			strSQLStat.append(" ORDER BY MProID_Ref, TO_NUMBER(MRank)");
			strDTName.append(";MAIN1");

			if (!strProgramID.equals(""))
			{
				strSQLStat.append(";SELECT MProID, MProName, MProID_Ref ");
				strSQLStat.append(" FROM METAPROID ");
				strSQLStat.append(" WHERE MProType='S' ");
				strSQLStat.append("   AND MStatus = 'A' ");
				strSQLStat.append("   AND MDepth = '0'");
				strSQLStat.append("   AND MProID_Main = '" + quote(strProgramID) + "'");
				strSQLStat.append(" ORDER BY TO_NUMBER(MRank)");
				strDTName.append(";SUB0");

				strSQLStat.append(";SELECT MProID, MProName, MProID_Ref ");
				strSQLStat.append(" FROM METAPROID ");
				strSQLStat.append(" WHERE MProType='S' ");
				strSQLStat.append("   AND MStatus = 'A' ");
				strSQLStat.append("   AND MDepth = '1'");
				strSQLStat.append("   AND MProID_Main = '" + quote(strProgramID) + "'");
				strSQLStat.append(" ORDER BY MProID_Ref, TO_NUMBER(MRank)");
				strDTName.append(";SUB1");
			}

			strSQLStat.append(";SELECT MCODE, MDESC ");
			strSQLStat.append(" FROM METAETCCODE ");
			strSQLStat.append(" WHERE MStatus = 'A' ");
			strSQLStat.append("     AND MEtcCodeName = 'MetaAuthData' ");
			strSQLStat.append(" ORDER BY MRank");
			strDTName.append(";DATA");

			/* 프로그램에 대한 정보 가져오기 */
			strSQLStat.append(";SELECT ");
			strSQLStat.append("	   b.MPROID AS PROID, b.MPRONAME, b.MPRODESC, b.MProType, c.MDesc ");
			strSQLStat.append(" FROM ");
			strSQLStat.append("	 METAPROID b,");
			strSQLStat.append("	 (SELECT MCode, MDesc FROM MetaEtcCode WHERE MEtcCodeName = 'ProgramType') c");
			strSQLStat.append(" WHERE b.MStatus = 'A'  ");
			// The Oracle (+) outer join keeps programs that have no ProgramType code; their MDesc
			// comes back null.
			strSQLStat.append("  AND b.MPROTYPE  = c.MCode (+)");

			// Chooses the AUTH rows: an empty ID gives top-level main programs, "HELP" gives type
			// H programs, and any other ID gives programs referencing it, or the exact main/sub
			// pair when a sub ID is supplied.
			if ("".equals(strProgramID))
			{
				strSQLStat.append("  AND b.MProType = 'M' AND b.MDepth= '0' ");
				strSQLStat.append("  AND b.MDepth= '0' ");
			}
			else if("HELP".equals(strProgramID))
			{
				strSQLStat.append(" AND b.MProType = 'H' ");
			}
			else
			{
				if("".equals(strProgramID_Sub))
				{
					strSQLStat.append(" AND b.MProID_Ref = '" + quote(strProgramID)+"'");
				}
				else
				{
					strSQLStat.append(" AND b.MProID_Main = '" + quote(strProgramID)+"'");
					strSQLStat.append(" AND b.MProID_Sub = '" + quote(strProgramID_Sub)+"'");
				}
			}

			strSQLStat.append(" ORDER BY TO_NUMBER(b.MRank)  ");
			strDTName.append(";AUTH");

			ds = objQueryMgr.ExecSQLDS2(strSQLStat.toString(), strDTName.toString(), conn);
			conn.commit();
		}
		catch(Exception ex)
		{
			try
			{
				// If the rollback itself fails, its SQLException is the one thrown and the
				// original error is not.
				conn.rollback();
			}
			catch(SQLException se)
			{
				throw new biException(METHOD_NAME, se);
			}
			throw new biException(METHOD_NAME, ex);
		}
		finally
		{
			// Time trace log
			clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);

			close(null, null, conn);
		}
		return ds;
	}

	/**
	 * Returns the BiAuthentication from isValid. Only when it is valid does the method fill a
	 * BiSession with the user's codes, update the login row, write an access log row, and attach
	 * the session. An invalid login still commits, but nothing has been written by then.
	 */
	public BiAuthentication checkAuthentication(String strLoginID, String strPassword, String strIPAddr, String strSessionID) throws biException
	{
		String	METHOD_NAME = toString() + " : checkAuthentication";

		int					iCnt = 0;
		StringBuffer		strSQLStat = new StringBuffer();
		String				strAuthPart = "";
		String				strAuthTitle = "";
		String				strDuty = "";
		String				strAuthUnion = "";
		List<String>		values = new ArrayList<String>(), types = new ArrayList<String>();
		DataSet				ds = new DataSet();
		BiSession			bises = null;
		BiAuthentication	biAuth = null;

		clsThreadLocalConnection objTLConn = new clsThreadLocalConnection();
		clsSharedPropertyMgr    objSPM = new clsSharedPropertyMgr();

		Date	dTTLStartTime = new Date();

		try
		{
			conn = getConnection("ProductionDB");
			conn.setAutoCommit(false);

			//LOGIN_LOGINCHK
			strSQLStat.append("SELECT ");
			strSQLStat.append("\tLOGIN_ID, LOGIN_NAME, LOGIN_PART, LOGIN_TITLE, LOGIN_POSITION, ");
			strSQLStat.append("\tLOGIN_RECENTDATE, LOGIN_RECENTIP, LOGIN_RECENTSESSIONID ");
			strSQLStat.append("FROM LOGIN ");
			strSQLStat.append("WHERE LOGIN_COMMONLOGIN = '1' ");
			strSQLStat.append("  AND STATUS = 'A' ");
			strSQLStat.append("  AND INCUMBENT = '1' ");
			strSQLStat.append("  AND LOGIN_ID = '" + quote(strLoginID) + "' ");
			// The password is DES-encoded through Encrypt and compared with the stored column, so
			// stored passwords must use that same encoding.
			strSQLStat.append("  AND LOGIN_PASSWORD = '" + quote(Encrypt.encode(strPassword, MetaType.mEncryptTpye.DES)) + "'");
			ds = objQueryMgr.ExecSQLDS(strSQLStat.toString(), conn);

			// The clear time is used as minutes in isValid. A non-integer property value makes
			// parseInt throw, and the catch wraps that as biException.
			biAuth = isValid(ds, strIPAddr, Integer.parseInt(objSPM.getSharedProperty("ASP.NETConfig", "SessionClearTime")));
			if(biAuth.getIsValid())
			{
				bises = new BiSession();
				// Only the first row of the login query is used for the session attributes.
				bises.setAttribute("$[LOGINID]",ds.get(0).getData(0, "LOGIN_ID"));
				bises.setAttribute("$[LOGINNAME]",ds.get(0).getData(0, "LOGIN_NAME"));
				bises.setAttribute("$[LOGINPART]",ds.get(0).getData(0, "LOGIN_PART"));
				bises.setAttribute("$[LOGINTITLE]",ds.get(0).getData(0, "LOGIN_TITLE"));
				bises.setAttribute("$[LOGINPOSITION]",ds.get(0).getData(0, "LOGIN_POSITION"));

				//LOGIN_GETAUTHPART
				strSQLStat.delete(0, strSQLStat.length());
				strSQLStat.append("SELECT AUTHPARTMAPCODE ");
				strSQLStat.append(" FROM METAAUTHPARTMAP");
				strSQLStat.append(" WHERE " + Text.codeListCondition("PARTCODE", bises.getSessionCode("$[LOGINPART]", 1), values, types));
				ds = codeQuery(strSQLStat.toString(), values, types);
				// Joins the codes with a leading comma and then strips it, so rows A and B give
				// "A,B" and no rows gives "".
				for(iCnt = 0; iCnt < ds.get(0).getRowCount(); iCnt++){
					strAuthPart = strAuthPart + "," + ds.get(0).getData(iCnt, "AUTHPARTMAPCODE");
				}
				if(!strAuthPart.equals("")){strAuthPart = strAuthPart.substring(1);}

				//LOGIN_GETAUTHTITLE
				strSQLStat.delete(0, strSQLStat.length());
				strSQLStat.append("SELECT AUTHTITLEMAPCODE ");
				strSQLStat.append(" FROM METAAUTHTITLEMAP");
				strSQLStat.append(" WHERE " + Text.codeListCondition("TITLECODE", bises.getSessionCode("$[LOGINTITLE]", 1), values, types));
				// The position condition is ORed in only when the user has a position code, so an
				// empty position never adds an empty code list.
				if(!(bises.getSessionCode("$[LOGINPOSITION]", 1)).equals("")){
					strSQLStat.append("       OR " + Text.codeListCondition("POSITIONCODE", bises.getSessionCode("$[LOGINPOSITION]", 1), values, types));
				}
				ds = codeQuery(strSQLStat.toString(), values, types);
				for(iCnt = 0; iCnt < ds.get(0).getRowCount(); iCnt++){
					strAuthTitle = strAuthTitle + "," + ds.get(0).getData(iCnt, "AUTHTITLEMAPCODE");
				}
				if(!strAuthTitle.equals("")){strAuthTitle = strAuthTitle.substring(1);}

				//LOGIN_GETDUTY
				strSQLStat.delete(0, strSQLStat.length());
				strSQLStat.append("SELECT BUSINESSCODE ");
				strSQLStat.append(" FROM LOGINDUTY");
				strSQLStat.append(" WHERE LOGIN_ID = '" + quote(strLoginID) + "'");
				ds = objQueryMgr.ExecSQLDS(strSQLStat.toString(), conn);
				for(iCnt = 0; iCnt < ds.get(0).getRowCount(); iCnt++){
					strDuty = strDuty + "," + ds.get(0).getData(iCnt, "BUSINESSCODE");
				}
				if(!strDuty.equals("")){strDuty = strDuty.substring(1);}

				//LOGIN_GETAUTHUNION
				strSQLStat.delete(0, strSQLStat.length());
				// The part condition is always present; title, position, duty and user ID are each
				// ORed in only when non-empty. strDuty comes from the previous query, so that
				// query must run first.
				strSQLStat.append("SELECT AUTHMAPCODE ");
				strSQLStat.append(" FROM METAAUTHMAP");
				strSQLStat.append(" WHERE " + Text.codeListCondition("PARTCODE", bises.getSessionCode("$[LOGINPART]", 1), values, types));
				if(!(bises.getSessionCode("$[LOGINTITLE]", 1)).equals("")){
					strSQLStat.append("       OR " + Text.codeListCondition("TITLECODE", bises.getSessionCode("$[LOGINTITLE]", 1), values, types));
				}
				if(!(bises.getSessionCode("$[LOGINPOSITION]", 1)).equals("")){
					strSQLStat.append("       OR " + Text.codeListCondition("POSITIONCODE", bises.getSessionCode("$[LOGINPOSITION]", 1), values, types));
				}
				if(!strDuty.equals("")){
					strSQLStat.append("       OR " + Text.codeListCondition("BUSINESSCODE", strDuty, values, types));
				}
				if(!(bises.getSessionCode("$[LOGINID]", 1)).equals("")){
					strSQLStat.append("       OR " + Text.codeListCondition("USER_ID", bises.getSessionCode("$[LOGINID]", 1), values, types));
				}
				ds = codeQuery(strSQLStat.toString(), values, types);
				for(iCnt = 0; iCnt < ds.get(0).getRowCount(); iCnt++){
					strAuthUnion = strAuthUnion + "," + ds.get(0).getData(iCnt, "AUTHMAPCODE");
				}
				if(!strAuthUnion.equals("")){strAuthUnion = strAuthUnion.substring(1);}

				bises.setAttribute("$[LOGINAUTHPART]", strAuthPart);
				bises.setAttribute("$[LOGINAUTHTITLE]", strAuthTitle);
				bises.setAttribute("$[LOGINDUTY]", strDuty);
				bises.setAttribute("$[LOGINAUTHUNION]", strAuthUnion);

				// Record the latest login date, IP and session
				strSQLStat.delete(0, strSQLStat.length());
				// Stores the date, IP and session that isValid checks on the next login. NVL
				// counts a null LOGIN_CNT as 0, so a first login sets it to 1.
				strSQLStat.append("UPDATE LOGIN SET ");
				strSQLStat.append("   LOGIN_RECENTDATE = sysdate, ");
				strSQLStat.append("   LOGIN_RECENTIP = '" + quote(strIPAddr) + "',");
				strSQLStat.append("   LOGIN_RECENTSESSIONID = '" + quote(strSessionID) + "',");
				strSQLStat.append("   LOGIN_CNT = NVL(LOGIN_CNT,0) + 1 ");
				strSQLStat.append(" WHERE LOGIN_ID = '" + quote(strLoginID) + "' ");
				objQueryMgr.InputSQLDS(strSQLStat.toString(), conn);

				// Access log
				strSQLStat.delete(0, strSQLStat.length());
				// Each successful login adds one access row, numbered from the
				// SEQ_METALOGACCESS_SEQNUM sequence.
				strSQLStat.append("INSERT INTO METALOGACCESS ");
				strSQLStat.append("  (SEQNUM, LOGIN_ID, ACCESSDATE, IPADDR) ");
				strSQLStat.append("  VALUES (  ");
				strSQLStat.append("   	SEQ_METALOGACCESS_SEQNUM.NEXTVAL,  ");
				strSQLStat.append("   	'" + quote(strLoginID) + "',  ");
				strSQLStat.append("   	SYSDATE,  ");
				strSQLStat.append("   	'" + quote(strIPAddr) + "'");
				strSQLStat.append("  )");
				objQueryMgr.InputSQLDS(strSQLStat.toString(), conn);

				// Shared UI settings
				String skin = objSPM.getSharedProperty("ASP.NETConfig", "Skin");
				String menu_skin = objSPM.getSharedProperty("ASP.NETConfig", "Menu").toUpperCase();
				bises.setAttribute("TITLEBARTEXT", objSPM.getSharedProperty("ASP.NETConfig", "TitleBarText"));
				bises.setAttribute("SKIN", skin);
				bises.setAttribute("WEBROOT", objSPM.getSharedProperty("ASP.NETConfig", "WebRoot"));
				// The menu value is compared upper-cased, so "default" in any case reuses the
				// skin; any other value is stored lower-cased, e.g. "Blue" becomes "blue".
				if(menu_skin.equals("DEFAULT"))
				{
					bises.setAttribute("MENU", skin);
				}
				else
				{
					bises.setAttribute("MENU", menu_skin.toLowerCase());
				}

				biAuth.setBiSession(bises);
			}

			conn.commit();
		}
		catch(Exception ex)
		{
			try
			{
				conn.rollback();
			}
			catch(SQLException se)
			{
				throw new biException(METHOD_NAME, se);
			}

			throw new biException(METHOD_NAME, ex);
		}
		finally
		{
			// Time trace log
			clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
			close(null, null, conn);
		}
		return biAuth;
	}

	/**
	 * Decides whether a login row may start a session. With no rows the result is invalid with
	 * MSG_AUTH_NOUSER. Otherwise, when the clear time is positive and a recent session ID is
	 * recorded, a different IP is rejected with MSG_AUTH_USED until the clear time has passed
	 * since the last login date. Every other path leaves the validity flag unset here, so the
	 * result keeps BiAuthentication's default and at most gets an MSG_AUTH_IRRGR_CLOSED message.
	 */
	private BiAuthentication isValid(DataSet ds, String strIPAddr, int iSessionClearTime)
	{
		String				strDate = ds.get(0).getData(0, "LOGIN_RECENTDATE");
		String				strIP = ds.get(0).getData(0, "LOGIN_RECENTIP");
		String				strSession = ds.get(0).getData(0, "LOGIN_RECENTSESSIONID");
		BiAuthentication	biAuth = new BiAuthentication();

		// The recorded date and IP are copied into the result before the row count is checked.
		biAuth.setCurrentDate(strDate);
		biAuth.setCurrentIP(strIP);

		if(ds.get(0).getRowCount() <= 0)
		{
			biAuth.setIsValid(false);
			biAuth.setMessage(Html.getDicMessage("MSG_AUTH_NOUSER", "사용자 정보가 정확하지 않습니다."));
		}
		else
		{
			// A clear time of zero or less turns off the concurrent-session check.
			if(iSessionClearTime > 0)
			{
				Date		dRecent = null;
				Date		dCurrent = new Date();

				// An empty recorded session ID skips the conflict checks entirely.
				if(!strSession.equals(""))
				{
					if(!strIP.equals(strIPAddr))
					{
						try
						{
							// Expects yyyy-MM-dd HH:mm:ss; a parse failure is ignored and leaves
							// dRecent null.
							dRecent = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(strDate);
						}
						catch(Exception e){}

						// Example: a last login at 10:00 with a clear time of 30 is blocked from
						// another IP at 10:20, because 10:20 is before 10:30. At 10:31 it is
						// allowed with the closed-session message.
						if(dCurrent.before(DateTime.getAddDate(dRecent, Calendar.MINUTE, iSessionClearTime)))
						{
							biAuth.setIsValid(false);
							biAuth.setMessage(Html.getDicMessage("MSG_AUTH_USED", "다른 컴퓨터에서 동일한 사용자로 이미 사용중입니다."));
						}
						else
						{
							biAuth.setMessage(Html.getDicMessage("MSG_AUTH_IRRGR_CLOSED", "다른 컴퓨터에서 비정상적인 종료가 되어, 이전 접속을 종료하고 다시 접속을 합니다."));
						}
					}
					else
					{
						// The same IP with a recorded session is treated as a reconnect after an
						// abnormal close and is not rejected.
						biAuth.setMessage(Html.getDicMessage("MSG_AUTH_IRRGR_CLOSED", "이전 접속에서 비정상적인 종료가 되어, 이전 접속을 종료하고 다시 접속을 합니다."));
					}
				}
			}
		}
		return biAuth;
	}

	/**
	 * Clears LOGIN_RECENTSESSIONID, the value isValid inspects on the next login to detect a
	 * session still in use.
	 */
	public void setLogout(String strLoginID) throws biException
	{
		String				METHOD_NAME = toString() + " : setLogout";

		StringBuffer		strSQLStat = new StringBuffer();

		Date	dTTLStartTime = new Date();

		try
		{
			conn = getConnection("ProductionDB");
			conn.setAutoCommit(false);

			//LOGIN_SETRECENTSESSIONID
			strSQLStat.delete(0, strSQLStat.length());
			strSQLStat.append("UPDATE LOGIN SET ");
			strSQLStat.append("   LOGIN_RECENTSESSIONID = NULL ");
			strSQLStat.append(" WHERE LOGIN_ID = '" + quote(strLoginID) + "' ");

			objQueryMgr.InputSQLDS(strSQLStat.toString(), conn);

			conn.commit();
		}
		catch(Exception ex)
		{
			try
			{
				conn.rollback();
			}
			catch(SQLException se)
			{
				throw new biException(METHOD_NAME, se);
			}
			throw new biException(METHOD_NAME, ex);
		}
		finally
		{
			// Time trace log
			clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
			close(null, null, conn);
		}
	}

	/**
	 * Runs without the conn field, handing the database name to the query manager, and returns
	 * column 0 of the first row. Nothing is committed or rolled back here.
	 */
	public String getSessionID(String strLoginID) throws biException
	{
		String				METHOD_NAME = toString() + " : getSessionID";

		String				strSessionID = "";
		StringBuffer		strSQLStat = new StringBuffer();

		Date	dTTLStartTime = new Date();

		try
		{
			strSQLStat.append("SELECT LOGIN_RECENTSESSIONID FROM LOGIN ");
			strSQLStat.append(" WHERE LOGIN_ID = '" + quote(strLoginID) + "' ");

			strSessionID = objQueryMgr.ExecSQLDS(strSQLStat.toString(), "ProductionDB").get(0).getData(0, 0);
		}
		catch(Exception ex)
		{
			throw new biException(METHOD_NAME, ex);
		}
		finally
		{
			// Time trace log
			clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
		}
		return strSessionID;
	}
}
