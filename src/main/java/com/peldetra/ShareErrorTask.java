/*
 * Shows a long toast made of a share-failed prefix and the Weibo exception's message; as a
 * Runnable it can be posted to the UI thread from a request callback.
 */
package com.peldetra;

import com.learn.assisteducation.ShareDialogActivity;
import android.widget.Toast;

class ShareErrorTask implements Runnable {
	ShareErrorTask(final ShareDialogActivity sharedialogactivity,
			final com.weibo.net.WeiboException error) {
		activity = sharedialogactivity;
		e = error;
	}

	public void run() {
		Toast.makeText(activity, String.format("分享失败:%s", e.getMessage()), Toast.LENGTH_LONG).show();
	}

	final ShareDialogActivity activity;
	private final com.weibo.net.WeiboException e;
}
