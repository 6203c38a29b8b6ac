/*
 * Stand-in for the WeChat SDK's BaseResp under the shrunk name com.tencent.a.b.d.b: the answer the WeChat API
 * stand-in (com.tencent.a.b.g.c) reports to an event handler.
 */
package com.tencent.a.b.d;

public class b_2 {

	public static final int ERR_OK = 0;
	public static final int ERR_USER_CANCEL = -2;

	/** Error code: 0 done, anything else not done. */
	public int a;

	public b_2(int errCode) {
		a = errCode;
	}
}
