/*
 * Stand-in for the WeChat SDK's SendMessageToWX.Req under the shrunk name com.tencent.a.b.e.d.a: a request to
 * share a message, which the WeChat API stand-in answers as not shared (see com.tencent.a.b.g.c).
 */
package com.tencent.a.b.e.d;

import com.tencent.a.b.e.g;

public class a_2 extends com.tencent.a.b.d.a_2 {

	/** Message. */
	public g c;
	/** Scene: 0 a chat, 1 the moments. */
	public int d;
}
