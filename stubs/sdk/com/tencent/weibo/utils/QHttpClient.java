/*
 * Stand-in for the Tencent Weibo SDK's HTTP client, com.tencent.weibo.utils.QHttpClient. There is no Tencent Weibo
 * service and no network here: a post sends nothing and throws an IOException.
 */
package com.tencent.weibo.utils;

import java.io.IOException;

public class QHttpClient {

	/** The response body of a form POST of queryString to url. */
	public String httpPost(String url, String queryString) throws Exception {
		throw new IOException("No Tencent Weibo service here: nothing was posted to " + url);
	}
}
