/*
 * Stand-in for the WeChat SDK's WXMediaMessage: a message to share.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

	/** The kind of content a message carries, such as WXTextObject. */
	public interface IMediaObject {
	}

	public String description;
	public IMediaObject mediaObject;
}
