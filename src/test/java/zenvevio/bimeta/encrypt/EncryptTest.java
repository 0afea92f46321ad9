/*
 * Checks that Encrypt.encode with key 0 gives the same output every time and that the output
 * contains none of the characters ' ¶ † @ ,. Encrypt.decode must restore the Hangul input, and
 * decoding an empty string gives an empty string.
 */
package zenvevio.bimeta.encrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class EncryptTest {

    @Test
    public void encodeIsStableAndDecodesBack() throws Exception {
        String plain = "TESTUSER01 '한글'@,";
        String encoded = Encrypt.encode(plain, 0);
        assertEquals(encoded, Encrypt.encode(plain, 0));
        assertFalse(encoded.matches(".*['¶†@,].*"));
        assertEquals(plain, Encrypt.decode(encoded, 0));
        assertEquals("", Encrypt.decode("", 0));
        Encrypt eb = new Encrypt();
        assertEquals("1", eb.com_DecodeJtoJ(eb.com_EncodeJtoJ("1")));
    }
}
