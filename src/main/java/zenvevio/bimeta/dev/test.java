/*
 * Runs Encrypt's com_EncodeJtoJ on the string "1", prints the result, then decodes it with
 * com_DecodeJtoJ and prints that.
 */
package zenvevio.bimeta.dev;

import zenvevio.bimeta.encrypt.Encrypt;
import zenvevio.bimeta.exception.biException;

class test {
    
    public static void main(String[] args) throws biException{
        String s = "1";
        Encrypt eb = new Encrypt();
        String d =eb.com_EncodeJtoJ(s);
        System.out.println(d);
        String e = eb.com_DecodeJtoJ(d);
        System.out.println(e);

    }
}
