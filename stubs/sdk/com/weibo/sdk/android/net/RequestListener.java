/*
 * Stand-in for the Sina Weibo Android SDK's RequestListener.
 */
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;

public interface RequestListener {

	void onComplete(String response);

	void onError(WeiboException error);
}
