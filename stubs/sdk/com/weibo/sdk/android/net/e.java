/*
 * Stand-in for the Sina Weibo Android SDK's RequestListener under the shrunk name com.weibo.sdk.android.net.e.
 */
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.b_2;

public interface e {

	/** onComplete. */
	void a(String response);

	/** onError. */
	void a(b_2 error);
}
