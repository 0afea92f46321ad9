/*
 * Checks the list level, the five permission flags and the SQL row filter that AuthorityInfo
 * derives for a program from a login's grants in auth.sql. Each case logs in through AuthorityMgr
 * and builds a MetaInfo the way page code does before comparing the results with expected strings.
 */
package zenvevio.bimeta.authority;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import zenvevio.bimeta.TestEnv;
import zenvevio.bimeta.db.DataSet;
import zenvevio.bimeta.db.DataTable;
import zenvevio.bimeta.param.AuthorityInfo;
import zenvevio.bimeta.param.BiSession;
import zenvevio.bimeta.param.MetaInfo;

public class AuthorityInfoTest {

    /**
     * Sessions of two logins, made once for the whole class after the grant data is loaded.
     */
    private static BiSession kim, lee;

    @BeforeClass
    public static void load() throws Exception {
        TestEnv.load("/zenvevio/bimeta/authority/auth.sql");
        kim = new AuthorityMgr().checkAuthentication("kim", "pw1", "10.0.0.1", "K").getBiSession();
        lee = new AuthorityMgr().checkAuthentication("lee", "pw2", "10.0.0.2", "L").getBiSession();
    }

    /** As the page code does: the meta data set of the program is handed to MetaInfo. */
    private static AuthorityInfo authority(String proid, BiSession bises) {
        MetaInfo p = new MetaInfo();
        p.setStrProID(proid);
        p.setSession(bises);
        DataSet ds = new DataSet();
        // A table named after the program, with one MPROID column and no rows.
        ds.add(new DataTable("MProID" + proid, new String[] {"MPROID"}));
        p.setDsMeta(ds);
        return p.getAuthorityInfo();
    }

    /**
     * Five digits, 1 for granted, in the order save, modify, delete, Func1, Func5; only save takes
     * no level. "11010" reads as save, modify and Func1 granted.
     */
    private static String flags(AuthorityInfo a, String level) {
        return "" + (a.getSaveAuth() ? 1 : 0) + (a.getModifyAuth(level) ? 1 : 0) + (a.getDeleteAuth(level) ? 1 : 0)
                + (a.getFunc1Auth(level) ? 1 : 0) + (a.getFunc5Auth(level) ? 1 : 0);
    }

    @Test
    public void permissionsAndRowFilterFollowTheLoginsGrants() throws Exception {
        // In these cases the first rule field is filtered by the login id and the second by the
        // granted part code.
        String[] ruled = {"tITEMS.OWNER", "tITEMS.PART", "", "", "", "", "", "", "", ""};
        String[] user = new String[10];

        AuthorityInfo a = authority("LAUT0001", kim);   // part grant: level 1000, save+modify, Reserve1
        assertEquals("1000", a.getListAuth());
        assertEquals("11010", flags(a, "1000"));
        assertEquals(" tITEMS.PART = 'P10'", a.getAuthCondition(ruled, user));

        AuthorityInfo b = authority("LAUT0001", lee);   // title grant: level 9999, no row filter
        assertEquals("9999", b.getListAuth());
        assertEquals("01101", flags(b, "9999"));
        assertEquals("", b.getAuthCondition());

        AuthorityInfo c = authority("LAUT0002", kim);   // USERAUTHYN 'Y' sets nothing
        // "0000" is the level reported when nothing is granted.
        assertEquals("0000", c.getListAuth());
        assertEquals("00000", flags(c, "9999"));
        assertEquals("", c.getAuthCondition());
    }

    private static final String[] RULED = {"tITEMS.OWNER", "tITEMS.PART", "", "", "", "", "", "", "", ""};

    private static BiSession login(String id) throws Exception {
        return new AuthorityMgr().checkAuthentication(id, "pw1", "10.0.0.9", id).getBiSession();
    }

    @Test
    public void noCodesGrantNothingAndUnionCodesAloneGrantTheirRows() throws Exception {
        AuthorityInfo a = authority("LAUT0001", login("han"));   // no part, title, duty or union code
        assertEquals("0000|00000", a.getListAuth() + "|" + flags(a, "0000"));
        // Even with no codes, the filter narrows the rows to the login's own, through the first
        // rule field.
        assertEquals(" tITEMS.OWNER = 'han'", a.getAuthCondition(RULED, new String[10]));

        AuthorityInfo b = authority("LAUT0001", login("choi"));  // union code UN4 alone
        assertEquals("1000|10000", b.getListAuth() + "|" + flags(b, "1000"));
        // The union code alone grants level 1000 and filters on its part.
        assertEquals(" tITEMS.PART = 'P30'", b.getAuthCondition(RULED, new String[10]));
    }

    @Test
    public void unreadableGrantShowsNoRecord() throws Exception {
        // A grant that cannot be read gives " 1 = 0", a condition no row meets.
        assertEquals(" 1 = 0", authority("LAUT0003", kim).getAuthCondition(RULED, new String[10]));
    }

    @Test
    public void addedCodesApplyWithoutOwnCodes() throws Exception {
        BiSession han = login("han");
        // An added part code set on the session grants level 1000, though the login holds no code
        // of its own.
        han.setAttribute("$[ADDAUTHPART]", "AP1");
        assertEquals("1000", authority("LAUT0001", han).getListAuth());
    }
}
