/*
 * Runs the try-out main program with System.out captured and checks that the printed input form is
 * bound to the expected feedback row. A second test checks that checkAuthentication refuses a
 * login: it must return not valid, no session, and the MSG_AUTH_NOUSER message.
 */
package zenvevio.bimeta.param;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import zenvevio.bimeta.authority.AuthorityMgr;
import zenvevio.bimeta.dictionary.MessageDic;

/** J16: the one-page try-out (param/test.java) on the example data. */
public class TryOutTest {

    @Test
    public void tryOutPrintsTheInputFormBoundToTheFeedbackRow() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Autoflush and UTF-8 ensure the buffer holds every printed byte and that the UTF-8 decode
        // afterwards matches.
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            test.main(new String[0]);
        } finally {
            // Restored in finally, so an exception from main cannot leave stdout redirected for
            // later tests.
            System.setOut(out);
        }
        String html = buf.toString("UTF-8");
        assertTrue(html, html.contains("<form method=post name=InputForm0"));
        assertTrue(html, html.contains("name='txtVOCCODE'") && html.contains("value='0406070411'"));
        assertTrue(html, html.contains("value='0406160213'"));
        assertTrue(html, html.contains("value='Late delivery'"));
        assertTrue(html, html.contains(">The parcel came two days late.</textarea>"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        zenvevio.bimeta.TestEnv.start();
        BiAuthentication auth = new AuthorityMgr().checkAuthentication("0000000000000", "TESTUSER02", "127.0.0.1", "s1");
        assertFalse(auth.getIsValid());
        assertNull(auth.getBiSession());
        assertEquals(MessageDic.get("MSG_AUTH_NOUSER"), auth.getMessage());
    }
}
