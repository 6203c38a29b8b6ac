/*
 * Stand-in for the WeChat SDK's PayReq under the shrunk name com.tencent.a.b.f.a: the payment request the code
 * fills in and hands to the WeChat API stand-in, which answers it unpaid (see com.tencent.a.b.g.c).
 */
package com.tencent.a.b.f;

public class a_2 extends com.tencent.a.b.d.a_2 {

	/** App id. */
	public String c;
	/** Partner id. */
	public String d;
	/** Prepay id. */
	public String e;
	/** Nonce string. */
	public String f;
	/** Time stamp. */
	public String g;
	/** Package value. */
	public String h;
	/** Sign. */
	public String i;
}
