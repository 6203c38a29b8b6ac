/*
 * Stand-in for the WeChat SDK's WXTextObject: the text of a message to share.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {

	public String text;
}
