package com.peldetra.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URLDecoder;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DesCipherTest {

	/** The query value is URL-encoded Base64 of DES/CBC/PKCS5 with the key's 8 bytes as key and IV. */
	@Test
	public void encryptGivesUrlSafeBase64OfDesCbcWithKeyAsIv() throws Exception {
		String key = "YOUR_DES_KEY";
		String encoded = DesCipher.encrypt("用户12345", key);

		assertTrue(encoded, encoded.matches("[A-Za-z0-9%._*-]+"));
		byte[] keyBytes = key.getBytes("UTF-8");
		Cipher des = Cipher.getInstance("DES/CBC/PKCS5Padding");
		des.init(Cipher.DECRYPT_MODE,
				SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)),
				new IvParameterSpec(keyBytes, 0, 8));
		byte[] plain = des.doFinal(Base64.getDecoder().decode(URLDecoder.decode(encoded, "UTF-8")));
		assertEquals("用户12345", new String(plain, "UTF-8"));
	}

	/** Values the web pages hand over (raw Base64, as the signing callers use it) read back. */
	@Test
	public void cryptoUtilDecryptsTheRawValue() throws Exception {
		String raw = URLDecoder.decode(CryptoUtils.encrypt("88.50", "KEY_HERE"), "UTF-8");
		assertEquals("88.50", CryptoUtil.decrypt(raw, "KEY_HERE"));
	}
}
