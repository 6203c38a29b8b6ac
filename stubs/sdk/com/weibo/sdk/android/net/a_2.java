/*
 * Stand-in for the Sina Weibo Android SDK's AsyncWeiboRunner under the shrunk name com.weibo.sdk.android.net.a.
 * There is no Weibo service and no network here: a request posts nothing and reports an error
 * (com.weibo.sdk.android.b) to its listener, at once, on the calling thread.
 */
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.b_2;
import com.weibo.sdk.android.c;

public class a_2 {

	/** request. */
	public static void a(String url, c params, String httpMethod, e listener) {
		listener.a(new b_2("No Weibo service here: nothing was posted to " + url));
	}
}
