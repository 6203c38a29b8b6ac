/*
 * Stand-in for the WeChat SDK's BaseReq under the shrunk name com.tencent.a.b.d.a: the base of the requests the
 * code hands to the WeChat API stand-in (com.tencent.a.b.g).
 */
package com.tencent.a.b.d;

public class a_2 {

	/** Transaction. */
	public String a;
}
