/*
 * Stand-in for the Sina Weibo SDK's AsyncWeiboRunner under the shrunk name com.weibo.net.b, with its
 * RequestListener b.a. There is no Weibo service and no network here: a request posts nothing and reports an
 * error (com.weibo.net.o) to its listener, at once, on the calling thread.
 */
package com.weibo.net;

import android.content.Context;

public class b_2 {

	public interface a_2 {

		/** onComplete. */
		void a(String response);

		/** onError. */
		void a(o error);
	}

	public b_2(n weibo) {
	}

	/** request. */
	public void a(Context context, String url, p params, String httpMethod, a_2 listener) {
		listener.a(new o("No Weibo service here: nothing was posted to " + url));
	}
}
