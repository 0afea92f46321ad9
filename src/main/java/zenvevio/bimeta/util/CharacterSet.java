/*
 * Re-encodes strings between the input and output character sets named by WASEngine, by turning
 * the text into bytes in one set and reading those bytes back in the other. toKorean converts from
 * input to output and toDeCKorean from output to input, and both delegate to toConvertCharSet.
 */
package zenvevio.bimeta.util;

import zenvevio.bimeta.env.WASEngine;

public class CharacterSet {
	/**
	 * 입력 문자셋에서 출력 문자셋으로 변환한다. 어느 한쪽이 PASS이면 그대로 반환한다.
	 */
	public static String toKorean(String str) {
		String rtn = null;
		String CharacterSetInput = WASEngine.getCharacterSetInput();
		String CharacterSetOutput = WASEngine.getCharacterSetOutput();

		if (str != null) {
			if (CharacterSetInput.equals("PASS")
					|| CharacterSetOutput.equals("PASS")) {
				rtn = str;
			} else {
				// Input and output names are passed in that order here and reversed in
				// toDeCKorean.
				rtn = toConvertCharSet(str, CharacterSetInput, CharacterSetOutput);
			}
		}
		return rtn;
	}

	/**
	 * 출력 문자셋에서 입력 문자셋으로 되돌린다. 어느 한쪽이 PASS이면 그대로 반환한다.
	 */
	public static String toDeCKorean(String str) {
		String rtn = null;
		String CharacterSetInput = WASEngine.getCharacterSetInput();
		String CharacterSetOutput = WASEngine.getCharacterSetOutput();

		if (str != null) {
			if (CharacterSetInput.equals("PASS")
					|| CharacterSetOutput.equals("PASS")) {
				rtn = str;
			} else {
				rtn = toConvertCharSet(str, CharacterSetOutput, CharacterSetInput);
			}
		}
		return rtn;
	}

	public static String toConvertCharSet(String src, String orgtype,
			String converttype) {

		String sRet = src;
		try {
			// An unknown charset name makes getBytes throw. The stack trace is printed and src is
			// returned as it was.
			sRet = new String(src.getBytes(orgtype), converttype);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sRet;
	}

}
