package com.peldetra.utils;

import java.io.IOException;

/**
 * The parent circle's name for the WeChat pay POST; see HttpClientUtils.
 */
public class HttpUtil {

	public static byte[] post(String url, String entity) throws IOException {
		return HttpClientUtils.httpPost(url, entity);
	}
}
