/*
 * Stand-in for ShareSDK's QQ platform (QQ): a Platform stand-in with no service behind it.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

	public static final String NAME = "QQ";

	public QQ() {
		super(NAME);
	}
}
