/*
 * Stand-in for the Sina Weibo Android SDK's WeiboException: the error the request stand-in
 * (com.weibo.sdk.android.net.AsyncWeiboRunner) reports.
 */
package com.weibo.sdk.android;

public class WeiboException extends Exception {

	private static final long serialVersionUID = 1L;

	public WeiboException(String message) {
		super(message);
	}
}
