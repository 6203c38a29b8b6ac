/*
 * Stand-in for the WeChat SDK's BaseReq: the base of the requests the code hands to the WeChat API stand-in
 * (com.tencent.mm.sdk.openapi.WXAPIFactory).
 */
package com.tencent.mm.sdk.modelbase;

public class BaseReq {

	public String transaction;
}
