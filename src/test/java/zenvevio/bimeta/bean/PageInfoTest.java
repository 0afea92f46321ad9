/*
 * Feeds posted parameters through PageInfo.set() and checks the SQL pieces it stores in MetaInfo.
 * The helper set builds a session with login u1, a POST request and a MetaInfo holding the program
 * id, then gives PageInfo an extra WHERE condition before set() runs. The tests cover list search,
 * paging and order; input KeyCode binding and insert fields; MultiWhere; and refusal of malformed
 * names, operators and numbers with biException.
 */
package zenvevio.bimeta.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.BeforeClass;
import org.junit.Test;

import zenvevio.bimeta.TestEnv;
import zenvevio.bimeta.dev.NullHttpServletRequest;
import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.param.BiSession;
import zenvevio.bimeta.param.MetaInfo;

/** J7: a request turned into page settings by PageInfo.set(). */
public class PageInfoTest {

    @BeforeClass
    public static void start() {
        // Starts the environment without loading any test data.
        TestEnv.start();
    }

    static MetaInfo set(String proId, String addWhere, String... params) throws Exception {
        BiSession bises = new BiSession();
        // $[LOGINID] is the session key whose value ends up as MetaInfo's login, as asserted
        // below.
        bises.setAttribute("$[LOGINID]", "u1");
        NullHttpServletRequest request = TestEnv.request(bises, params);
        request.setMethod("POST");
        MetaInfo metaInfo = new MetaInfo();
        metaInfo.setStrProID(proId);
        PageInfo pageInfo = new PageInfo(request, metaInfo);
        pageInfo.setStrAddWhere(addWhere);
        pageInfo.set();
        return metaInfo;
    }

    @Test
    public void listSearchPagingAndOrder() throws Exception {
        // Two search controls are posted as ¶-joined parallel lists, matched index by index:
        // ORDNAME with like, and CATCODE with =.
        MetaInfo mi = set("LORD0001", "tORDERS.STATUS = 'S1'", "MetaSearchTableName", "ORDERS¶ORDERS",
                "MetaSearchFieldName", "ORDNAME¶CATCODE", "MetaSearchFieldOperater", "like¶=", "MetaSearchFieldType", "text¶code",
                "MetaSearchFieldID", "searchtxtORDNAME¶searchcmbCATCODE", "MetaSearchSScript", "¶", "MetaSearchEtcInfo3", "¶",
                "MetaSearchEtcInfo4", "null¶null", "MetaSearchCtrlPointer", "null¶null", "searchtxtORDNAME", "O'kite",
                "searchcmbCATCODE", "C2", "CurrentPage", "3", "CurrentBlock", "1", "order", "tORDERS.ORDNO DESC ");
        assertTrue(mi.isPostBack());
        assertEquals("u1", mi.getStrLogin());
        // The added WHERE comes first, then each search term joined by AND on the alias t plus the
        // table name; like wraps the value in %, and the quote in O'kite is doubled to O''kite.
        assertEquals("WHERE tORDERS.STATUS = 'S1' AND  tORDERS.ORDNAME like '%O''kite%' AND tORDERS.CATCODE = 'C2'", mi.getStrWhere());
        // The paging query string keeps the raw value, with its quote not doubled.
        assertEquals("&searchtxtORDNAME=O'kite&searchcmbCATCODE=C2", mi.getStrPageWhere());
        assertEquals(3, mi.getIntCurrentPage());
        // No page size was set here, so 15 is the default.
        assertEquals(15, mi.getIntPageSize());
        assertEquals("tORDERS.ORDNO DESC ", mi.getStrOrderBy());
    }

    @Test
    public void inputKeyCodeWhereAndInsertFields() throws Exception {
        // Two keys joined by ¶; in the WHERE below the text key is quoted and the number key is
        // not.
        String keyCode = "VOCCODE@text@0406070411@FEEDBACK¶FDBSEQ@number@7@FEEDBACK";
        MetaInfo mi = set("DVMA1302", "", "KeyCode", keyCode);
        assertTrue(mi.isChkDataBind());
        assertEquals(keyCode, mi.getKeyCode());
        assertEquals(" WHERE  tFEEDBACK.VOCCODE = '0406070411'  AND  tFEEDBACK.FDBSEQ = 7 ", mi.getStrWhere());

        mi = set("DVMA1302", "tFEEDBACK.FDBTITLE IS NOT NULL", "KeyCode", keyCode);
        // An added WHERE goes first, joined by AND to the key terms.
        assertEquals(" WHERE tFEEDBACK.FDBTITLE IS NOT NULL AND  tFEEDBACK.VOCCODE = '0406070411'  AND  tFEEDBACK.FDBSEQ = 7 ", mi.getStrWhere());

        // An insert post carries both the flat field and value lists and their ¶-joined per-field
        // forms.
        mi = set("DVMA1302", "", "mType", "I", "mTable", "FEEDBACK", "mField", "VOCCODE,FDBSEQ", "mValue", "'V1','S1'",
                "mMTable", "FEEDBACK¶FEEDBACK", "mMField", "VOCCODE¶FDBSEQ", "mMValue", "'V1'¶'S1'", "mMSvrScript", "¶", "mWhere", "");
        assertEquals("I", mi.getStrmType());
        assertEquals("FEEDBACK", mi.getStrmTable());
        assertEquals("VOCCODE,FDBSEQ", mi.getStrmField());
        assertEquals("'V1','S1'", mi.getStrmValue());
    }

    @Test
    public void multiWhereKeepsTheAddedWhere() throws Exception {
        MetaInfo mi = set("LORD0001", "tORDERS.STATUS = 'S1'", "MultiWhere", "tORDERS.ORDNO = 'O1' OR tORDERS.ORDNO = 'O2'");
        // The MultiWhere is wrapped in parentheses, so its OR stays inside the AND with the added
        // condition.
        assertEquals(" WHERE tORDERS.STATUS = 'S1' AND (tORDERS.ORDNO = 'O1' OR tORDERS.ORDNO = 'O2')", mi.getStrWhere());
    }

    /** Names, operators and numbers the request puts into SQL are refused when they are not one. */
    @Test
    public void sqlPartsOutOfShapeAreRefused() throws Exception {
        // Cases in order: an order phrase that is not a column reference, a number key containing
        // a space, the unknown operator between, and a field list split by a space instead of a
        // comma.
        refused("LORD0001", "order", "Order no");
        refused("DVMA1302", "KeyCode", "FDBSEQ@number@7 8@FEEDBACK");
        refused("LORD0001", "MetaSearchTableName", "ORDERS", "MetaSearchFieldName", "ORDNAME", "MetaSearchFieldOperater", "between",
                "MetaSearchFieldType", "text", "MetaSearchFieldID", "s1", "MetaSearchCtrlPointer", "null", "s1", "kite");
        refused("DVMA1302", "mType", "I", "mTable", "FEEDBACK", "mField", "VOCCODE FDBSEQ", "mValue", "'V1'");
    }

    /**
     * Passes only when set() throws biException; a normal return reaches fail, whose
     * AssertionError is not a biException and so escapes the catch.
     */
    static void refused(String proId, String... params) throws Exception {
        try {
            set(proId, "", params);
            fail(String.join(" ", params));
        } catch (biException expected) {
        }
    }
}
