package zenvevio.bimeta.log;

import zenvevio.bimeta.db.clsQueryMgr;
import zenvevio.bimeta.db.clsQueryMgrforJDBC;
import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.param.MetaInfo;
import zenvevio.bimeta.util.Text;

import java.util.Date;

/**
 * 
 * @description	SQL로그, 접속로그를 기록하기 위한 클래스
 * 				DB에 로깅작업을 위한 클래스임.
 */

public class clsLogMgr{
	// 다음 클래스에서 사용되는 Text 클래스	
	private static Text utilText = new Text();
	
	//------------------------------------------------------------------------------
	/**	 
	 * @description 	클라이언트로부터 넘어온 변수(string)를 파싱하여 접근로그 INSERT 문을 생성함
	 * 					파싱하는 과정은 '†'를 기준으로 parsing됨
	 * 
	 * @param strLog	로그정보가 String 변수로 포함되어 있음
	 * 					Log는 "Program ID"†"사용자ID"†"시작시간"†"종료시간(숫자)"†"사용자IP"†"작업구분"
	 * 					'†'로 문자열들이 parsing됨
	 * 				
	 * @return			없음
	 * @Exception		biException
	 */
	public void makeLog(String strLog) throws biException {		  
		String METHOD_NAME = this.toString()+" : makeLog"; 
		StringBuffer strSQLStat = new StringBuffer(); // 쿼리정보를 담을 StringBuffer 		
		String[] strLogTmp = utilText.split(strLog, '†');

		// 시간체크용 변수
		Date dTTLStartTime = new Date();		
		 
		try{
			 	 			 				
			//SQL 쿼리 생성
			strSQLStat.append("INSERT INTO MetaLogProg ( ");
			strSQLStat.append(" PAGE_ID, ");
			strSQLStat.append(" USER_ID, ");
			strSQLStat.append(" OPEN_DT, ");
			strSQLStat.append(" CLOSE_DT, ");
			strSQLStat.append(" USER_IP, ");
			strSQLStat.append(" ACTION_GB "); 
			strSQLStat.append(") VALUES (");
			strSQLStat.append("'" + strLogTmp[0] + "', ");
			strSQLStat.append("'" + strLogTmp[1] + "', ");
			strSQLStat.append("'" + strLogTmp[2] + "', ");
			strSQLStat.append(strLogTmp[3] + ", ");
			strSQLStat.append("'" + strLogTmp[4] + "', ");
			strSQLStat.append("'" + strLogTmp[5] + "' ");
			strSQLStat.append(") ");		
			
			clsQueryMgr objQueryMgr = new clsQueryMgrforJDBC();
			objQueryMgr.InputSQLDS(strSQLStat.toString());
			
		}catch(Exception ex){
			 throw new biException(METHOD_NAME, ex);
		}finally{
			// 싱행 시간 Tracing 			
			 clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);			 
		}
	}
	
	/**	 
	 * @description 	접속로그 INSERT 문 생성 메소드
	 * @param strLogin  사용자 아이디
	 * @param strIPAddr IP Address
	 * @param strLoginTime 로그인시간
	 * @param strLogoutTime 로그아웃시간 (빈 문자열이면 NULL)
	 * 				
	 * @return			없음
	 * @Exception		biException
	 */
	public void makeLoginLog(String strLogin, String strIPAddr, String strLoginTime, String strLogoutTime) throws biException{
		String METHOD_NAME = this.toString()+" : makeLoginLog"; 
		StringBuffer strSQLStat = new StringBuffer();
		// 시간체크용 변수
		Date dTTLStartTime = new Date(); 
		try{
			strSQLStat.append("INSERT INTO MetaLogLogin ");
			strSQLStat.append(" ( USER_ID, LOGIN_DT, USER_IP, LOGOUT_DT) ");
			strSQLStat.append(" VALUES ( ");
			strSQLStat.append(" '" + strLogin + "',");
			strSQLStat.append(" '" + strLoginTime + "',");
			strSQLStat.append(" '" + strIPAddr + "',");
			if(strLogoutTime.equals(""))
				strSQLStat.append(" NULL");
			else
				strSQLStat.append(" '" + strLogoutTime + "'");
			strSQLStat.append(" )");

			clsQueryMgr objQueryMgr = new clsQueryMgrforJDBC();
			objQueryMgr.InputSQLDS(strSQLStat.toString());
		}catch(Exception ex){
			 throw new biException(METHOD_NAME, ex);
		}finally{
			// 싱행 시간 Tracing 			
			 clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);			 
		}
	}	
	
	public void makeLoginLog(String strLogin, String strIPAddr, String strLoginTime) throws biException{
		makeLoginLog(strLogin, strIPAddr, strLoginTime, "");
	}
	
	public void makeLoginLog(String strLogin, String strIPAddr) throws biException{
		makeLoginLog(strLogin, strIPAddr, "", "");
	}
	
	public void makeLog(MetaInfo p) throws biException {
		  
		String METHOD_NAME = this.toString()+" : makeLog"; 
		
		StringBuffer strSQLStat = new StringBuffer(); // 쿼리정보를 담을 StringBuffer 

		
		// 시간체크용 변수
		Date dTTLStartTime = new Date();		
		 
		try{
			 	 			 				
			String strLoginID = p.getSession().getSessionCode("$[LOGINID]",1);
			String strLoginIp = Text.NullToTrim((String)p.getSession().getAttribute("$[IPADDR]"));
			String strProID = p.getStrProID();            
			String strActionFlag = Text.NullToTrim(p.getStrmType());
			if(strActionFlag.equals(""))
				strActionFlag = "R";

			//SQL 쿼리 생성
			strSQLStat.append(" INSERT INTO METALOGPROGRAM ").append(" ( LOGIN_ID, IPADDR, ACTION, MPROID ").append(" ) ")
					.append(" values ").append(" ( ").append(" '" + escapeQuote(strLoginID) + "' ")
					.append(", '" + escapeQuote(strLoginIp) + "' ").append(", '" + escapeQuote(strActionFlag) + "' ")
					.append(", '" + escapeQuote(strProID) + "' )");
			clsQueryMgr objQueryMgr = new clsQueryMgrforJDBC();
			objQueryMgr.InputSQLDS(strSQLStat.toString());
			
		}catch(Exception ex){
			ex.printStackTrace();
			throw new biException(METHOD_NAME, ex);
		}finally{
			// 싱행 시간 Tracing 			
			 clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);			 
		}
	}	

	public void makePageLog(MetaInfo p,String strProId,String strAction) throws biException {  
		String METHOD_NAME = this.toString()+" : makeLog"; 
		StringBuffer strSQLStat = new StringBuffer(); // 쿼리정보를 담을 StringBuffer 
		// 시간체크용 변수
		Date dTTLStartTime = new Date();		
		 
		try{
			 	 			 				
			String strLoginID = p.getSession().getSessionCode("$[LOGINID]",1);
			String strLoginIp = Text.NullToTrim((String)p.getSession().getAttribute("$[IPADDR]"));
			String strActionFlag = Text.NullToTrim(p.getStrmType());
			if(strActionFlag.equals(""))
				strActionFlag = "R";

			//SQL 쿼리 생성
			strSQLStat.append(" INSERT INTO METALOGPROGRAM ").append(" ( LOGIN_ID, IPADDR, ACTION, MPROID ").append(" ) ")
					.append(" values ").append(" ( ").append(" '" + escapeQuote(strLoginID) + "' ")
					.append(", '" + escapeQuote(strLoginIp) + "' ").append(", '" + escapeQuote(strAction) + "' ")
					.append(", '" + escapeQuote(strProId) + "' )");

			clsQueryMgr objQueryMgr = new clsQueryMgrforJDBC();
			objQueryMgr.InputSQLDS(strSQLStat.toString());
			
		}catch(Exception ex){
			ex.printStackTrace();
			throw new biException(METHOD_NAME, ex);
		}finally{
			// 싱행 시간 Tracing 			
			 clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);			 
		}
	}	

	// SQL 문자열 리터럴에 넣기 위해 작은따옴표를 이스케이프 (null은 그대로)
	private static String escapeQuote(String strValue) {
		return strValue == null ? null : strValue.replace("'", "''");
	}
}
