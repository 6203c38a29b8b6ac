/*
 * Shows a long toast reporting a failed share. The message comes from the WeiboException captured
 * when this runnable was created.
 */
package com.learn.assisteducation;

import android.widget.Toast;

class ShareFailureRunnable implements Runnable {

	final ShareDialogActivity activity;
	private final com.weibo.net.WeiboException e;

	ShareFailureRunnable(ShareDialogActivity activity, com.weibo.net.WeiboException e) {
		this.activity = activity;
		this.e = e;
	}

	@Override
	public void run() {
		Toast.makeText(activity, String.format("分享失败:%s", e.getMessage()),
				Toast.LENGTH_LONG).show();
	}

}
