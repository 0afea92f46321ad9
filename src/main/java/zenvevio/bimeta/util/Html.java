package zenvevio.bimeta.util;

import zenvevio.bimeta.db.SessionSharedMgr;
import zenvevio.bimeta.dictionary.ButtonDic;
import zenvevio.bimeta.dictionary.MessageDic;
import zenvevio.bimeta.param.AuthorityInfo;
import zenvevio.bimeta.param.BiSession;
import zenvevio.bimeta.param.MetaInfo;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class Html{
	public static int BtnNo = 0;

	/**
		* replaceSessionValue Html에서 $[SESSIONID]값을 바꿔주는 문자열 함수
		*
		* @param	String strHtml : 세션문자가 포함된 문자열
		* @param	BiSession bises: 세션 객체
		* @return      String : 세션에 문자가 치환된 문자열
		*/ 		
	public static String replaceSessionValue(String strHtml, BiSession bises){
	 	String strSession[] = SessionSharedMgr.getSessionID();	 	
     	try	{
	  		if(strHtml.trim().length() > 0){ 
	       		if(strHtml.indexOf("$[SYSDATETIME]") >= 0)   		
      				strHtml = Text.replace(strHtml, "$[SYSDATETIME]", DateTime.getCurrentDate("yyyy-MM-dd HH:mm:ss"));	
      			if(strHtml.indexOf("$[SYSDATE]") >= 0)
      				strHtml = Text.replace(strHtml, "$[SYSDATE]", DateTime.getCurrentDate("yyyy-MM-dd"));	
      			if(strHtml.indexOf("$UnionPartStart$")>=0)
      				strHtml = Text.replace(strHtml, "$UnionPartStart$","");
	  		  	for(int i=0;i<strSession.length;i++){  	
	      	   		if(strHtml.indexOf(strSession[i]) >= 0){       			      		   	
	      				strHtml = Text.replace(strHtml, strSession[i], bises.getSessionCode(strSession[i],1));	
	      			}
	       		}       		
       		}       	
       	}catch(Exception ex){} 
       	return strHtml;
	} 	
	/**
		* replaceSessionValue StringBuffer에서 $[SESSIONID]값을 바꿔주는 함수
		*
		* @param	StringBuffer strHtml : 세션문자가 포함된 문자열
		* @param	BiSession bises: 세션 객체
		* @return      StringBuffer : 세션에 문자가 치환된 StringBuffer객체
		*/ 	
	public static StringBuffer replaceSessionValue(StringBuffer strHtml, BiSession bises){			
		StringBuffer str = new StringBuffer();
		str.append(replaceSessionValue(strHtml.toString(),bises));
		return str;
	}
	
	/**
		* genRightMouseMenu 마우스 우측 메뉴 생성(jsp용)
		* strFieldDesc값에 따라 아이콘 이미지가 결정되고 
		* 스크립트 해당 링크가 성정된다.
		*
		* @param	String strFieldDesc : 마우스 우측메뉴명
		* @param	String strClientScript : 마우스 우측메뉴 클릭시 실행 스크립트 값
		* @param	String skin : 스킨이름
		* @return      String : 마우스 우측메뉴 형태의 문자열
		*/ 	
	public static String genRightMouseMenu(String strFieldDesc, String strClientScript, String skin, String webroot){
		StringBuffer strScript = new StringBuffer();
		
		//기본 아이콘 --> 신규
		String strImageUrl = webroot + "/images/" + skin + "/menu/icon_new.gif";
		String[] [] strImageList = new String[][]{
			{"신규", webroot + "/images/" + skin + "/menu/icon_new.gif"},
			{"목록", webroot + "/images/" + skin + "/menu/icon_list.gif"},
			{"인쇄", webroot + "/images/" + skin + "/menu/icon_print.gif"},
			{"새로고침", webroot + "/images/" + skin + "/menu/icon_refresh.gif"},
			{"필드선택", webroot + "/images/" + skin + "/menu/icon_select.gif"},
			{"필드크기", webroot + "/images/" + skin + "/menu/icon_size.gif"},
			{"필드이름", webroot + "/images/" + skin + "/menu/icon_name.gif"},
			{"필드순서", webroot + "/images/" + skin + "/menu/icon_order.gif"},
			{"Excel", webroot + "/images/" + skin + "/menu/icon_excel.gif"},
			{"HTML", webroot + "/images/" + skin + "/menu/icon_html.gif"},
			{"Drill", webroot + "/images/" + skin + "/menu/icon_drillup.gif"}
		};
		for(int iCnt=0; iCnt<11;iCnt++){
			if(strFieldDesc.indexOf(strImageList[iCnt][0]) >= 0){
				strImageUrl = strImageList[iCnt][1];
				break;
			}
		}
		
		if(strFieldDesc.equals("")){
			strScript.append("              <tr> \n");
			strScript.append("                <td height='6'></td>\n");
			strScript.append("                <td height='6' bgcolor='#DEE5F0'></td>\n");
			strScript.append("                <td height='6'></td>\n");
			strScript.append("              </tr>\n");
			strScript.append("            </table>\n");
			strScript.append("            <table width='100%' height='3' border='0' cellpadding='0' cellspacing='0'>\n");
			strScript.append("              <tr> \n");
			strScript.append("                <td></td>\n");
			strScript.append("              </tr>\n");
			strScript.append("            </table>\n");
			strScript.append("            <table width='100%' border='0' cellspacing='0' cellpadding='0' style='border:1 solid #ABBAD2'>\n");
			strScript.append("              <tr> \n");
			strScript.append("                <td width='5' height='6'></td>\n");			
			strScript.append("                <td width='25' height='6' bgcolor='#DEE5F0'></td>\n");
			strScript.append("                <td height='6'></td>\n");
			strScript.append("              </tr>\n");
		}
		else{
			strScript.append("              <tr onclick=\"" + strClientScript + "\"");
			strScript.append("\t\t\t\t   onmouseover=\"setRMOverTD(this);\"");
			strScript.append("\t\t\t\t   onmouseout=\"setRMOutTD(this);\"> \n");	
			strScript.append("                <td height='20'>&nbsp;</td>\n");
			strScript.append("                <td height='20' bgcolor='#DEE5F0' align='center'><img src='" + strImageUrl + "' width='16' height='16'></td>\n");
			strScript.append("                <td height='20' style='padding:4px 0px 0px 10px;'><font size='2'>" + strFieldDesc + "</font></td>\n");
			strScript.append("              </tr>\n");
		}
		return strScript.toString();
	}
	/**
		* genCompletedRightMouseMenu 마우스 우측 메뉴 생성
		*
		* @param	String strProID : 프로그램 ID ( $STRPROID 치환값)
		* @param	String strRightMouseMenu : 마우스 우측메뉴 스트링
		* @param	boolean chkExistRightMouseMenu : 마우스 우측메뉴 존재 여부
		* @param	String skin : 스킨이름
		* @return      String : 마우스 우측메뉴 형태의 문자열
		*/
	public static String genCompletedRightMouseMenu(String strProID, String strRightMouseMenu, boolean chkExistRightMouseMenu, String skin, String webroot){ 
		StringBuffer strScript = new StringBuffer();	
		
		if(chkExistRightMouseMenu){
			strScript.append("<script language='javascript' src='" + webroot + "/public/js/" + skin + "/RightMouse.js'></script>\n");
			
			strScript.append("<style>\n");
			strScript.append(".skin1\n");
			strScript.append("{\n");
			strScript.append("\ttop:0; \n");
			strScript.append("\tcursor:hand; \n");
			strScript.append("\tposition:absolute;  \n");
			strScript.append("\ttext-align:left;  \n");
			strScript.append("\tfont-family: Arial, 굴림, Helvetica, sans-serif;  \n");
			strScript.append("\tfont-size: 9pt;  \n");
			strScript.append("\tbackground-color:#F5FBFB;  \n");
			strScript.append("\tvisibility:hidden;  \n");
			strScript.append("\tFILTER: revealTrans(transition=23,duration=0.4) blendTrans(duration=0.4);\n");
			strScript.append("}  \n");
			strScript.append(".MenuItems\n");
			strScript.append("{  \n");
			strScript.append("\tpadding-left:14px;  \n");
			strScript.append("\tpadding-right:10px; \n");
			strScript.append("\tcursor:hand;  \n");			 
			strScript.append("}\n");
			strScript.append(".MenuItems2\n"); 
			strScript.append("{  \n"); 
			strScript.append("\tpadding-left:14px;  \n");
			strScript.append("\tpadding-right:10px;  \n"); 
			strScript.append("\tcursor:hand;  \n");			 
			strScript.append("}\n"); 
			strScript.append("</style>\n");
			
			strScript.append("<DIV id='IE5Menu' class='skin1' onMouseover='HighLightIE5()' onMouseout='LowLightIE5()' onClick='JumpToIE5();'>  \n");
			strScript.append("    <table width='148' border='0' align='center' cellpadding='0' cellspacing='0'>\n");
			strScript.append("        <tr> \n");
			strScript.append("          <td colspan='2' rowspan='2' valign='top' bgcolor='#FFFFFF' style='padding:1px;'><table width='100%' border='0' cellspacing='0' cellpadding='0' style='border:1 solid #ABBAD2'>\n");
			strScript.append("              <tr> \n");			
			strScript.append("                <td width='5' height='6'></td>\n");			
			strScript.append("                <td width='25' height='6' bgcolor='#DEE5F0'></td>\n");
			strScript.append("                <td height='6'></td>\n");
			strScript.append("              </tr>\n");
			strScript.append(Text.replace(strRightMouseMenu, "$STRPROID", strProID));
			strScript.append("              <tr> \n");			
			strScript.append("                <td height='6'></td>\n");
			strScript.append("                <td height='6' bgcolor='#DEE5F0'></td>\n");
			strScript.append("                <td height='6'></td>\n");
			strScript.append("              </tr>\n");
			strScript.append("            </table>\n");
			strScript.append("            <table width='100%' height='2' border='0' cellpadding='0' cellspacing='0'>\n");
			strScript.append("              <tr> \n");			
			strScript.append("                <td height='2'></td>\n");
			strScript.append("              </tr>\n");
			strScript.append("            </table>\n");
			strScript.append("          </td>\n");
			strScript.append("          <td width='4' height='3'></td>\n");
			strScript.append("        </tr>\n");			
			strScript.append("      </table>\n");
			strScript.append("      <table width='148' border='0' align='center' cellpadding='0' cellspacing='0'>\n");
			strScript.append("        <tr> \n");			
			strScript.append("          <td width='3' height='4'></td>\n");
			strScript.append("          <td width='136' height='4' bgcolor='#E6EBF4'></td>\n");
			strScript.append("          <td width='4' height='4' bgcolor='#E6EBF4'></td>\n");
			strScript.append("        </tr>\n");
			strScript.append("      </table>\n");
			strScript.append("</DIV>\n");			
			strScript.append("<SCRIPT LANGUAGE='JavaScript1.2'>  \n");
			strScript.append("\tif (document.all && window.print) \n");
			strScript.append("\t{  \n");
			strScript.append("\t\tdocument.oncontextmenu = ShowMenuIE5;  \n");
			strScript.append("\t\tdocument.body.onclick = HideMenuIE5;  \n");
			strScript.append("\t}  ");
			strScript.append("\tfunction selectField(){ \n");
			strScript.append("\t\twindow.open('" + webroot + "/public/metamgr/" + skin + "/selectField.jsp?strProID=" + strProID + "','','top=10,left=10');\n");
			strScript.append("\t}\n ");
			strScript.append("\tfunction changeFieldOrder(){ \n");
			strScript.append("\t\twindow.open('" + webroot + "/public/metamgr/" + skin + "/changeFieldOrder.jsp?strProID=" + strProID + "','','top=10,left=10');\n");
			strScript.append("\t}\n ");
			strScript.append("\tfunction changeFieldName(){ \n");
			strScript.append("\t\twindow.open('" + webroot + "/public/metamgr/" + skin + "/changeFieldName.jsp?strProID=" + strProID + "','','top=10,left=10');\n");
			strScript.append("\t}\n ");
			strScript.append("\tfunction changeFieldSize(){ \n");
			strScript.append("\t\twindow.open('" + webroot + "/public/metamgr/" + skin + "/changeFieldSize.jsp?strProID=" + strProID + "','','top=10,left=10');\n");
			strScript.append("\t}\n ");
			strScript.append("\tfunction viewSource(){ \n");
			strScript.append("\t\twindow.location='view-source:'+window.location.href;\n");
			strScript.append("\t}\n ");
			strScript.append("</SCRIPT>");
		}
		else{			
			strScript.append("<SCRIPT LANGUAGE='JavaScript1.2'>\n ");
			strScript.append("\t\t //document.oncontextmenu = new Function('return false;');\n");
			strScript.append("</SCRIPT>");
		}
		return strScript.toString();
	}
	
	/**
		* replaceRequestValue Html에서 #[META_KEY]값을 바꿔주는 문자열 함수
		*
		* @param	String strHtml : 치환문자가 포함된 문자열
		* @param	MetaInfo metainfo : MetaInfo 객체
		* @return      String : #[META_KEY] 문자가 치환된 문자열
		*/ 
	public static String replaceRequestValue(String strHtml, MetaInfo metainfo){ 		
		try	{
			if(strHtml.trim().length() > 0){   
				Properties param = metainfo.getPropParam();
				Object arr_key[] = (param.keySet()).toArray();

				for(int xi = 0; xi < arr_key.length; xi++) {
					strHtml = Text.replace(strHtml, "#["+arr_key[xi]+"]",param.getProperty((String) arr_key[xi]));
				}
		    }
	  	} 
	  	catch(Exception ex){
	  	    ex.printStackTrace(); 
	  	} 
	  	return strHtml;
	} 
	
	/**
		* replaceRequestValue Html에서 #[META_KEY]값을 바꿔주는 문자열 함수
		*
		* @param	String strHtml : 치환문자가 포함된 문자열
		* @param	Properties properties 치환문자와 치환될 값의 properties 객체
		* @return      String : #[META_KEY] 문자가 치환된 문자열
		*/ 
	public static String replaceRequestValue(String strHtml, Properties param){ 		
	  	try	{
			if(strHtml.trim().length() > 0){ 
				Object arr_key[] = (param.keySet()).toArray();

				for(int xi = 0; xi < arr_key.length; xi++) {
					strHtml = Text.replace(strHtml, "#["+arr_key[xi]+"]",param.getProperty((String) arr_key[xi]));
				}
			}
	  	} 
	  	catch(Exception ex){
	  	    ex.printStackTrace(); 
	  	} 
	  	return strHtml;
	}
	
	/**
		* replaceSpanValue Html에 SPAN#키# 문자를 치환해주는 함수
		*
		* @param	StringBuffer strHtml : 치환문자가 포함된 문자열
		* @param	Properties properties SPAN태그 치환문자와 치환될 값의 properties 객체
		* @return      void : SPAN#키# 문자가 치환된 문자열
		*/ 
	public static void replaceSpanValue(StringBuffer strHtml, Properties p){
	  	try	{
				if(strHtml.length() > 0){ 	
					Object arr_key[] = (p.keySet()).toArray();
					for(int xi = 0; xi < arr_key.length; xi++) {
							Text.replace(strHtml, "SPAN#" + arr_key[xi] + "#",p.getProperty((String) arr_key[xi]));        	
					}
			}
	  	} 
	  	catch(Exception ex){
	  	    ex.printStackTrace(); 
	  	} 
	  	return ;
	}
	
	/**
		* replaceFilterValue Html에 FILTER#키#, FILTERCOMBO#키# 문자를 치환해주는 함수
		*
		* @param	StringBuffer strHtml : 치환문자가 포함된 문자열
		* @param	Properties properties	FILTER 태그 치환문자와 치환될 값의 properties 객체
		* @param	Properties properties  Combo 태그 치환문자와 치환될 값의 properties 객체
		* @return      void : FILTER#/FILTERCOMBO# 문자가 치환된 문자열
		*/ 
	public static void replaceFilterValue(StringBuffer strHtml, Properties p, Properties fcombo){
		String strCombo = ""; 
	  	try	{
				if(strHtml.length() > 0){ 	
					Object arr_key[] = (p.keySet()).toArray();
					for(int xi = 0; xi < arr_key.length; xi++) {
							Text.replace(strHtml, "FILTER#" + arr_key[xi] + "#",p.getProperty((String) arr_key[xi]));        	
					}
					arr_key = (fcombo.keySet()).toArray();
					for(int xi = 0; xi < arr_key.length; xi++) {
							strCombo = fcombo.getProperty((String) arr_key[xi]);
		 	    			strCombo = strCombo + "</SELECT>";
							Text.replace(strHtml, "FILTERCOMBO#" + arr_key[xi] + "#", strCombo);        	
					}
				}
	  	} 
	  	catch(Exception ex){
	  	    ex.printStackTrace(); 
	  	} 
	  	return ;
	}
	
	/**
		* getColumnValue OMode Html에 사용되는 Column값을  치환해주는 함수
		*
		* @param	String strInput :  입력 스트링
		* @param	HashMap hm 치환문자와 치환될 값의 HashMap 객체
		* @return      String  : %[ColumnName] 문자가 치환된 문자열
		*/ 
	public static String getColumnValue(String strInput, HashMap hm){
		int startIdx = 0;
		int endIdx =0;
		String strTmp = strInput;
		String strArg = "";
		try	
		{										
			if(!Text.isEmpty(strInput))
			{			
				startIdx = strTmp.indexOf("%[");
				if(startIdx>=0)
				{						  
					strTmp = strTmp.substring(startIdx);
					endIdx = strTmp.indexOf("]");
					if(endIdx>0)
					{
						strArg = strTmp.substring(2,endIdx);
																	
						if(hm.containsKey(strArg)){
							strInput =   Text.replace(strInput,"%[" + strArg + "]", Text.nullCheck((String)hm.get(strArg)));		
						}
						else{
							strInput =   Text.replace(strInput,"%[" + strArg + "]","");								
						}				
					}
				
				}
			}
		} 		
	  	catch(Exception ex){
	  		ex.printStackTrace();  
	  	}		  		
		return strInput;
	}
	/**
	* replaceColumnValue OMode Html에 사용되는 Column값을  치환해주는 함수
	*
	* @param	StringBuffer strHtml :  치환문자가  포함된 문자열
	* @param	HashMap hm 치환문자와 치환될 값의 HashMap 객체
	* @return      void : %[ColumnName] 문자가 치환된 문자열
	*/ 
	public static void replaceColumnValue(StringBuffer strHtml, HashMap hm){		
		int startIdx = 0;
		int endIdx =0;
		String strTmp = strHtml.toString();
		String strArg = "";
		
		try	{				  		
			if(strHtml.length() > 0){ 									
				while(startIdx>=0)				
				{
					startIdx = strTmp.indexOf("%[");
					if(startIdx>=0)
					{
						strTmp = strTmp.substring(startIdx);
						endIdx = strTmp.indexOf("]");
						if(endIdx>0)
						{
							strArg = strTmp.substring(2,endIdx);
																												
							if(hm.containsKey(strArg)){
								Text.replace(strHtml, "%[" + strArg + "]", Text.nullCheck((String)hm.get(strArg)));								
							}
							else{
								Text.replace(strHtml, "%[" + strArg + "]", "");								
							}
							strTmp = strTmp.substring(endIdx+1) ;
						}
						else
							break;
					}
				}										  					
			}	
		} 		
	  	catch(Exception ex){
	  		ex.printStackTrace();  
	  	}		  		
	  	return ;
	}	
	
	/**
		* replaceRequestValue Html에서 #[META_KEY]값을 바꿔주는 문자열 함수
		*
		* @param	String strHtml : #[META_KEY]  문자가 포함된 문자열
		* @param	MetaInfo metainfo MetaInfo 객체
		* @return      StringBuffer : #[META_KEY] 문자가 치환된 StringBuffer객체
		*/ 
	public static StringBuffer replaceRequestValue(StringBuffer strHtml, MetaInfo metainfo){ 		
		StringBuffer return_value = new StringBuffer();
		return return_value.append(Html.replaceRequestValue(strHtml.toString(), metainfo));		
	} 	
	
	
	/**
		* genThreadBar 하단 상태바 스크립트 생성
		*
		* @param	String strThreadBar : 상태바 스크립트 명
		* @return      String : 상태바 스크립트문
		*/ 
	public static String genThreadBar(String strThreadBar){ 
		StringBuffer sc = new StringBuffer();
		sc.append("<script>setThreadBar('" + strThreadBar + "','frame');</script>");
		return sc.toString();
	}
	
	/**
		* genSeletedMenu 좌측메뉴 선택 스크립트 생성
		*
		* @param	String strProID_Main : 좌측 메인 메누 이름
		* @param	String strProID_Sub : 좌측 서브 메누 이름
		* @return      String : 좌측메뉴 선택 스크립트문
		*/
	public static String genSeletedMenu(String strProID_Main, String strProID_Sub){				
		StringBuffer sc = new StringBuffer();
		sc.append("<script>\n");					
		sc.append("\tsetSelectMainMenu('" + strProID_Main + "');\n");
		sc.append("\tsetSelectLeftMenu('" + strProID_Sub + "');\n");
		sc.append("</script>\n");
		return sc.toString();
	}
	
	/**
		* genParamInfo Properties 객체의 문자열
		*
		* @param	Properties p : 파라미터 정보가 담긴 Propertie객체
		* @return      String : 파라미터 정보가 담긴 문자열
		*/
	public static String genParamInfo(Properties p){			
		String name,value;
		StringBuffer tmpHtml = new StringBuffer();
		Enumeration e = p.propertyNames();
		while( e.hasMoreElements() )
		{
			name = (String) e.nextElement();
			value = p.getProperty(name);					
			tmpHtml.append("<input type='hidden' name='" + escapeHtmlAttr(name) + "' value='" + escapeHtmlAttr(value) + "'>");																				
		}
		return tmpHtml.toString();	
	}
	
	/**
		* genParamInfo Request 파라미터의 hidden input 문자열
		*
		* @param	HttpServletRequest p : 파라미터 정보가 담긴 Request객체
		* @return      String : 파라미터 정보가 담긴 문자열
		*/
	public static String genParamInfo(HttpServletRequest p){
		String name,value;
		StringBuffer tmpHtml = new StringBuffer();
		Enumeration e = p.getParameterNames();
		while( e.hasMoreElements() )
		{
			name = (String) e.nextElement();
			value = p.getParameter(name);					
			tmpHtml.append("<input type='hidden' name='" + escapeHtmlAttr(name) + "' value='" + escapeHtmlAttr(CharacterSet.toKorean(value)) + "'>");																				
		}
		return tmpHtml.toString();	
	}

	/**
		* HTML 속성값에 넣을 문자열의 특수문자를 엔티티로 바꿔주는 함수
		*
		* @param str : 입력문자열
		* @return      String : 특수문자가 치환된 문자열 (null이면 null)
		*/
	private static String escapeHtmlAttr(String str){
		if(str == null)
			return null;
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < str.length(); i++){
			char c = str.charAt(i);
			switch(c){
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '\'': sb.append("&#39;"); break;
				case '"': sb.append("&quot;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
		* replaceCScriptValue THIS_OBJECT, THIS_CONTROLID, THIS_PREFIX, THIS_VALUE 문자열을 해당 값에 치환하여 JavaScript를 처리할 수 있게 해주는 함수
		*
		* @param strTmp     :	입력문자열
		* @param strPrefix	:	Form명
		* @param strControlID	:	현재 Control의 아이디명
		* @param strMCtrlType	:	현재 Control의 타입(combo, radio 외에는 value로 처리)
		* @return      String :  Javascript Event가 치환된 문자열
		*/
	public static String replaceCScriptValue(String strTmp, String strPrefix, String strControlID, String strMCtrlType){ 
		strTmp = Text.replace(strTmp, "THIS_OBJECT","document.forms['" + strPrefix + "']." + strControlID);
		strTmp = Text.replace(strTmp, "THIS_CONTROLID",strControlID);
		strTmp = Text.replace(strTmp, "THIS_PREFIX", strPrefix);
		if(strMCtrlType.equals("combo"))
				strTmp = Text.replace(strTmp, "THIS_VALUE", "document.forms['" + strPrefix + "']." + strControlID + ".options[document.forms['" + strPrefix + "']." + strControlID + ".selectedIndex].value");
		else if(strMCtrlType.equals("radio"))
				strTmp = Text.replace(strTmp, "THIS_VALUE", "document.forms['" + strPrefix + "']." + strControlID + ".value");
		else
				strTmp = Text.replace(strTmp, "THIS_VALUE", "document.forms['" + strPrefix + "']." + strControlID + ".value");
		return strTmp;
	}
	
	/**
		* getTopButton OMode TopButton에 대한 HTML을 생성해주는 함수
		*
		* @param ButtonInfo : 버튼정보 1글자씩 5글자 (등록, 목록, 상세, 새로고침, 닫기)
		* @param strScriptIndex : 스크립트 인덱스키
		* @param skin : 스킨명		
		* @return      String : OMode TopButton 형태 생성문자열
		*/  
	public static String getTopButton(String ButtonInfo, String strScriptIndex, String skin, String webroot, boolean chkDataBind, boolean chkAuth){
		StringBuffer tempHtml = new StringBuffer();
		String Script = "";
		
		String regist = ButtonInfo.substring(0, 1);
		String list = ButtonInfo.substring(1, 2);
		String detail = ButtonInfo.substring(2, 3);
		String refresh = ButtonInfo.substring(3, 4);
		String close = ButtonInfo.substring(4, 5);
		
		tempHtml.append("<table border='0' align='right' cellpadding='0' cellspacing='0'>\n"); 
		tempHtml.append("<tr>\n");
		
		if((regist.equals("1") && chkDataBind && chkAuth) || regist.equals("2")){
			Script = "javascript:" + strScriptIndex + "goToPage_Register();";
			tempHtml.append("  <td width='26'><a href=\"" + Script + "\" onMouseOut=\"MM_swapImgRestore()\" onMouseOver=\"MM_swapImage('btnTopRegister','','" + webroot + "/images/" + skin + "/icon/btn_record_act.gif',1)\"><img src='" + webroot + "/images/" + skin + "/icon/btn_record.gif' name='btnTopRegister' border='0' title='" + getDicMessage("TLTIP_REG","신규등록") + "'></a></td>\n");
		}
		
		if(list.equals("1")){
			Script = "javascript:" + strScriptIndex + "goToPage_List();";
			tempHtml.append("  <td width='26'><a href=\"" + Script + "\" onMouseOut=\"MM_swapImgRestore()\" onMouseOver=\"MM_swapImage('btnTopList','','" + webroot + "/images/" + skin + "/icon/btn_list_act.gif',1)\"><img src='" + webroot + "/images/" + skin + "/icon/btn_list.gif' name='btnTopList' border='0' title='" + getDicMessage("TLTIP_LST","목록보기") + "'></a></td>\n");
		}
		
		if(detail.equals("1")){
			Script = "javascript:" + strScriptIndex + "goToPage_Detail();";
			tempHtml.append("  <td width='26'><a href=\"" + Script + "\" onMouseOut=\"MM_swapImgRestore()\" onMouseOver=\"MM_swapImage('btnTopDetail','','" + webroot + "/images/" + skin + "/icon/btn_view_act.gif',1)\"><img src='" + webroot + "/images/" + skin + "/icon/btn_view.gif' name='btnTopDetail' border='0' title='" + getDicMessage("TLTIP_DTL","상세보기") + "'></a></td>\n");
		}
		
		if(refresh.equals("1")){
			Script = "javascript:pageLoadingOnRefresh('');";
			tempHtml.append("  <td width='26'><a href=\"" + Script + "\" onMouseOut=\"MM_swapImgRestore()\" onMouseOver=\"MM_swapImage('btnTopRefresh','','" + webroot + "/images/" + skin + "/icon/btn_refesh_act.gif',1)\"><img src='" + webroot + "/images/" + skin + "/icon/btn_refesh.gif' name='btnTopRefresh' border='0' title='" + getDicMessage("TLTIP_RFS","새로고침") + "'></a></td>\n");
		}
		
		
		if(close.equals("1")){
			Script = "javascript:self.close();";
			tempHtml.append("  <td width='26'><a href=\"" + Script + "\" onMouseOut=\"MM_swapImgRestore()\" onMouseOver=\"MM_swapImage('btnTopClose','','" + webroot + "/images/" + skin + "/icon/btn_close_act.gif',1)\"><img src='" + webroot + "/images/" + skin + "/icon/btn_close.gif' name='btnTopClose' border='0' title='" + getDicMessage("TLTIP_CLS","닫기") + "'></a></td>\n");
		}
		
		tempHtml.append("</tr>\n");
		tempHtml.append("</table>\n");
		
		return tempHtml.toString();
	}
	
	/**
		* getDicJButtonC 버튼 관련 Common Dictionary에서 버튼 타입을 찾아 버튼 HTML을 생성
		* @param buttonText : 버튼명
		* @param event : 이벤트명
		* @param tdIn : TD내부 표시여부
		* @param btnId : 버튼고유 키
		* @param skin : 스킨명		
		* @return String : 버튼 형태 생성문자열		
		*/
	public static String getDicJButtonC(String buttonText, String event, String height, String tdIn, String btnId, String skin, String webroot){ 	   			
	    String rtnval = ButtonDic.get(buttonText);
		if(rtnval == ""){
			if(btnId == ""){
				rtnval =  "<SCRIPT LANGUAGE=\"JavaScript\">JButtonC(\"" + buttonText + "\",\"" + event + "\",\"" + height + "\"," + tdIn + ");</SCRIPT>\n";
			}
			else{
				rtnval = "<SCRIPT LANGUAGE=\"JavaScript\">JButtonC(\"" + buttonText + "\",\"" + event + "\",\"" + height + "\"," + tdIn + ", \"" + btnId + "\");</SCRIPT>\n";
			}
		}
		else{
	   		BtnNo++;					
			if(height == "")
				rtnval = "<a href=\"#\" onClick=\"" + event + "\" onMouseOut=\"MM_swapImgRestore()\" onMouseOver=\"MM_swapImage('btn" + BtnNo + "','','" + webroot + "/images/" + skin + "/" + rtnval + "_act.gif',1)\"><img src='" + webroot + "/images/" + skin + "/" + rtnval + ".gif' name='btn" + BtnNo + "' border='0'  align=absMiddle></a>";
			else
				rtnval = "<span style='height:" + height + ";padding-top:4px;'><a href=\"#\" onClick=\"" + event + "\" onMouseOut=\"MM_swapImgRestore()\" onMouseOver=\"MM_swapImage('btn" + BtnNo + "','','" + webroot + "/images/" + skin + "/" + rtnval + "_act.gif',1)\"><img src='" + webroot + "/images/" + skin + "/" + rtnval + ".gif' name='btn" + BtnNo + "' border='0'></a></span>";
		}
		return rtnval;
	}

	/**
		* 메시지 관련 공용Dic에서 메시지 코드값을 찾아 메시지 생성
	  	* @param msgID : 메시지 ID
	  	* @return String : 메시지		
	  	*/  	  	  	
	public static String getDicMessage(String msgID, String defText){	   			
      String rtnval = MessageDic.get(msgID);
	  if(rtnval.equals("")){
	  	rtnval = defText;   	
	  }
	  return rtnval;
   }

	/**
 	* Authority Class에서 추출된 값의 상태를 (0,1)형태로 표시할 수 있게 해주는 함수
  	* @param AuthorityInfo auth : Authority Class
  	* @return String : (0,1)형태 표시
  	*/ 		
	public static String getAuthMapEdit(AuthorityInfo auth)
	{
		String rtnVal = "";
		if(auth.getRegister())
		{
			rtnVal = "1";
		}
		else
		{
			rtnVal = "0";
		}

		if(auth.getUpdate())
		{
			rtnVal += "1";
		}
		else
		{
			rtnVal += "0";
		}

		if(auth.getDelete())
		{
			rtnVal += "1";
		}
		else
		{
			rtnVal += "0";
		}
        return rtnVal;
	} 
	
	/**
		* Authority Class에서 추출된 값의 상태를 (0,1,1,1,1)형태로 표시할 수 있게 해주는 함수
		* func1 ~ func5까지 값 반환담당
		* @param AuthorityInfo auth : Authority Class
		* @return String : (0,1)형태 표시
		*/
	public static String getAuthMapEdit2(AuthorityInfo auth)
	{
		String rtnVal = "";
		if(auth.getFunc1())
		{
			rtnVal = "1";
		}
		else
		{
			rtnVal = "0";
		}

		if(auth.getFunc2())
		{
			rtnVal += "1";
		}
		else
		{
			rtnVal += "0";
		}

		if(auth.getFunc3())
		{
			rtnVal += "1";
		}
		else
		{
			rtnVal += "0";
		}
		if(auth.getFunc4())
		{
			rtnVal += "1";
		}
		else
		{
			rtnVal += "0";
		}
		if(auth.getFunc5())
		{
			rtnVal += "1";
		}
		else
		{
			rtnVal += "0";
		}
        return rtnVal;
	}
}
