/*
 * Stand-in for the Tencent Weibo SDK's HTTP client under the shrunk name com.tencent.weibo.g.b. There is no
 * Tencent Weibo service and no network here: a post sends nothing and throws an IOException.
 */
package com.tencent.weibo.g;

import java.io.IOException;

public class b_2 {

	/** httpPost: the response body of a form POST of queryString to url. */
	public String b(String url, String queryString) throws Exception {
		throw new IOException("No Tencent Weibo service here: nothing was posted to " + url);
	}
}
