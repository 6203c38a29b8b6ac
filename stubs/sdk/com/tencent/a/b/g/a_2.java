/*
 * Stand-in for the WeChat SDK's IWXAPI under the shrunk name com.tencent.a.b.g.a. The only implementation is the
 * stand-in that com.tencent.a.b.g.c makes, which talks to no WeChat app.
 */
package com.tencent.a.b.g;

import android.content.Intent;

public interface a_2 {

	/** registerApp. */
	boolean a(String appId);

	/** handleIntent: the handler gets the answers to this API's requests. */
	boolean a(Intent intent, b_2 handler);

	/** sendReq: true when the request was carried out. */
	boolean a(com.tencent.a.b.d.a_2 req);

	/** detach. */
	void a();
}
