package com.peldetra.utils;

/**
 * The enrolment screens' name for the DES encoding of request values; same encoding as DesCipher.
 */
public class CryptoUtils {

	public static String encrypt(String text, String key) throws Exception {
		return DesCipher.encrypt(text, key);
	}
}
