/*
 * Saves through the same two steps a JSP page uses: post builds a MetaInfo for input program
 * DSVI0001 from form parameters via PageInfo.set(), then MetaMgr.ExcuteInfo writes it and returns
 * the affected row count, or -1 as for a duplicate key. The session bises is created once and
 * shared by all tests, and the sub page tests change it through setSessionCode before each save.
 * whereOf reuses the KeyCode path to produce the WHERE that update and delete post. Results are
 * read back with TestEnv.rows, which joins columns with | and rows with ;.
 */
package zenvevio.bimeta.bean;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import zenvevio.bimeta.TestEnv;
import zenvevio.bimeta.authority.AuthorityMgr;
import zenvevio.bimeta.db.DataTable;
import zenvevio.bimeta.dev.NullHttpServletRequest;
import zenvevio.bimeta.encrypt.Encrypt;
import zenvevio.bimeta.param.BiSession;
import zenvevio.bimeta.param.MetaInfo;

/** J17 and J18: what the input form posts, through PageInfo.set() and MetaMgr, as a JSP page saves. */
public class SaveTest {

    private static BiSession bises;

    @BeforeClass
    public static void setUp() throws Exception {
        TestEnv.load("/zenvevio/bimeta/save/save.sql");
        // Logs in once; every test in the class shares this session.
        bises = new AuthorityMgr().checkAuthentication("0000000000000", "TESTUSER01", "127.0.0.1", "s1").getBiSession();
    }

    /** Runs PageInfo.set() for input program DSVI0001 on a POST carrying the given parameters. */
    static MetaInfo post(MetaInfo mi, String... kv) throws Exception {
        // FormName InputForm0 comes first, the name the input page gives its form, followed by the
        // caller's pairs.
        NullHttpServletRequest req = TestEnv.request(bises, cat(new String[] {"FormName", "InputForm0"}, kv));
        req.setMethod("POST");
        // Every post targets DSVI0001 whatever MetaInfo the caller passes in, and the caller's
        // earlier settings on it are kept.
        mi.setStrProID("DSVI0001");
        new PageInfo(req, mi).set();
        return mi;
    }

    /** The mWhere the update and delete buttons post: the page's WHERE for its KeyCode. */
    static String whereOf(String itemNo) throws Exception {
        // e.g. whereOf("C01") gives a WHERE on tSVITEM.ITEMNO = 'C01', in the form PageInfoTest
        // checks for a KeyCode.
        return post(new MetaInfo(), "KeyCode", "ITEMNO@text@" + itemNo + "@SVITEM").getStrWhere();
    }

    @Test
    public void formInsertUpdateDeleteWithEncryptedField() throws Exception {
        MetaMgr mm = new MetaMgr();
        // mMSvrScript holds one server script per field, ¶-joined; only the fourth field, PASSWD,
        // has ENCRYPT†0, so only the password is stored as Encrypt.encode(value, 0).
        String[] ins = {"mType", "I", "mTable", "SVITEM", "mWhere", "", "mField", "ITEMNO,GRPNO,ITEMNAME,PASSWD",
                "mMTable", "SVITEM¶SVITEM¶SVITEM¶SVITEM", "mMField", "ITEMNO¶GRPNO¶ITEMNAME¶PASSWD", "mMSvrScript", "¶¶¶ENCRYPT†0"};
        assertEquals(1, mm.ExcuteInfo(post(new MetaInfo(), cat(ins, "mValue", "'C01','G3','Bolt','pw1'", "mMValue", "'C01'¶'G3'¶'Bolt'¶'pw1'"))));
        assertEquals(1, mm.ExcuteInfo(post(new MetaInfo(), cat(ins, "mValue", "'C02','G3','Nut','pw2'", "mMValue", "'C02'¶'G3'¶'Nut'¶'pw2'"))));
        // The expected values are built with the same Encrypt.encode call, so this checks that
        // encoding happened, not its output.
        assertEquals("C01|Bolt|" + Encrypt.encode("pw1", 0) + ";C02|Nut|" + Encrypt.encode("pw2", 0),
                TestEnv.rows("SELECT ITEMNO, ITEMNAME, PASSWD FROM PROD.SVITEM WHERE GRPNO = 'G3' ORDER BY ITEMNO"));

        // An update posts its assignments in mField and leaves mValue empty.
        assertEquals(1, mm.ExcuteInfo(post(new MetaInfo(), "mType", "U", "mTable", "SVITEM", "mWhere", whereOf("C01"),
                "mField", "ITEMNO='C01',ITEMNAME='Cog',PASSWD='pw3'", "mValue", "", "mMTable", "SVITEM¶SVITEM¶SVITEM",
                "mMField", "ITEMNO¶ITEMNAME¶PASSWD", "mMValue", "'C01'¶'Cog'¶'pw3'", "mMSvrScript", "¶¶ENCRYPT†0")));
        // A delete needs only the WHERE, so every per-field list is empty.
        assertEquals(1, mm.ExcuteInfo(post(new MetaInfo(), "mType", "D", "mTable", "SVITEM", "mWhere", whereOf("C02"),
                "mField", "", "mValue", "", "mMTable", "", "mMField", "", "mMValue", "", "mMSvrScript", "")));
        assertEquals("C01|Cog|" + Encrypt.encode("pw3", 0),
                TestEnv.rows("SELECT ITEMNO, ITEMNAME, PASSWD FROM PROD.SVITEM WHERE GRPNO = 'G3' ORDER BY ITEMNO"));
    }

