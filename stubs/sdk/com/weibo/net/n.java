/*
 * Stand-in for the Sina Weibo SDK's Weibo under the shrunk name com.weibo.net.n: holds the app key, secret and
 * access token the code sets. There is no Weibo service behind it (see com.weibo.net.b).
 */
package com.weibo.net;

public class n {

	/** Base address of the Weibo API. */
	public static final String a = "https://api.weibo.com/2/";

	private static final n INSTANCE = new n();
	private static String appKey = "";
	private static String appSecret = "";

	private a_2 accessToken;

	/** getInstance. */
	public static n a() {
		return INSTANCE;
	}

	/** setAccessToken. */
	public void a(a_2 token) {
		accessToken = token;
	}

	/** setupConsumerConfig. */
	public void a(String key, String secret) {
		appKey = key;
		appSecret = secret;
	}

	/** getAppKey. */
	public static String c() {
		return appKey;
	}

	/** getAppSecret. */
	public static String d() {
		return appSecret;
	}
}
