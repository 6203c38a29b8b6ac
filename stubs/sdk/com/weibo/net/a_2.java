/*
 * Stand-in for the Sina Weibo SDK's AccessToken under the shrunk name com.weibo.net.a: a token and its secret.
 */
package com.weibo.net;

public class a_2 {

	private final String token;
	private final String secret;

	public a_2(String token, String secret) {
		this.token = token;
		this.secret = secret;
	}
}
