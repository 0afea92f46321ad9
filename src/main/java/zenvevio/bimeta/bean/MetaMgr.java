package zenvevio.bimeta.bean;

import zenvevio.bimeta.db.DataTable;
import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.jb.controlmgr.clsControlMgr;
import zenvevio.bimeta.jb.detailinfo.clsDetailInfo;
import zenvevio.bimeta.jb.excutedb.ExcuteDb;
import zenvevio.bimeta.log.clsTimeTraceLogMgr;
import zenvevio.bimeta.param.BiSession;
import zenvevio.bimeta.param.MetaInfo;
import zenvevio.bimeta.param.QryStrInfo;
import zenvevio.bimeta.util.Html;
import zenvevio.bimeta.util.Text;

import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

/**
 * 
 * <b>Class Description</b> MetaMgr.java<br>
 * <p/>
 * <br>
 * 메타데이터 어플리케이션 전용 Controller<br>
 * <br>
 * <br>
 * 
 */
public class MetaMgr {

	private clsDetailInfo detailInfo = new clsDetailInfo();
	private clsControlMgr controlMgr = new clsControlMgr();
	private String strHtmlPage = "";

	private ExcuteDb db = new ExcuteDb();

	/**
	 * 코드로부터 Inbound/Outbount HTML 만들기<br>
	 * **HTML table처리는 UNION으로 전달되는 결과 셋 각각의 코드 마다 MOD(LN) 함.
	 * 
	 * @param p
	 *            MetaInfo
	 * @return String
	 * @throws Exception
	 */
	public String getHtmlPage(MetaInfo p) throws Exception {

		String name = "";
		strHtmlPage = detailInfo.getInfo(p);
		
		/***********************************************************************
		 * 
		 * Controller로 부터 전달되어진 Session 정보를 해당 JSP Page에 set 한다.
		 *  
		 **********************************************************************/
		Properties SessionInfo = detailInfo.getSessionInfo();
		Enumeration e = SessionInfo.propertyNames();
		while ( e.hasMoreElements() )
		{
			name = (String) e.nextElement();
			p.getSession().setAttribute(name, SessionInfo.getProperty(name) );
		}
		
		return strHtmlPage;
	}

	/**
	 * 코드로부터 Inbound/Outbount HTML 만들기<br>
	 * **HTML table처리는 UNION으로 전달되는 결과 셋 각각의 코드 마다 MOD(LN) 함.
	 * 
	 * @param strCodeDefID
	 *            코드 ID
	 * @param strControlID
	 *            컨트롤 ID
	 * @param strWhere
	 *            추가조건문
	 * @param strSrcVal
	 *            SQL 변수값
	 * @param strSrcType
	 *            SQL 변수형
	 * @param strDefault
	 *            콤보박스 초기값
	 * @param strNo
	 *            고유번호
	 * @param strComboTextYN
	 *            콤보박스 출력 타입(콤보박스 Code/Text값이 둘다 저장되어있는경우).Y->텍스트 출력,N->코드출력
	 * @return String
	 * @throws Exception
	 */
	public String getHtmlPage(String strCodeDefID, String strControlID, String strWhere,
			String strSrcVal, String strSrcType, String strDefault, String strNo,
			String strComboTextYN) throws Exception {

		return getHtmlPage(strCodeDefID, strControlID, strWhere, strSrcVal, strSrcType,
				strDefault, strNo, strComboTextYN, "MetaDB");
	} // END of getHtmlPage

