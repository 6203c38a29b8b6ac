/*
 * Stand-in for ShareSDK's PlatformDb: the signed-in account of a platform. Nobody signs in through the ShareSDK
 * stand-in, so every value is null.
 */
package cn.sharesdk.framework;

public class PlatformDb {

	public String getUserId() {
		return null;
	}

	public String getUserName() {
		return null;
	}

	public String getToken() {
		return null;
	}

	public String getTokenSecret() {
		return null;
	}
}
