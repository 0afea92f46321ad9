/*
 * Collects the HTTP request's parameters into a Properties object, converting names and values
 * with CharacterSet.toKorean and decoding values with Text.SCDeCode. Separately, it reads one
 * field's type, value or table from the packed KeyCode and Param request parameters. getParam()
 * returns null until setParam has succeeded once.
 */
package zenvevio.bimeta.common;

import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.log.clsTimeTraceLogMgr;
import zenvevio.bimeta.util.CharacterSet;
import zenvevio.bimeta.util.Text;

import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class ParamMgr{

	/**
	 * Replaced only by a setParam call that finishes without an exception, so a failed call leaves
	 * the previous map in place.
	 */
	private Properties propParam;

	public void setParam(HttpServletRequest r) throws biException{

		String METHOD_NAME = toString()+" : setParam";
		Properties param = new Properties();
		Date dTTLStartTime = new Date();
		
		try{

			String name = null;
			String value = null;
			Enumeration e = r.getParameterNames();

			while (e.hasMoreElements()) {
				name = CharacterSet.toKorean((String)e.nextElement());
				value = CharacterSet.toKorean(r.getParameter(name));
				param.setProperty(name, Text.SCDeCode(value));
			}

			// Stored only after every parameter has converted, so a conversion failure never
			// leaves a partly filled map.
			this.setPropParam(param);
		}catch(Exception ex){
			throw new biException(METHOD_NAME, ex);
		}finally{
			// In finally, so the elapsed time is logged on success and on failure alike.
			clsTimeTraceLogMgr.regTTLog(dTTLStartTime,METHOD_NAME);
		}
	}
	public Properties getParam(){
		return  propParam;
	}
	/**
	* @param properties The propParam to set.
	*/
	private void setPropParam(Properties properties) {
		propParam = properties;
	}

	/**
	 * 1. 기능 : request param(KeyCode, Param)으로부터 요청된 특정 Field에 대한 값을 조회한다.
	 * 3. input parameter 설명 : [in] String name	- 조회를 원하는 특정 Field 명 
	 *		 			   [in] int pos	- 결과 위치 (1-Type 2-Value 3-Table)
     * 4. output parameter 설명 : [out] String	- 조회한 Type,Value,Table
	 */
	public String getParam(HttpServletRequest r, String name, int pos){
		
		String req_whflag = "";
		// KeyCode is searched before Param, and the search never stops early, so a match in Param
		// overrides one in KeyCode.
		String tmp_param[] = {CharacterSet.toKorean(Text.SCDeCode(Text.NullToTrim(r.getParameter("KeyCode")))), CharacterSet.toKorean(Text.SCDeCode(Text.NullToTrim(r.getParameter("Param"))))};
		String rtnValue = "";
		
		for(int kk=0; kk<tmp_param.length; kk++){
			
			req_whflag = tmp_param[kk];
			if (req_whflag != null && req_whflag.length() > 0){
	
				// 항목은 '\u00b6', 항목 내 필드(field@type@value@table)는 '@'로 구분
				String[] st = Text.split(req_whflag, '\u00b6');
				String[] st_sub = null;
				String wh_field = "";
				String wh_type = "";
				String wh_value = "";
				String wh_table = "";

				for(int l=0; l<st.length; l++){

					// Items have the form field@type@value@table. For the item "A@1@x@T", name "A"
					// with pos 2 yields "x".
					st_sub = Text.split(st[l], '@');

					wh_field = Text.NullToTrim(st_sub[0]);
					wh_type = Text.NullToTrim(st_sub[1]);
					wh_value = Text.NullToTrim(st_sub[2]);
					wh_table = Text.NullToTrim(st_sub[3]);
											
					// The last matching item wins, because later matches overwrite rtnValue.
					if(wh_field.equals(name)){
						
						switch(pos){
							case 1	: 	rtnValue=wh_type; break;
							case 2	:	rtnValue=wh_value; break;
							case 3	: 	rtnValue=wh_table; break;
							// Any pos other than 1 to 3 gives "", the same result as no match.
							default : 	rtnValue="";break;
						}
					}			
				}
			}
		}
		
		return rtnValue;
	}
}
