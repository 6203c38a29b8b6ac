/*
 * Stand-in for the Sina Weibo Android SDK's WeiboParameters under the shrunk name com.weibo.sdk.android.c: the
 * parameters of a request, in the order added.
 */
package com.weibo.sdk.android;

import java.util.LinkedHashMap;
import java.util.Map;

public class c {

	private final Map<String, String> values = new LinkedHashMap<String, String>();

	/** add. */
	public void a(String key, String value) {
		values.put(key, value);
	}
}
