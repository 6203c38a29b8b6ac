/*
 * Stand-in for the WeChat SDK's PayReq: the payment request the code fills in and hands to the WeChat API
 * stand-in, which answers it unpaid (see com.tencent.mm.sdk.openapi.WXAPIFactory).
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;
}
