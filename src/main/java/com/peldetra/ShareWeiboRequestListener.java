package com.peldetra;

import android.os.Message;

class ShareWeiboRequestListener implements com.weibo.net.b_2.a_2 {
	ShareWeiboRequestListener(final ShareThread2 sharethread2) {
		thread = sharethread2;
	}

	public void a(String s) {
		Message message = new Message();
		message.what = 1;
		thread.activity.messageHandler.sendMessage(message);
	}

	public void a(com.weibo.net.o weibodialogerror) {
		weibodialogerror.printStackTrace();
		Message message = new Message();
		message.what = 2;
		thread.activity.messageHandler.sendMessage(message);
	}

	final ShareThread2 thread;
}
