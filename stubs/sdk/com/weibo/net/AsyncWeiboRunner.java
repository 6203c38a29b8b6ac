/*
 * Stand-in for the Sina Weibo SDK's AsyncWeiboRunner, with its RequestListener. There is no Weibo service and no
 * network here: a request posts nothing and reports an error (WeiboException) to its listener, at once, on the
 * calling thread.
 */
package com.weibo.net;

import android.content.Context;

public class AsyncWeiboRunner {

	public interface RequestListener {

		void onComplete(String response);

		void onError(WeiboException error);
	}

	public AsyncWeiboRunner(Weibo weibo) {
	}

	public void request(Context context, String url, WeiboParameters params, String httpMethod,
			RequestListener listener) {
		listener.onError(new WeiboException("No Weibo service here: nothing was posted to " + url));
	}
}
