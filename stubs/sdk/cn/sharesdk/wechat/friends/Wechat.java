/*
 * Stand-in for ShareSDK's Wechat platform (WeChat chats): a Platform stand-in with no service behind it.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

	public static final String NAME = "Wechat";

	public Wechat() {
		super(NAME);
	}
}
