package com.peldetra.utils;

import android.util.Base64;

import javax.crypto.Cipher;

/**
 * Reads values that the web pages hand over in DesCipher's encoding (Base64 DES text, not
 * URL-encoded).
 */
public class CryptoUtil {

	public static String decrypt(String text, String key) throws Exception {
		Cipher cipher = DesCipher.cipher(Cipher.DECRYPT_MODE, key);
		byte[] data = cipher.doFinal(Base64.decode(text, Base64.DEFAULT));
		return new String(data, "UTF-8");
	}
}
