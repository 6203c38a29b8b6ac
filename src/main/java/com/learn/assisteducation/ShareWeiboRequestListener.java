/*
 * Reports the outcome of the Sina status POST that ShareThread makes. It sends code 1 on success
 * and code 2 on error, the same codes ShareResultHandler handles, to the activity's
 * messageHandler. On error the stack trace is printed first.
 */
package com.learn.assisteducation;

import android.os.Message;

class ShareWeiboRequestListener implements com.weibo.net.AsyncWeiboRunner.RequestListener {

	final ShareThread thread;

	ShareWeiboRequestListener(ShareThread thread) {
		this.thread = thread;
	}

	@Override
	public void onComplete(String response) {
		Message msg = new Message();
		msg.what = 1;
		thread.activity.messageHandler.sendMessage(msg);
	}

	@Override
	public void onError(com.weibo.net.WeiboException error) {
		error.printStackTrace();
		Message msg = new Message();
		msg.what = 2;
		thread.activity.messageHandler.sendMessage(msg);
	}

}
