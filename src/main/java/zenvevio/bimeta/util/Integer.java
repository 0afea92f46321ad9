/*
 * Formats numeric strings with DecimalFormat after trimming and parsing them as double. Empty
 * input gives "". Unparsable text or a bad pattern returns the input unchanged.
 */
package zenvevio.bimeta.util;

import java.text.DecimalFormat;

/**
 * <p>Description: 숫자를 포멧으로 구함.</p>
 */

public class Integer {

    public static String getFormatNumber(String strValue, String strFormat) {

        // Only this overload maps null to "".
        if (strValue==null)
        	return "";

        if (strValue.equals(""))
        	return "";
        
        try {
            double f = Double.parseDouble(strValue.trim());
            DecimalFormat a = new DecimalFormat(strFormat);
            return a.format(f);
        } catch(Exception e) {
            return strValue;
        }
    }

    public static String getFormatNumber(String strValue) {

        if (strValue.equals(""))
        	return "";
        
        try {
            double f = Double.parseDouble(strValue.trim());
            // For example, "1234.5" becomes "1,234.50" and "0.5" becomes ".50".
            DecimalFormat a = new DecimalFormat("#,###.00");
            return a.format(f);
        } catch(Exception e) {
            return strValue;
        }
    }
    
}
