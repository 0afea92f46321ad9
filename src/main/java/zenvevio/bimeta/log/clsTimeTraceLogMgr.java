package zenvevio.bimeta.log;

import zenvevio.bimeta.db.clsThreadLocalConnection;
import zenvevio.bimeta.env.clsSharedPropertyMgr;
import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.util.DateTime;
import zenvevio.bimeta.util.Text;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

/**	
 * @description 	실행 시간 트레이싱을 위한 유틸라티 클래스
 */
public class clsTimeTraceLogMgr
{		
	private static String strTTLChk;
	private static String strTTLPath;
	private static String strTTLLevel;
	private static String strTTLClearSize;
	
	static
	{		
		Init_SharedProperty();
	}
	
	/**	 
	 * @description 	성능  트레이싱을 위한설정값 초기화
	 * 					초기화할 정보는 설정파일에서 가져오는데 
	 * 					성능 테스트를 할 수 있는지 없는지에 대한 정보
	 * 					성능테스트 할때 어떤 값이 저장될지에 대한 정보
	 * 					로그파일 위치를 가져옴
	 * 					
	 * @return			없음
	 * @Exception		
	 */
	public static void Init_SharedProperty()
	{
		try
		{
			clsSharedPropertyMgr objSPM = new clsSharedPropertyMgr();

			strTTLChk = objSPM.getSharedProperty("TraceLog", "Enabled"); // TTL :  TimeTraceLog 실행 여부
			strTTLPath = objSPM.getSharedProperty("TraceLog", "Path"); // TTL : Log Path
			strTTLLevel = objSPM.getSharedProperty("TraceLog", "Level"); // TTL : Log Level - 2(SQL 제외), 3(Meta 제외), 4(SELECT 제외)
			strTTLClearSize = objSPM.getSharedProperty("TraceLog", "ClearSize");	// TTL : ClearSize 설정값
			
		}
		catch (Exception e){}
	}
	
	/**	 
	 * @description 	실행한 메소드의 Trace 시간을 정하는 메소드
	 * 					시작시간과 종료시간의 차이를 실행시간으로 설정
	 * 				
	 * @return			없음
	 * @throws biException 
	 * @Exception		
	 */
	public static void regTTLog( Date dTTLStartTime, String strMethodName ) throws biException
	{
		regTTLog(dTTLStartTime,strMethodName,"","");
	}
	
	/**	 
	 * @description 	쿼리 스트링을 입력하면서 해당 스트링에 대한 실행시간을 측정함
	 * 					시작시간과 종료시간의 차이를 실행시간으로 설정
	 * 					
	 * @param strQueryStat 쿼리스트링	
	 * @return			없음
	 * @throws biException 
	 * @Exception		
	 */
	public static void regTTLog( Date dTTLStartTime, String strMethodName, String strQueryStat ) throws biException
	{
		regTTLog(dTTLStartTime,strMethodName,strQueryStat,"");
	}
	
	/**	 
	 * @description 현재 스레드의 접속 사용자를 구하여 Trace 로그를 기록하는 메소드
	 * 				사용자를 구할 수 없으면 "undefined user"로 기록한다
	 * @param strDTName DB이름	
	 * @return			없음
	 * @throws biException
	 */
	public static void regTTLog( Date dTTLStartTime, String strMethodName, String strQueryStat, String strDTName) throws biException{
		clsThreadLocalConnection tlc = new clsThreadLocalConnection();
		String strUser	= "";
		try{
			strUser = tlc.getUser();
		}catch(Exception e){
			strUser = "undefined user";
		}
		regTTLog(dTTLStartTime, strMethodName, strQueryStat, strDTName, strUser);
	}
	
