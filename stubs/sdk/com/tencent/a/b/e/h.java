/*
 * Stand-in for the WeChat SDK's WXTextObject under the shrunk name com.tencent.a.b.e.h: the text of a message to
 * share.
 */
package com.tencent.a.b.e;

public class h {

	/** Text. */
	public String a;
}
