/*
 * Checks how ParamMgr and BiParam read the parameters of one request that has no login session.
 * KeyCode and Param hold items of four @-separated parts. mgr.getParam(request, name, i) returns
 * part i of the item whose first part is name.
 */
package zenvevio.bimeta.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Properties;

import org.junit.Test;

import zenvevio.bimeta.TestEnv;
import zenvevio.bimeta.dev.NullHttpServletRequest;
import zenvevio.bimeta.param.BiParam;
import zenvevio.bimeta.param.BiSession;

public class ParamTest {

    /** A request without a login. */
    private static NullHttpServletRequest request() {
        return TestEnv.request((BiSession) null, "KeyCode", "DEPT@text@10@EMP\u00b6NAME@text@O${39}Neil@EMP",
                "Param", "DEPT@number@20@DEPTS", "FormName", "InputForm0", "Memo", "it's", "Opt", "undefined");
    }

    @Test
    public void paramMgrReadsRequestAndKeyCodeFields() throws Exception {
        TestEnv.start();
        NullHttpServletRequest r = request();
        ParamMgr mgr = new ParamMgr();
        // Until setParam is called, the manager holds no properties and returns null.
        assertNull(mgr.getParam());
        mgr.setParam(r);
        Properties p = mgr.getParam();
        assertEquals(5, p.size());
        assertEquals("InputForm0", p.getProperty("FormName"));
        // The test expects the ${39} token in the raw KeyCode to be read back as an apostrophe.
        assertEquals("NAME@text@O'Neil@EMP", p.getProperty("KeyCode").split("\u00b6")[1]);

        assertEquals("O'Neil", mgr.getParam(r, "NAME", 2));
        // DEPT is in KeyCode and Param: the Param item, read last, wins
        assertEquals("number", mgr.getParam(r, "DEPT", 1));
        assertEquals("20", mgr.getParam(r, "DEPT", 2));
        assertEquals("DEPTS", mgr.getParam(r, "DEPT", 3));
        // Two cases give an empty string rather than null or an exception: a part index past the
        // last part, and a name found in neither KeyCode nor Param.
        assertEquals("", mgr.getParam(r, "DEPT", 4));
        assertEquals("", mgr.getParam(r, "NONE", 2));
    }

    @Test
    public void biParamCleansValues() throws Exception {
        TestEnv.start();
        BiParam p = new BiParam(request());
        assertEquals(5, p.size());
        assertEquals("InputForm0", p.getParam("FormName"));
        // BiParam removes the apostrophe from "it's". The value "undefined" and a key that was
        // never sent both read as empty.
        assertEquals("its", p.getParam("Memo"));
        assertEquals("", p.getParam("Opt"));
        assertEquals("", p.getParam("Missing"));
    }
}