	/**
	 * 코드로부터 Inbound/Outbount HTML 만들기<br>
	 * **HTML table처리는 UNION으로 전달되는 결과 셋 각각의 코드 마다 MOD(LN) 함.
	 * 
	 * @param strCodeDefID
	 *            코드 ID
	 * @param strControlID
	 *            컨트롤 ID
	 * @param strWhere
	 *            추가조건문
	 * @param strSrcVal
	 *            SQL 변수값
	 * @param strSrcType
	 *            SQL 변수형
	 * @param strDefault
	 *            콤보박스 초기값
	 * @param strNo
	 *            고유번호
	 * @param strComboTextYN
	 *            콤보박스 출력 타입(콤보박스 Code/Text값이 둘다 저장되어있는경우).
	 *            Y->텍스트 출력,N->코드출력 폼 여부
	 * @param strGroupName
	 *            데이터소스 설정값
	 * @return String
	 * @throws Exception
	 */
	public String getHtmlPage(String strCodeDefID, String strControlID, String strWhere,
			String strSrcVal, String strSrcType, String strDefault, String strNo,
			String strComboTextYN, String strGroupName) throws Exception {

		strHtmlPage = detailInfo.getInfo(strCodeDefID, strControlID, strWhere, strSrcVal,
				strSrcType, strDefault, strNo, strComboTextYN, strGroupName);

		return strHtmlPage;
	} // END of getHtmlPage

	/**
	 * 콤보박스 컨트롤 만들기
	 * 
	 * @param strSqlID
	 *            컨트롤 SQL ID
	 * @param strControlID
	 *            컨트롤 ID
	 * @param strValue
	 *            SQL 변수값들
	 * @param strType
	 *            SQL 변수형들
	 * @param strWhere
	 *            추가조건문
	 * @param strNo
	 *            고유 번호
	 * @return String
	 * @throws Exception
	 */
	public String getHtmlForListBox(String strSqlID, String strControlID, String strValue,
			String strType, String strWhere, String strNo) throws Exception {
		strHtmlPage = controlMgr.getHtmlForListBox(strSqlID, strControlID, strValue, strType,
				strWhere, strNo);

		return strHtmlPage;
	}

	/**
	 * 텍스트박스 컨트롤 만들기
	 * 
	 * @param strSqlID
	 *            텍스트박스 SQL ID
	 * @param strControlID
	 *            컨트롤 ID
	 * @param strValue
	 *            SQL 변수값들
	 * @param strType
	 *            SQL 변수형들
	 * @param strWhere
	 *            추가조건문
	 * @param strNo
	 *            고유 번호
	 * @return String
	 * @throws Exception
	 */
	public String getHtmlForTextBox(String strSqlID, String strControlID, String strValue,
			String strType, String strWhere, String strNo) throws Exception {
		strHtmlPage = controlMgr.getHtmlForTextBox(strSqlID, strControlID, strValue, strType,
				strWhere, strNo);

		return strHtmlPage;
	}

