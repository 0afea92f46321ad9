/*
 * Turns a string into the upper-case hex of its DES/ECB/PKCS5 encryption under a fixed key, and
 * decode reverses that. getCipher builds a fresh Cipher on each call and throws for any type but
 * DES; encode and decode wrap every failure in biException.
 */
package zenvevio.bimeta.encrypt;

import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.variable.MetaType;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Encodes ENCRYPT field values and passwords. The index picks the cipher (MetaType.mEncryptTpye;
 * DES = 0). The same input always gives the same output, written as upper-case hex, so that the
 * value can be compared inside SQL and spliced into it.
 */
public class Encrypt
{
	private static final byte[] DES_KEY = "biMetaDE".getBytes();

	private static Cipher getCipher(int mode, int type) throws Exception
	{
		if (type != MetaType.mEncryptTpye.DES)
			throw new IllegalArgumentException("Unknown encrypt type: " + type);
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(DES_KEY)));
		return cipher;
	}

	public static String encode(String strValue, int type) throws biException
	{
		try {
			// Padding rounds up to whole 8-byte blocks: a 5-byte value gives 8 bytes (16 hex
			// digits), an 8-byte value gives 16 bytes (32 digits), and even "" gives 16 digits.
			byte[] out = getCipher(Cipher.ENCRYPT_MODE, type).doFinal(strValue.getBytes("UTF-8"));
			StringBuffer sb = new StringBuffer();
			// The mask undoes sign extension: byte 0xA3 is -93, -93 >> 4 is -6, and -6 & 0xF is
			// 10, digit 'a', which is later upper-cased to "A3".
			for (int i = 0; i < out.length; i++)
				sb.append(Character.forDigit((out[i] >> 4) & 0xF, 16)).append(Character.forDigit(out[i] & 0xF, 16));
			return sb.toString().toUpperCase();
		} catch (Exception ex) {
			throw new biException("Encrypt : encode", ex);
		}
	}

	public static String decode(String strValue, int type) throws biException
	{
		try {
			// Null or empty input decodes to "" without decryption. An odd length drops its last
			// digit, and a non-hex pair throws NumberFormatException, which is wrapped in
			// biException.
			if (strValue == null || strValue.length() == 0) return "";
			byte[] in = new byte[strValue.length() / 2];
			for (int i = 0; i < in.length; i++)
				in[i] = (byte) Integer.parseInt(strValue.substring(i * 2, i * 2 + 2), 16);
			return new String(getCipher(Cipher.DECRYPT_MODE, type).doFinal(in), "UTF-8");
		} catch (Exception ex) {
			throw new biException("Encrypt : decode", ex);
		}
	}

	public String com_EncodeJtoJ(String strValue) throws biException
	{
		return encode(strValue, MetaType.mEncryptTpye.DES);
	}

	public String com_DecodeJtoJ(String strValue) throws biException
	{
		return decode(strValue, MetaType.mEncryptTpye.DES);
	}
}
