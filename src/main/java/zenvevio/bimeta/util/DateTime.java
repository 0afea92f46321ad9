package zenvevio.bimeta.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * <p>Description: 현재 날자를 구한다.
 * Date, String 객체로 반환한다.
 * SimpleDateFormat 을 활용하므로 java.text.SimpleDateFormat 문서를 참조하기 바람 </p>
 */

public class DateTime {


    /**
     * 현재 일자를 구한다.
     * @return String 현재 년월일시분초
     */
    public static String getCurrentDateTime() {
        return(getFormatDate(new Date(), "yyyyMMddHHmmss"));
    }

    /**
     * 현재 일자를 구한다.
     * @return String 현재 년월일
     */
    public static String getCurrentDate() {
        return(getFormatDate(new Date(), "yyyyMMdd"));
    }

    /**
     * 현재 일자를 지정한 포맷으로 구한다. 포맷이 비어 있으면 yyyyMMdd.
     * @return String 현재 일자
     */
    public static String getCurrentDate(String strDateFormat) {
    	// Only "" falls back to yyyyMMdd; a null format throws NullPointerException.
    	if (strDateFormat.equals("")==true)
    		strDateFormat = "yyyyMMdd";
        return(getFormatDate(new Date(), strDateFormat));
    }
    
    /**
     * 날짜를 구한다.
     * @return String 날짜
     */
    public static String getFormatDate(Date date, String strDateFormat) {
        // A new SimpleDateFormat is made per call, since instances are not thread-safe and these
        // methods are static.
        SimpleDateFormat sdf = new SimpleDateFormat (strDateFormat);
        return sdf.format(date);
    }

    /**
     * 날짜를 구한다.
     * @return String 날짜
     */
    public static String getFormatDate(String strDate, String strDateFormat) {
		// Input is read as 14 digits, yyyyMMddHHmmss, unless exactly 8 digits remain, which
		// switches to yyyyMMdd.
		String strDateFormatOrg = "yyyyMMddHHmmss";
        Date d = null;

        try {
        		// Separators are stripped first, so punctuation does not count toward the length
        		// checks.
        		strDate = deleteFormatDate(strDate);
	        if (strDate.length()==8)
	        	strDateFormatOrg = "yyyyMMdd";
	        // Digits past the 14th are dropped, so anything after seconds is ignored.
	        if (strDate.length()>14)
	        	strDate = strDate.substring(0,14);        	    

	        SimpleDateFormat sdfOrg = new SimpleDateFormat (strDateFormatOrg);
            d = sdfOrg.parse(strDate);
        	
	        SimpleDateFormat sdf = new SimpleDateFormat (strDateFormat);
	        return sdf.format(d);
        } catch(Exception ex) {
            return "";
        }
    }

    /**
     * 다음 날짜를 구한다.
     * @return Date 다음 날
     */
    public static Date getNextDay(Date dDate)  {
    	Calendar cal = Calendar.getInstance();
    	cal.setTime(dDate);
    	// Calendar.add carries over month and year ends, so the last day of a month moves to the
    	// first of the next.
    	cal.add(Calendar.DATE, 1);
    	return cal.getTime();
    }

    /**
     * 다음 날짜를 구한다.
     * @return String 다음 날 (yyyyMMdd)
     */
    public static String getNextDay(String strDate) {
        try {
        	// Input must parse as yyyyMMdd; otherwise "" is returned.
        	SimpleDateFormat sdf = new SimpleDateFormat ("yyyyMMdd");
        	Date dDate = sdf.parse(strDate);
        	return getFormatDate(getNextDay(dDate), "yyyyMMdd");
        } catch(Exception ex) {
            return "";
        }
    }

    /**
     * i일을 더한 날짜를 구한다.
     * @return Date 날짜
     */
    public static Date getAddDay(Date dDate, int i)  {
    	Calendar cal = Calendar.getInstance();
    	cal.setTime(dDate);
    	// A negative i moves the date backwards.
    	cal.add(Calendar.DATE, i);
    	return cal.getTime();
    }

    /**
     * i일을 더한 날짜를 구한다.
     * @return String 날짜 (yyyyMMdd)
     */
    public static String getAddDay(String strDate, int i) {
        try {
        	SimpleDateFormat sdf = new SimpleDateFormat ("yyyyMMdd");
        	Date dDate = sdf.parse(strDate);
        	return getFormatDate(getAddDay(dDate, i), "yyyyMMdd");
        } catch(Exception ex) {
            return "";
        }
    }

    /**
     * Calendar 필드 iInterval 에 i를 더한 날짜를 구한다.
     * @return Date 날짜
     */
    public static Date getAddDate(Date dDate, int iInterval, int i)  {
    	Calendar cal = Calendar.getInstance();
    	cal.setTime(dDate);
    	// iInterval is a Calendar field constant such as Calendar.MONTH.
    	cal.add(iInterval, i);
    	return cal.getTime();
    }

    /**
     * Calendar 필드 iInterval 에 i를 더한 날짜를 구한다.
     * @return String 날짜 (yyyyMMdd)
     */
    public static String getAddDate(String strDate, int iInterval, int i) {
        try {
        	SimpleDateFormat sdf = new SimpleDateFormat ("yyyyMMdd");
        	Date dDate = sdf.parse(strDate);
        	// The result is cut back to yyyyMMdd, so added hours or minutes only show when they
        	// cross midnight.
        	return getFormatDate(getAddDate(dDate, iInterval, i), "yyyyMMdd");
        } catch(Exception ex) {
            return "";
        }
    }

    /**
     * 날짜 문자열에서 숫자가 아닌 문자를 제거한다.
     * @return String 숫자만 남은 문자열
     */
    private static String deleteFormatDate(String strDate) {
    	// Two passes: first remove every digit to learn which other characters occur, then remove
    	// each of those from the original. Example: "12:34" leaves ":" after the first pass and
    	// gives "1234".
    	String strTmp = strDate;
    	strTmp = Text.replace(strTmp, "0", "");
    	strTmp = Text.replace(strTmp, "1", "");
    	strTmp = Text.replace(strTmp, "2", "");
    	strTmp = Text.replace(strTmp, "3", "");
    	strTmp = Text.replace(strTmp, "4", "");
    	strTmp = Text.replace(strTmp, "5", "");
    	strTmp = Text.replace(strTmp, "6", "");
    	strTmp = Text.replace(strTmp, "7", "");
    	strTmp = Text.replace(strTmp, "8", "");
    	strTmp = Text.replace(strTmp, "9", "");
    	
    	for (int i=0;i<strTmp.length();i++){
        	strDate = Text.replace(strDate, strTmp.substring(i,i+1), "");            		    		
    	}    	
    	return strDate;
    }   
}