	/**
	 * Non-Query Statement 실행 (Insert, Delete, Update 구문 실행)<br>
	 * 메타 데이터에 등록되어 구현한 SQL문을 실행한다. 실패 시 -1을 반환한다.
	 * 
	 * @param p
	 *            MetaInfo
	 * @return int
	 * @throws Exception
	 */
	public int ExcuteInfo(MetaInfo p) throws Exception{
		int rtvalue =-1;
		try{
			rtvalue = db.ExcuteInfo(p);						
		}catch(Exception e){
		}
		return rtvalue;
	}
	public int ExcuteInfo(String query) throws Exception{
		int rtvalue =-1;
		try{
			rtvalue = db.ExcuteInfo(query);						
		}catch(Exception e){
		}
		return rtvalue;
	}
	public String InsertExcuteInfoToString(MetaInfo p,String sql_name,String[] value,String[] type)	throws Exception {
		String rtvalue ="";
		try {
			rtvalue = db.InsertExcuteInfoToString(p, sql_name, value, type);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return rtvalue;
	}
	public DataTable InsertExcuteInfo(MetaInfo p,String sql_name,String[] value,String[] type)	throws Exception {
		DataTable rtvalue = null;
		try{
			rtvalue = db.InsertExcuteInfo(p,sql_name,value,type);
			
				
		}catch(Exception e){
		e.printStackTrace();
			throw e;			
		}
		return rtvalue;
	}
	/**
	 * 조회조건을 히든변수로 담은 폼 만들기
	 * 
	 * @param bises, fname, proid
	 * @return String 폼 HTML
	 * @throws biException
	 */
	public String AddHiddenValue(BiSession bises, String fname, String proid) throws biException {

		String METHOD_NAME = toString() + " : AddHiddenValue";

		StringBuffer t = new StringBuffer();

		QryStrInfo qinfo = bises.getQryStrInfo();
		Properties p = qinfo.getProp(proid);

		Date dTTLStartTime = new Date();
		try {
			try {
				
				t.append("<FORM NAME=\""+ fname + "\" METHOD=POST ACTION=\"\">\n");
				t.append("<input type=\"hidden\" name=\"ProgramID\" value=\""	+ Text.SCEnCode("TAG", proid) + "\">\n");
				
				if(p != null){

					Enumeration e = p.propertyNames();
					
					while(e.hasMoreElements()){
						
						String name = (String)e.nextElement();
						String value = p.getProperty(name);
						
						// PageList에서 Parameter로 생성된 값 중 Name값의 값이 있다면 다시 히든변수에서 제거한다.
						if (	(t.toString().toUpperCase().indexOf("NAME=" + name.toUpperCase()) < 0) 
							&&  (t.toString().toUpperCase().indexOf("NAME=\"" + name.toUpperCase()) < 0) 
							&&  (t.toString().toUpperCase().indexOf("NAME='" + name.toUpperCase()) < 0) )
							t.append("<input type=\"hidden\" name=\"" + Text.SCEnCode("TAG", name) + "\" value=\""+ Text.SCEnCode("TAG", value) + "\">\n");
					}
				}

				t.append("</FORM>\n");
			} catch (Exception ex) {
				throw new biException(METHOD_NAME, ex);
			}
		} catch (Throwable e) {
			// 오류는 무시하고 지금까지 만든 HTML을 반환한다.
		}
		clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);

		return t.toString();
	}
	
	/**
	 * 타이틀바, 메뉴, 버튼 제작함수
	 * @param strMTitleBar 타이틀명
	 * @param strMTitleMenu MenuID
	 * @param strScriptIndex ScriptIndex
	 * @param intBasicWidth Frame Width
	 * @param skin Image Skin
	 * @param webroot WebApp Context
	 * @return String
	 */
	public String genTitleBar(String strMTitleBar, String strMTitleMenu, String strScriptIndex
							, String intBasicWidth, String skin, String webroot){
		
		StringBuffer tempHtml = new StringBuffer();

		tempHtml.append("<table  width=\""+intBasicWidth+"\" width='171'  border='0' cellspacing='0' cellpadding='0'>\n");
		tempHtml.append("  <tr>\n");
		tempHtml.append("	<td width='35'><img src='" +webroot +"/images/"+skin+"/main/title_sub_01.gif' width='35' height='31'></td>\n");
		tempHtml.append("	<td id='TitleBar' width='112' background='"+webroot +"/images/"+skin+"/main/title_sub_02.gif' class='sub_title'><SCRIPT LANGUAGE=\"JavaScript\">SetTitle(\""+strMTitleBar+"\");</SCRIPT></td>\n");
		tempHtml.append("	<td width='24'><img src='" +webroot +"/images/"+skin+"/main/title_sub_03.gif' width='24' height='31'></td>\n");
		tempHtml.append("   <td id=\"TopButton\">&nbsp;</td>\n");
		tempHtml.append("   <td>");
		tempHtml.append(Html.getTopButton(strMTitleMenu,strScriptIndex, skin, webroot,true,true));
		tempHtml.append("</td>\n");
	   
		tempHtml.append("</tr>");
		tempHtml.append("</table>");

		return tempHtml.toString();
	}
	
} // END of MetaMgr class
