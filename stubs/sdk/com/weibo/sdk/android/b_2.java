/*
 * Stand-in for the Sina Weibo Android SDK's WeiboException under the shrunk name com.weibo.sdk.android.b: the
 * error the request stand-in (com.weibo.sdk.android.net.a) reports.
 */
package com.weibo.sdk.android;

public class b_2 extends Exception {

	private static final long serialVersionUID = 1L;

	public b_2(String message) {
		super(message);
	}
}
