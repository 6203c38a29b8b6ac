/*
 * Stand-in for the WeChat SDK's SendMessageToWX, with its Req: a request to share a message, which the WeChat API
 * stand-in answers as not shared (see com.tencent.mm.sdk.openapi.WXAPIFactory).
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendMessageToWX {

	public static class Req extends BaseReq {

		public WXMediaMessage message;
		/** Scene: 0 a chat, 1 the moments. */
		public int scene;
	}
}
