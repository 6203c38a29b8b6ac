/*
 * Stand-in for the Sina Weibo SDK's WeiboException under the shrunk name com.weibo.net.o: the error the Weibo
 * request stand-in (com.weibo.net.b) reports.
 */
package com.weibo.net;

public class o extends Exception {

	private static final long serialVersionUID = 1L;

	public o(String message) {
		super(message);
	}
}
