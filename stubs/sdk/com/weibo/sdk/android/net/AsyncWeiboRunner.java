/*
 * Stand-in for the Sina Weibo Android SDK's AsyncWeiboRunner. There is no Weibo service and no network here: a
 * request posts nothing and reports an error (com.weibo.sdk.android.WeiboException) to its listener, at once, on
 * the calling thread.
 */
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.WeiboParameters;

public class AsyncWeiboRunner {

	public static void request(String url, WeiboParameters params, String httpMethod, RequestListener listener) {
		listener.onError(new WeiboException("No Weibo service here: nothing was posted to " + url));
	}
}
