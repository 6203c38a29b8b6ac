/*
 * Stand-in for ShareSDK's SinaWeibo platform (Sina Weibo): a Platform stand-in with no service behind it.
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

	public static final String NAME = "SinaWeibo";

	public SinaWeibo() {
		super(NAME);
	}
}
