/*
 * Shows a long toast with the message of the WeiboException passed in at construction, formatted
 * into the failure text.
 */
package com.peldetra;

import android.widget.Toast;

class ShareFailureRunnable implements Runnable {
	final WXEntryActivity activity;

	ShareFailureRunnable(WXEntryActivity wxEntryActivity, com.weibo.net.WeiboException weiboException) {
		activity = wxEntryActivity;
		exception = weiboException;
	}

	@Override
	public void run() {
		Toast.makeText(activity, String.format("分享失败:%s", exception.getMessage()), Toast.LENGTH_LONG).show();
	}

	private final com.weibo.net.WeiboException exception;
}
