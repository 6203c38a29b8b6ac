/*
 * Stand-in for the WeChat SDK's IWXAPI. The only implementation is the stand-in that WXAPIFactory makes, which
 * talks to no WeChat app.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

	boolean registerApp(String appId);

	/** The handler gets the answers to this API's requests. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

	/** True when the request was carried out. */
	boolean sendReq(BaseReq req);

	/** Lets go of the context and the event handler; the API is not used after this. */
	void detach();
}
