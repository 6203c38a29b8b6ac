package com.peldetra.utils;

import android.util.Base64;

import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES encoding of the ids and values sent to the server: DES/CBC/PKCS5Padding keyed with the
 * first eight bytes of the key string, which also serve as the IV; the cipher text is Base64 and
 * then URL-encoded, so it can go straight into a query string (callers that sign or embed the raw
 * value URL-decode it first).
 */
public class DesCipher {

	public static String encrypt(String text, String key) throws Exception {
		Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key);
		byte[] data = cipher.doFinal(text.getBytes("UTF-8"));
		return URLEncoder.encode(Base64.encodeToString(data, Base64.NO_WRAP), "UTF-8");
	}

	static Cipher cipher(int mode, String key) throws Exception {
		byte[] keyBytes = key.getBytes("UTF-8");
		SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
		SecretKey secretKey = factory.generateSecret(new DESKeySpec(keyBytes));
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(mode, secretKey, new IvParameterSpec(keyBytes, 0, 8));
		return cipher;
	}
}