    @Test
    public void aliasedMainTableUpdatesOnlyItsOwnFields() throws Exception {
        // A page over SVITEM joined to SVKIND: the JSP names the main table with its alias, and
        // only SVITEM's posted fields are saved.
        MetaInfo mi = new MetaInfo();
        // Set before post so that PageInfo.set() sees the aliased table name; the update still
        // counts one row.
        mi.setStrmTable("SVITEM tSVITEM");
        post(mi, "mType", "U", "mTable", "SVITEM", "mWhere", whereOf("B01"), "mField", "ITEMNAME='Cam',KINDNM='Alpha'",
                "mValue", "", "mMTable", "SVITEM¶SVKIND", "mMField", "ITEMNAME¶KINDNM", "mMValue", "'Cam'¶'Alpha'", "mMSvrScript", "¶");
        assertEquals(1, new MetaMgr().ExcuteInfo(mi));
        assertEquals("B01|Cam", TestEnv.rows("SELECT ITEMNO, ITEMNAME FROM PROD.SVITEM WHERE GRPNO = 'G2'"));
    }

    @Test
    public void subPageInsertRawSqlAndFailedSave() throws Exception {
        MetaMgr mm = new MetaMgr();
        // The sub page takes GRPNO from session code $[SVGRP], so the insert gets G9 even though
        // the form posts no GRPNO.
        bises.setSessionCode("$[SVGRP]", "GRPNO", "G9", "text");
        String[] sub = {"mType", "I", "mTable", "SVITEM", "mWhere", "", "mField", "ITEMNO,ITEMNAME", "mValue", "'E01','Pin'",
                "mMTable", "SVITEM¶SVITEM", "mMField", "ITEMNO¶ITEMNAME", "mMValue", "'E01'¶'Pin'", "mMSvrScript", "¶"};
        MetaInfo mi = new MetaInfo();
        mi.setChkSubPage(true);
        mi.setStrMainName("$[SVGRP]");
        assertEquals(1, mm.ExcuteInfo(post(mi, sub)));
        assertEquals("E01|G9|Pin", TestEnv.rows("SELECT ITEMNO, GRPNO, ITEMNAME FROM PROD.SVITEM WHERE GRPNO = 'G9'"));
        // A failed write is reported as -1 rather than thrown.
        assertEquals(-1, mm.ExcuteInfo(mi)); // the same key again

        // The String overload runs raw SQL and returns the updated count, here the two G1 rows.
        assertEquals(2, mm.ExcuteInfo("UPDATE SVITEM SET QTY = 5 WHERE GRPNO = 'G1'"));
        assertEquals("A01|5;A02|5", TestEnv.rows("SELECT ITEMNO, QTY FROM PROD.SVITEM WHERE GRPNO = 'G1' ORDER BY ITEMNO"));
    }

    @Test
    public void subPageKeyWithAQuote() throws Exception {
        // The quote in the session value is doubled in the SQL, so the row is stored under GRPNO
        // O'B.
        bises.setSessionCode("$[SVGRP]", "GRPNO", "O'B", "text");
        MetaInfo mi = new MetaInfo();
        mi.setChkSubPage(true);
        mi.setStrMainName("$[SVGRP]");
        assertEquals(1, new MetaMgr().ExcuteInfo(post(mi, "mType", "I", "mTable", "SVITEM", "mWhere", "", "mField", "ITEMNO",
                "mValue", "'H01'", "mMTable", "SVITEM", "mMField", "ITEMNO", "mMValue", "'H01'", "mMSvrScript", "")));
        assertEquals("H01", TestEnv.rows("SELECT ITEMNO FROM PROD.SVITEM WHERE GRPNO = 'O''B'"));
    }

    @Test
    public void insertThenReReadThroughMetaSql() throws Exception {
        MetaMgr mm = new MetaMgr();
        String[] ins = {"mType", "I", "mTable", "SVITEM", "mWhere", "", "mField", "ITEMNO,GRPNO,ITEMNAME",
                "mMTable", "SVITEM¶SVITEM¶SVITEM", "mMField", "ITEMNO¶GRPNO¶ITEMNAME", "mMSvrScript", "¶¶"};
        MetaInfo d01 = post(new MetaInfo(), cat(ins, "mValue", "'D01','G4','Pin'", "mMValue", "'D01'¶'G4'¶'Pin'"));
        // Inserts D01, then runs METASQL SV_GET with D01 bound as text and returns the row's
        // values joined by ¶.
        assertEquals("D01¶Pin", mm.InsertExcuteInfoToString(d01, "SV_GET", new String[] {"D01"}, new String[] {"text"}));
        MetaInfo d02 = post(new MetaInfo(), cat(ins, "mValue", "'D02','G4','Rod'", "mMValue", "'D02'¶'G4'¶'Rod'"));
        // The same insert-then-read, returning a DataTable instead; SV_LIST over G4 sees both D01
        // and D02, with Rod in the second row.
        DataTable dt = mm.InsertExcuteInfo(d02, "SV_LIST", new String[] {"G4"}, new String[] {"text"});
        assertEquals(2, dt.getRowCount());
        assertEquals("Rod", dt.getData(1, "ITEMNAME"));
    }

    private static String[] cat(String[] a, String... b) {
        // copyOf pads the tail with nulls, which arraycopy then overwrites with b.
        String[] r = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }
}
