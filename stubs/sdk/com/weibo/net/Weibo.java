/*
 * Stand-in for the Sina Weibo SDK's Weibo: holds the app key, secret and access token the code sets. There is no
 * Weibo service behind it (see AsyncWeiboRunner).
 */
package com.weibo.net;

public class Weibo {

	/** Base address of the Weibo API. */
	public static final String SERVER = "https://api.weibo.com/2/";

	private static final Weibo INSTANCE = new Weibo();
	private static String appKey = "";
	private static String appSecret = "";

	private AccessToken accessToken;

	public static Weibo getInstance() {
		return INSTANCE;
	}

	public void setAccessToken(AccessToken token) {
		accessToken = token;
	}

	public void setupConsumerConfig(String key, String secret) {
		appKey = key;
		appSecret = secret;
	}

	public static String getAppKey() {
		return appKey;
	}

	public static String getAppSecret() {
		return appSecret;
	}
}
