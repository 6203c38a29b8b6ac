/*
 * Stand-in for the WeChat SDK's PayReq: the payment request the code fills in and hands to the WeChat API
 * stand-in, which answers it unpaid (see com.tencent.a.b.g.c). It is the shrunk BaseReq com.tencent.a.b.d.a,
 * the type the code's handlers cast it to.
 */
package com.tencent.mm.sdk.modelpay;

public class PayReq extends com.tencent.a.b.d.a_2 {

	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;
}
