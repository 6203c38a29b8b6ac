/*
 * Stand-in for the Sina Weibo SDK's WeiboParameters under the shrunk name com.weibo.net.p: the parameters of a
 * request, in the order added.
 */
package com.weibo.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class p {

	private final Map<String, String> values = new LinkedHashMap<String, String>();

	/** add. */
	public void a(String key, String value) {
		values.put(key, value);
	}
}