	/**
	 * @description 	실행한 쿼리의 Trace 로그를 정하는 메소드
	 * 					설정파일에 쓰여있는 Trace 로그 실행여부, 
	 * 					경로, 로그 레벨을 설정을 읽어와서 지정한 경로대로
	 * 					로그를 출력함(로그 파일을 작성)
	 *              	로그레벨에 따라 제외 대상인 쿼리는
	 *              	작성하지 않음
	 * @param strQueryStat 쿼리스트링	
	 * @param strDTName DB이름
     * @param strUser 로그인한 사용자
	 * @return			없음
	 * @throws biException 
	 * @Exception
	 */
	public static void regTTLog(Date dTTLStartTime, String strMethodName, String strQueryStat, String strDTName, String strUser) throws biException{

		/* Trace 로그가 활성화되지 않은 경우 기록하지 않음 */
		if(!"true".equals(strTTLChk)) return;
		
		/* Level 2에서 쿼리가 있는 로그 제외 */
		if(strTTLLevel.equals("2") && !strQueryStat.equals("")) return;
		
		/* Level 3에서 Meta 쿼리 제외 */
		if(strTTLLevel.equals("3") && isMetaQuery(strQueryStat)) return;
		
		/* Level 4에서 Select 쿼리 제외  */
		if(strTTLLevel.equals("4") && isSelectQuery(strQueryStat)) return;			

		String			METHOD_NAME = "zenvevio.bimeta.log.clsTimeTraceLogMgr : regTTLog";		
		StringBuffer	strLog			= new StringBuffer();
		StringBuffer	strFileName		= new StringBuffer();
		FileWriter 		file 			= null;
		PrintWriter 	fos 			= null;
		
		Text		objText = new Text();	
		DateTime	objDT = new DateTime();
		Date	dTTLEndTime = new Date();
			
		try
		{		
			/*
			 * Log 구분자는 '†'이다.
			 * Log File Structure
			 * -------------------------------------------------------------------
			 * 순서	Length	Record Desc.
			 * 1	20	로그인 사용자
			 * 2	19	메소드 시작 시간
			 * 3	19	메소드 종료 시간
			 * 4	7	시간 차이(msec)
			 * 5	80	실행한 메소드명
			 * 6	가변	Query문 (있는 경우)
			 */
			// 로그인 사용자 아이디 
			strLog.append(objText.rpad(objText.NullToTrim(strUser),20,' ')+"†");

			// 매서드 실행시작 시간
			strLog.append(objDT.getFormatDate(dTTLStartTime,"yyyy-MM-dd HH:mm:ss")+"†");
			// 매서드 실행종료 시간
			strLog.append(objDT.getFormatDate(dTTLEndTime,"yyyy-MM-dd HH:mm:ss")+"†");
			
			// 매서드 실행시간 0.001초(ms) 단위
			strLog.append(objText.lpad(dTTLEndTime.getTime()-dTTLStartTime.getTime()+"",7,' ') + "†");
			strLog.append(objText.rpad(strMethodName,80,' ') + "†");
			
			// Query
			if(!strQueryStat.equals(""))
			{
				strLog.append(strQueryStat + "†");
			}
	
			strFileName.append(strTTLPath);
			strFileName.append("/biTimeTraceLog_");
			strFileName.append(DateTime.getCurrentDate());
			strFileName.append(".log");		
		
		
			/*	로그 파일에 한 줄을 추가한다.		*/
			file= new FileWriter(strFileName.toString(), true);
			fos = new PrintWriter(file, true);
			fos.println(strLog.toString()); 
		}
		catch(Exception e)
		{
		}			
		finally
		{
			if (fos != null) fos.close();
		}		
	}
	
	/**
	 * 
	 * @param readfilename
	 * @param writefilename
	 * @throws biException
	 * @throws Exception
	 */
	private static void copyFile(String readfilename, String writefilename) throws biException, Exception
	{
		String METHOD_NAME = " : copyFile";
		FileInputStream inputpipe=null;
	   	FileOutputStream outputpipe=null;

		// 시간체크용 변수
		Date dTTLStartTime = new Date();		

		try{		
			File readfile = new File( readfilename );
			// 해당 파일을 불러옵니다.
			inputpipe = new FileInputStream(readfile);
	
			// 파일을 저장할 이름과 경로를 설정합니다.
			File writefile =  new File( writefilename );
			outputpipe = new FileOutputStream( writefile );
	
			// 복사한 바이트 수 입니다.
			int len=0;
			// 읽은 바이트 입니다.
			int i;
	
			// 바이트 수가 -1이 아닐때 까지 파일을 읽습니다.
			while((i=inputpipe.read())!=-1)
			{
				// 읽은 바이트를 파일에 씁니다.
				outputpipe.write(i);
				len++;
			}
		}
		catch (Exception e)
		{
			throw new biException(METHOD_NAME, e);
		}
		finally
		{
			if (inputpipe != null) inputpipe.close();
		   	if (outputpipe != null) outputpipe.close();

			// 싱행 시간 Tracing 			
			clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
		}
	}	
	 

	/**
	 * 
	 * @description 해당 쿼리문을 체크하여 meta_에 관한 쿼리가 있는지 없는지를 판별하여
	 *				해당 로그 레벨을 판별한다.
	 *				Level 3일경우 META 정보를 조회하는 쿼리는 제외한다.									
	 * @param strSQL SQL문				
	 * @return boolean 해당 쿼리에 meta_ 내용이 있는지 없는지의 유무
	 */
	private static boolean isMetaQuery(String strSQL)
	{
		boolean isMeta = false;
		
		strSQL = strSQL.toUpperCase();
		
		/* strSQL이 없는 경우는 무조건 META */
		if(strSQL.equals("")) return true;
		
		/* METAPROID 	*/
		if( strSQL.indexOf("METAPROID") >= 0) return true;
		
		/* METACONFIG	*/
		if( strSQL.indexOf("METACONFIG") >= 0) return true;
		
		/* METACODEDEF	*/
		if( strSQL.indexOf("METACODEDEF") >= 0) return true;
		
		/* METASQL	*/
		if( strSQL.indexOf("METASQL") >= 0) return true;
		
		/* METASESSION	*/
		if( strSQL.indexOf("METASESSION") >= 0) return true;
		
		/* METAAUTH	*/
		if( strSQL.indexOf("METAAUTH") >= 0) return true;
		
		/* METALOG	*/
		if( strSQL.indexOf("METALOG") >= 0) return true;
		
		return isMeta;
	}
	
	/**
	 * 
	 * @description 해당 쿼리문이 Select 된 쿼리인지 확인한다.								
	 * @param strSQL SQL문				
	 * @return boolean 해당 쿼리에 select된 쿼리인지의 유무
	 */
	private static boolean isSelectQuery(String strSQL)
	{
		boolean isSelect = false;
		
		strSQL = strSQL.toUpperCase();
		
		/* strSQL이 없는 경우는 무조건 true */
		if(strSQL.equals("")) return true;
		
		/* SELECT 	*/
		if( strSQL.indexOf("SELECT") >= 0 && strSQL.indexOf("SELECT") < 6) return true;
				
		return isSelect;
	}	
}
