package zenvevio.bimeta.util;

import zenvevio.bimeta.util.font.Gulim;

import java.util.Vector;

public class Text {

	/**
	 * 
	 * <p>Text문자열에서 특정 문자를 교체할때 사용하는 함수입니다.</p>
	 * <p>사용예) </p>
	 * <p> 1. <%=Text.replace(strKeyCode,"|","\t" )%>   <--- |를 탭으로 치환 </p>
	 * <p> 2. <%=Text.replace(strKeyCode,"1","2" )%>    <--- 1을 2로 치환 </p>
	 * 
	 * @param String (원본 문자열 )
	 * @param String (변경할 문자열 )
	 * @param String (변경될 문자열 )
	 * @return String (최종 문자열 )
	 */
	public static String replace(String str, String strOld, String strNew) {
		int intS = 0;
		int intE = 0;
		StringBuffer result = new StringBuffer();

		// Searching resumes after each match, so text inserted by strNew is never searched again:
		// replace("a-b", "-", "--") gives "a--b".
		while ((intE = str.indexOf(strOld, intS)) >= 0) {
			result.append(str.substring(intS, intE));
			result.append(strNew);
			intS = intE + strOld.length();
		}
		result.append(str.substring(intS));
		return result.toString();
	}

	/**
	 * 치환 후 매번 처음부터 다시 찾으므로, <변경될 문자열>에 바꿀 문자열이 포함된 경우에는
	 * 치환이 끝나지 않는다. 이점을 참고하여 사용바람.
	 * 
	 */
	public static void replace(StringBuffer strb, String strOld, String strNew) {
		int intStartIndex = 0;
		int intOldLength = 0;

		while (intStartIndex >= 0) {
			intStartIndex = strb.toString().indexOf(strOld);
			intOldLength = strOld.length();
			if (intStartIndex >= 0) {
				strb.replace(intStartIndex, intStartIndex + intOldLength, strNew);
			}
		}
	}

