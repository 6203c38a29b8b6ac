/*
 * Stand-in for the WeChat SDK's BaseResp: the answer the WeChat API stand-in
 * (com.tencent.mm.sdk.openapi.WXAPIFactory) reports to an event handler.
 */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
	}

	/** Error code: 0 done, anything else not done. */
	public int errCode;
}
