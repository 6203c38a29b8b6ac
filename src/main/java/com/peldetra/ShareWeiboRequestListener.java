/*
 * Turns the result of the async Weibo status update started by ShareThread2 into message 1 on
 * completion or message 2 on error for the activity's messageHandler; errors are also printed.
 */
package com.peldetra;

import android.os.Message;

class ShareWeiboRequestListener implements com.weibo.net.AsyncWeiboRunner.RequestListener {
	ShareWeiboRequestListener(final ShareThread2 sharethread2) {
		thread = sharethread2;
	}

	public void onComplete(String response) {
		Message message = new Message();
		message.what = 1;
		thread.activity.messageHandler.sendMessage(message);
	}

	public void onError(com.weibo.net.WeiboException weibodialogerror) {
		weibodialogerror.printStackTrace();
		Message message = new Message();
		message.what = 2;
		thread.activity.messageHandler.sendMessage(message);
	}

	final ShareThread2 thread;
}
