/*
 * Exercises AuthorityMgr against auth.sql. A login fills the BiSession with the user's codes and
 * with defaults, and records the access in LOGIN and METALOGACCESS; a logout clears the stored
 * session id; bad credentials and a second IP are refused; getProgramAuthority returns menu tables
 * filtered by program ids. Results are joined into '|' or ',' strings, so one assert covers
 * several values.
 */
package zenvevio.bimeta.authority;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import zenvevio.bimeta.TestEnv;
import zenvevio.bimeta.db.DataSet;
import zenvevio.bimeta.db.DataTable;
import zenvevio.bimeta.dictionary.MessageDic;
import zenvevio.bimeta.param.BiAuthentication;
import zenvevio.bimeta.param.BiSession;

public class AuthorityMgrTest {

    @BeforeClass
    public static void load() throws Exception {
        TestEnv.load("/zenvevio/bimeta/authority/auth.sql");
    }

    /**
     * Joins one column of every row with commas, in row order, so a table's ids compare as one
     * string.
     */
    private static String ids(DataTable dt, String column) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < dt.getRowCount(); i++) sb.append(i > 0 ? "," : "").append(dt.getData(i, column));
        return sb.toString();
    }

    @Test
    public void loginFillsSessionStampsLoginAndLogout() throws Exception {
        AuthorityMgr mgr = new AuthorityMgr();
        // The last argument is the session id, which getSessionID later returns for this login.
        BiAuthentication auth = mgr.checkAuthentication("kim", "pw1", "10.0.0.1", "SESS-K");
        assertTrue(auth.getIsValid());
        BiSession s = auth.getBiSession();
        // The empty slot is LOGINAUTHTITLE; LOGINAUTHUNION holds more than one union code, joined
        // by commas.
        assertEquals("kim|Kim|P10|T10|S10|AP1||B10|UN1,UN3", String.join("|", s.getString("$[LOGINID]"),
                s.getString("$[LOGINNAME]"), s.getString("$[LOGINPART]"), s.getString("$[LOGINTITLE]"),
                s.getString("$[LOGINPOSITION]"), s.getString("$[LOGINAUTHPART]"), s.getString("$[LOGINAUTHTITLE]"),
                s.getString("$[LOGINDUTY]"), s.getString("$[LOGINAUTHUNION]")));
        // Session defaults that do not depend on the user.
        assertEquals("DEFAULT|/bimeta|DEFAULT|biMeta", String.join("|", s.getString("SKIN"), s.getString("WEBROOT"),
                s.getString("MENU"), s.getString("TITLEBARTEXT")));
        // The recent IP is the one passed at login, and the login count has reached 1.
        assertEquals("10.0.0.1|1", TestEnv.rows("SELECT LOGIN_RECENTIP, LOGIN_CNT FROM LOGIN WHERE LOGIN_ID = 'kim'"));
        // Only checks that a login date was written, since its value depends on the clock.
        assertFalse(TestEnv.rows("SELECT LOGIN_RECENTDATE FROM LOGIN WHERE LOGIN_ID = 'kim'").isEmpty());
        assertEquals("10.0.0.1", TestEnv.rows("SELECT IPADDR FROM METALOGACCESS WHERE LOGIN_ID = 'kim'"));

        assertEquals("SESS-K", mgr.getSessionID("kim"));
        mgr.setLogout("kim");
        // Logout leaves an empty string, not null.
        assertEquals("", mgr.getSessionID("kim"));
    }

    @Test
    public void unionCodesFollowOwnTitleDutyAndUserId() throws Exception {
        // lee holds a position but no duty: UN2 by title, not UN3 by an empty duty pattern
        BiSession s = new AuthorityMgr().checkAuthentication("lee", "pw2", "10.0.0.2", "SESS-L").getBiSession();
        assertEquals("|AT2||UN2", s.getString("$[LOGINAUTHPART]") + "|" + s.getString("$[LOGINAUTHTITLE]") + "|"
                + s.getString("$[LOGINDUTY]") + "|" + s.getString("$[LOGINAUTHUNION]"));
        // choi holds no position: UN4 by user id all the same
        s = new AuthorityMgr().checkAuthentication("choi", "pw1", "10.0.0.4", "SESS-C").getBiSession();
        assertEquals("UN4", s.getString("$[LOGINAUTHUNION]"));
    }

    @Test
    public void codesMatchWholeCodesInLists() throws Exception {
        // han's P1, T2 and S2 are only parts of P10, T20 and S20; yoon's P12 is in AP1's list P11,P12
        BiSession s = new AuthorityMgr().checkAuthentication("han", "pw1", "10.0.0.6", "SESS-H").getBiSession();
        // All three fields are empty: a code must match a whole entry of a list, not just part of
        // one.
        assertEquals("||", s.getString("$[LOGINAUTHPART]") + "|" + s.getString("$[LOGINAUTHTITLE]") + "|"
                + s.getString("$[LOGINAUTHUNION]"));
        s = new AuthorityMgr().checkAuthentication("yoon", "pw1", "10.0.0.7", "SESS-Y").getBiSession();
        assertEquals("AP1|AT2|UN2", s.getString("$[LOGINAUTHPART]") + "|" + s.getString("$[LOGINAUTHTITLE]") + "|"
                + s.getString("$[LOGINAUTHUNION]"));
    }

    @Test
    public void refusals() throws Exception {
        AuthorityMgr mgr = new AuthorityMgr();
        String noUser = MessageDic.get("MSG_AUTH_NOUSER");
        // A wrong password gets the same message as an unknown user, and no session.
        BiAuthentication wrong = mgr.checkAuthentication("kim", "bad", "10.0.0.1", "X");
        assertFalse(wrong.getIsValid());
        assertEquals(noUser, wrong.getMessage());
        assertNull(wrong.getBiSession());
        assertFalse(mgr.checkAuthentication("park", "pw1", "10.0.0.5", "X").getIsValid());
        assertFalse(mgr.checkAuthentication("nobody", "pw1", "10.0.0.5", "X").getIsValid());

        // lee is on 10.0.0.2 within SessionClearTime: another IP is refused, the same IP is let in
        assertTrue(mgr.checkAuthentication("lee", "pw2", "10.0.0.2", "SESS-L").getIsValid());
        BiAuthentication other = mgr.checkAuthentication("lee", "pw2", "10.0.0.3", "SESS-O");
        assertFalse(other.getIsValid());
        assertEquals(MessageDic.get("MSG_AUTH_USED"), other.getMessage());
        // The refused login leaves the first session id in place.
        assertEquals("SESS-L", mgr.getSessionID("lee"));
    }

    @Test
    public void programAuthorityFilters() throws Exception {
        AuthorityMgr mgr = new AuthorityMgr();
        // Empty ids give the top menu: the MAIN0 and MAIN1 levels, the DATA codes and AUTH rows,
        // and no SUB0 table.
        DataSet top = mgr.getProgramAuthority("", "");
        assertEquals("MTOP0001,MTOP0002,MTOP0003", ids(top.get("MAIN0"), "MPROID"));
        assertEquals("MSUB0011", ids(top.get("MAIN1"), "MPROID"));
        assertEquals("1000,9999", ids(top.get("DATA"), "MCODE"));
        assertNull(top.get("SUB0"));
        assertEquals("MTOP0001,MTOP0002,MTOP0003", ids(top.get("AUTH"), "PROID"));
        assertEquals("Menu", top.get("AUTH").getData(0, "MDESC"));

        DataTable help = mgr.getProgramAuthority("HELP", "").get("AUTH");
        // The HELP id returns its own AUTH row, with an empty MDESC.
        assertEquals("HAUT0001|help|", ids(help, "PROID") + "|" + help.getData(0, "MPRODESC") + "|" + help.getData(0, "MDESC"));

        DataSet main = mgr.getProgramAuthority("MTOP0001", "");
        // A top program id gives its SUB0 and SUB1 lists, and AUTH narrows to the entry below it.
        assertEquals("SLEF0001,SLEF0002", ids(main.get("SUB0"), "MPROID"));
        assertEquals("SLEF0011", ids(main.get("SUB1"), "MPROID"));
        assertEquals("MSUB0011", ids(main.get("AUTH"), "PROID"));

        // A second id narrows AUTH to SLEF0011, the SUB1 entry.
        assertEquals("SLEF0011", ids(mgr.getProgramAuthority("MTOP0001", "SLEF0001").get("AUTH"), "PROID"));
    }
}
