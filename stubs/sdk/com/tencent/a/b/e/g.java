/*
 * Stand-in for the WeChat SDK's WXMediaMessage under the shrunk name com.tencent.a.b.e.g: a message to share.
 */
package com.tencent.a.b.e;

public class g {

	/** Description. */
	public String c;
	/** Media object. */
	public h e;
}
