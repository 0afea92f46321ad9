/*
 * TEST STAND-IN (not product code): part of the "Oracle server" stand-in used by tests only.
 * Java bodies for Oracle functions that H2 2.2.224 (MODE=Oracle) lacks; registered as H2 aliases
 * by OracleStandInDriver on every new in-memory database.
 */
package zenvevio.stubs.oracle;

import java.math.BigDecimal;

public final class OracleFunctions {

    private OracleFunctions() {
    }

    /** TO_NUMBER(x): NULL stays NULL, surrounding blanks ignored, otherwise a decimal number or an error. */
    public static BigDecimal toNumber(String s) {
        if (s == null) {
            return null;
        }
        String t = s.trim();
        if (t.isEmpty()) {
            return null;
        }
        if (t.startsWith("+")) {
            t = t.substring(1);
        }
        try {
            return new BigDecimal(t);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("ORA-01722: invalid number: " + s);
        }
    }

    /** TO_NUMBER(x, fmt): drops group separators and currency signs, then as TO_NUMBER(x). */
    public static BigDecimal toNumber(String s, String fmt) {
        if (s == null) {
            return null;
        }
        return toNumber(s.replace(",", "").replace("$", ""));
    }
}