	/**
	 * null or blank input gives null, not an empty array. Each separator ends a field, so
	 * split("a,,b,", ',') gives "a", "", "b", "".
	 */
	public static String[] split(String str, char x) {
		if (isEmpty(str))
			return null;

		Vector v = new Vector();
		String str1 = new String();

		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) == x) {
				v.add(str1);
				str1 = new String();
			} else {
				str1 += str.charAt(i);
			}
		}
		v.add(str1);

		String[] array = new String[v.size()];
		for (int i = 0; i < array.length; i++) {
			array[i] = new String((String) (v.elementAt(i)));
		}
		return array;
	}

	/**
	 * An SQL condition that holds where the comma list in column holds one of the comma-separated
	 * codes as a whole code, so P1 does not match P10. Each code goes to values, typed "text", for
	 * its "?" (as PreSelectSQLDS binds them); with no code the condition never holds.
	 */
	public static String codeListCondition(String column, String codes, java.util.List<String> values, java.util.List<String> types) {
		String[] code = split(codes, ',');
		String cond = "1 = 0";
		for (int i = 0; code != null && i < code.length; i++) {
			if (!code[i].equals("")) {
				cond += " OR INSTR(',' || " + column + " || ',', ',' || ? || ',') > 0";
				values.add(code[i]);
				types.add("text");
			}
		}
		return "(" + cond + ")";
	}

	/**
	 * 비어있는 문자열인지 체크한다.
	 * 
	 * @param String
	 *            문자열
	 * @return boolean true: empty
	 */
	public static boolean isEmpty(String str) {
		// Whitespace-only strings count as empty.
		if (str == null || str.trim().equals("")) {
			return true;
		}
		return false;
	}

	public static int getByteSize(String str) {
		if (str == null || str.length() == 0) {
			return 0;
		}
		byte[] byteArray = null;

		try {
		    // Length in KSC5601 bytes: ASCII counts 1 and Hangul 2, so "가a" is 3. An unsupported
		    // encoding yields 0.
		    byteArray = str.getBytes("KSC5601");
		} catch (Exception e) {
		}

		if (byteArray == null) {
			return 0;
		} else {
			return byteArray.length;
		}
	}

	public static String ltrim(String s) {
		if (s == null)
			return null;
		for (int i = 0; i < s.length(); i++)
			if (!Character.isWhitespace(s.charAt(i)))
				return s.substring(i);

		return "";

	}

	public static String rtrim(String s) {
		if (s == null)
			return null;
		for (int i = s.length() - 1; i > -1; i--)
			if (!Character.isWhitespace(s.charAt(i)))
				return s.substring(0, i + 1);

		return "";

	}

	/**
	 * lpad
	 * 
	 * @param strSource
	 * @param iLength
	 *            공백포함
	 * @param cPadder
	 * @return
	 */
	public static String lpad(String strSource, int iLength, char cPadder) {
		// Padding is measured in KSC5601 bytes, not characters: lpad("7", 3, '0') gives "007". A
		// blank source, including whitespace-only, gives padding only.
		StringBuffer sbBuffer = null;

		if (!isEmpty(strSource)) {
			int iByteSize = getByteSize(strSource);

			if (iByteSize > iLength) {
				// Too-long input is cut by characters, not bytes, and never past its own length.
				return strSource.substring(0, Math.min(iLength, strSource.length()));
			} else if (iByteSize == iLength) {
				return strSource;
			}

			int iPadLength = iLength - iByteSize;
			sbBuffer = new StringBuffer();
			for (int j = 0; j < iPadLength; j++) {
				sbBuffer.append(cPadder);
			}

			sbBuffer.append(strSource);
			return sbBuffer.toString();

		} else {
			sbBuffer = new StringBuffer();

			for (int j = 0; j < iLength; j++) {
				sbBuffer.append(cPadder);
			}
			return sbBuffer.toString();
		}
	}

	/**
	 * rpad
	 * 
	 * @param strSource
	 * @param iLength
	 * @param cPadder
	 * @return
	 */
	public static String rpad(String strSource, int iLength, char cPadder) {
		// Same rules as lpad, with the padding appended after the source.
		StringBuffer sbBuffer = null;

		if (!isEmpty(strSource)) {
			int iByteSize = getByteSize(strSource);

			if (iByteSize > iLength) {
				return strSource.substring(0, Math.min(iLength, strSource.length()));
			} else if (iByteSize == iLength) {
				return strSource;
			}

			int iPadLength = iLength - iByteSize;
			sbBuffer = new StringBuffer(strSource);

			for (int j = 0; j < iPadLength; j++) {
				sbBuffer.append(cPadder);
			}

			return sbBuffer.toString();

		} else {
			sbBuffer = new StringBuffer();

			for (int j = 0; j < iLength; j++) {
				sbBuffer.append(cPadder);
			}
			return sbBuffer.toString();
		}
	}

	public static String nullCheck(String strSource) {
		if (strSource == null) {
			strSource = "";
		}

		return strSource;
	}

	public static String nullCheckToNbsp(String strSource) {
		if (strSource == null) {
			// Only null becomes "&nbsp;"; an empty string is returned as is.
			strSource = "&nbsp;";
		}

		return strSource;
	}

	public static String NullToTrim(String str) {
		String rtstr = "";
		
		if (str != null) {
			rtstr = str.trim();
		}
		return rtstr;
	}
	
	public static String NullToZero(String str) {
		String rtstr = "";
		
		// null or "" gives "0", but a whitespace-only string trims to "".
		if (str == null || str.length()==0) {
			rtstr = "0";
		}
		else {
			rtstr = str.trim();
		}
		return rtstr;
	}
	
	/**
	 * TELEPHONE, ZIPCODE 또는 '#' 자리표시 포맷으로 문자열을 변환한다.
	 */
	public static String getFormatString(String strVal, String strStringFormat) {
		String strReturn = "";
		if (strStringFormat.equals("TELEPHONE")) {
			if (isEmpty(strVal) == false) {
				strVal = replace(strVal, "-", "");
				strVal = strVal.trim();
				if (strVal.length() == 11) {
					// 핸드폰번호가 11Digit 인 경우
					strReturn = strVal.substring(0, 3) + "-"
							+ strVal.substring(3, 7) + "-"
							+ strVal.substring(7);
				} else if (strVal.length() == 10
						&& strVal.substring(0, 2).equals("02")) {
					// 서울권의 전화번호 (2-Prefix 사용)
					strReturn = strVal.substring(0, 2) + "-"
							+ strVal.substring(2, 6) + "-"
							+ strVal.substring(6);
				} else if (strVal.length() == 10
						&& strVal.substring(0, 2).equals("02") == false) {
					// 부산,대구등의 전화번호 (3자리 Prefix)
					strReturn = strVal.substring(0, 3) + "-"
							+ strVal.substring(3, 6) + "-"
							+ strVal.substring(6);
				} else if (strVal.length() == 9) {
					// 서울권의 전화번호 (2-Prefix 사용)
					strReturn = strVal.substring(0, 2) + "-"
							+ strVal.substring(2, 5) + "-"
							+ strVal.substring(5);
				} else {
					strReturn = strVal;
				}
			}
		} else if (strStringFormat.equals("ZIPCODE")) {
			if (isEmpty(strVal) == false) {
				strVal = replace(strVal, "-", "");
				strVal = strVal.trim();
				// For example "123456" gives "123-456".
				if (strVal.length() == 6) {
					strReturn = strVal.substring(0, 3) + "-"
							+ strVal.substring(3, 6);
				} else {
					strReturn = strVal;
				}
			}
		} else {
			// Any other format is a pattern where each '#' takes the next byte of strVal and other
			// bytes stay: ("123456", "###-###") gives "123-456". Too few value bytes give "";
			// extra ones are dropped.
			byte[] b = strVal.getBytes();
			byte[] s = strStringFormat.getBytes();
			int i = 0;
			int n = 0;
			try {
				for (i = 0; i < s.length; i++)
					if (s[i] == '#') {
						s[i] = b[n];
						n++;
					}
			} catch (Exception ex) {
				return "";
			}
			strReturn = new String(s, 0, s.length);
		}
		return strReturn;
	}

	/**
	 * 포맷에서 '#'을 제외한 문자들을 값에서 제거한다.
	 */
	public static String deleteFormatString(String strVal, String strStringFormat) {
		// Each remaining format byte is removed anywhere in strVal, not only at its pattern
		// position: ("123-456", "###-###") gives "123456".
		strStringFormat = replace(strStringFormat, "#", "");
		byte[] s = strStringFormat.getBytes();
		int i = 0;

		try {
			for (i = 0; i < s.length; i++) {
				String rep = new String(s, i, 1);
				strVal = replace(strVal, rep, "");
			}
		} catch (Exception ex) {
			return "";
		}
		return strVal;
	}
	
	
	/**
     * 굴림 글꼴 폭 기준으로 지정한 폭을 넘으면 잘라서 ".."을 붙인다.
     * 
     * @param strContent
     * @param strMCtrlWidth 컨트롤 폭(픽셀)
     * @return 표시할 문자열
     */

	public static String omit(String strContent,String strMCtrlWidth) {	
		// A non-numeric width throws NumberFormatException; null or "" counts as 0, which returns
		// the content unchanged.
		int tp_ctrlwidth=java.lang.Integer.parseInt(NullToZero(strMCtrlWidth));
		int contlength=NullToTrim(strContent).length();
		int cont_pix=0;
		int kk;
		boolean substr_flag=false;
		 
		if (!((strContent==null)||(strContent.equals("&nbsp;"))||(tp_ctrlwidth<=0))) {
			char[] char_content=NullToTrim(strContent).toCharArray();
			
			for (kk=0;kk<char_content.length; kk++) {		
				if (char_content[kk]<=127) {  // for English Words 
					// ASCII characters take their pixel width from the Gulim table; any other character
					// counts 12 pixels.
					cont_pix = cont_pix+Gulim.GulimWidth[char_content[kk]];
				}
				else {	
					cont_pix = cont_pix+12;         //for Korean Words		 
				}	
				
				// Stops once the running width passes the control width less 6 pixels.
				if (cont_pix>tp_ctrlwidth-6) {				
					substr_flag = true;					
					break;
				}				
			}
						
			if (substr_flag) {
				// Keeps the first kk-1 characters (none when the first one overflows) and appends "..".
				return strContent.substring(0,Math.max(kk-1,0)) + "..";
			}				
			return strContent;
		}		
		return strContent;
	}
	
	public static String substring(String strContent,int startIndex) {	
		String rtnVal = "";
		if(strContent.length() >0)
			rtnVal = strContent.substring(startIndex, strContent.length());
		else
		    rtnVal = "";
		return rtnVal;
	}
	/**
	 * Numbers below 10 get a leading "0": 5 gives "05", 12 stays "12".
	 */
	public static String makeTowDigit(int num){
		String val="";
		if(num<10)
			val = "0";
		val +=num;
		 
		return val ;
	}
	
	
	/**
	 * 스크립트코드로부터 공격을 막기위해 입력값을 EnCode하는 함수입니다.(CharacterSet과 함께 사용하면 좋다.)
	 * 
	 * @param String
	 *            gb
	 * @param String
	 *            exp(EnCode할 식)
	 * @return String strVal(Encoding코드)
	 */
	public static String SCEnCode(String gb, String exp) {
		// gb is matched case-insensitively; any other value returns exp unchanged. URL mode swaps
		// the listed characters for ${code} tokens that SCDeCode turns back.
		if (gb.toUpperCase().equals("URL")) {
			
			exp = replace(exp, "\"", "${34}");
			exp = replace(exp, "&", "${38}");
			exp = replace(exp, "'", "${39}");
			exp = replace(exp, "?", "${63}");
			exp = replace(exp, "@", "${64}");

		} else if (gb.toUpperCase().equals("TAG")) {			

			// & is replaced first so the & of the entities added below is not escaped again.
			exp = replace(exp, "&", "&#38;");
			exp = replace(exp, "<", "&#60;");
			exp = replace(exp, ">", "&#62;");
			exp = replace(exp, "\"", "&#34;");
			exp = replace(exp, "'", "&#39;");

		} else if (gb.toUpperCase().equals("SQL")) {

			// Doubled single quotes are undone by SCSQLDeCode.
			exp = replace(exp, "'", "''");

		}

		return exp;
	}

	/**
	 * 스크립트코드로부터 공격을 막기위해 입력값을 DeCode하는 함수입니다.
	 * 
	 * @param String
	 *            exp(DeCode할 식)
	 * @return String strVal(DeCoding코드)
	 */
	public static String SCDeCode(String exp) {

		// Only URL mode is reversed; TAG entities are left as they are.
		exp = replace(exp, "${34}", "\"");
		exp = replace(exp, "${38}", "&");
		exp = replace(exp, "${39}", "'");
		exp = replace(exp, "${63}", "?");
		exp = replace(exp, "${64}", "@");

		return exp;
	}

	/**
	 * 
	 * 
	 * @param String
	 *            exp(DeCode할 식)
	 * @return String
	 */
	public static String SCSQLDeCode(String exp) {
		exp = replace(exp, "''", "'");
		return exp;
	}

}
