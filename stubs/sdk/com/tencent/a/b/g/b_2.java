/*
 * Stand-in for the WeChat SDK's IWXAPIEventHandler under the shrunk name com.tencent.a.b.g.b: receives the
 * requests and answers the WeChat API stand-in reports.
 */
package com.tencent.a.b.g;

public interface b_2 {

	/** onReq. */
	void a(com.tencent.a.b.d.a_2 req);

	/** onResp. */
	void a(com.tencent.a.b.d.b_2 resp);
}
