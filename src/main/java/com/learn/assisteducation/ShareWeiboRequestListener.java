package com.learn.assisteducation;

import android.os.Message;

class ShareWeiboRequestListener implements com.weibo.net.b_2.a_2 {

	final ShareThread thread;

	ShareWeiboRequestListener(ShareThread thread) {
		this.thread = thread;
	}

	@Override
	public void a(String response) {
		Message msg = new Message();
		msg.what = 1;
		thread.activity.messageHandler.sendMessage(msg);
	}

	@Override
	public void a(com.weibo.net.o error) {
		error.printStackTrace();
		Message msg = new Message();
		msg.what = 2;
		thread.activity.messageHandler.sendMessage(msg);
	}

}
