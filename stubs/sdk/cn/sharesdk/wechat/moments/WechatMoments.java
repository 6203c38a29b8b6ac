/*
 * Stand-in for ShareSDK's WechatMoments platform (WeChat moments): a Platform stand-in with no service behind it.
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

	public static final String NAME = "WechatMoments";

	public WechatMoments() {
		super(NAME);
	}
}
