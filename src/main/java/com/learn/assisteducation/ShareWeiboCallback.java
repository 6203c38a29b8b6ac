/*
 * Turns the result of a Weibo SDK request into a message for messageHandler: code 1 on completion
 * and code 2 on error. The activity is then finished at once. The message is still handled,
 * because sendMessage only queues it.
 */
package com.learn.assisteducation;

import android.os.Message;

class ShareWeiboCallback implements com.weibo.sdk.android.net.RequestListener {

	final ShareDialogActivity activity;

	ShareWeiboCallback(ShareDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(com.weibo.sdk.android.WeiboException error) {
		Message msg = new Message();
		msg.what = 2;
		activity.messageHandler.sendMessage(msg);
		activity.finish();
	}

	@Override
	public void onComplete(String response) {
		Message msg = new Message();
		msg.what = 1;
		activity.messageHandler.sendMessage(msg);
		activity.finish();
	}

}
