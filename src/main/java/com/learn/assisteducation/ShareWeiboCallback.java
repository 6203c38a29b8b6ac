package com.learn.assisteducation;

import android.os.Message;

class ShareWeiboCallback implements com.weibo.sdk.android.net.e {

	final ShareDialogActivity activity;

	ShareWeiboCallback(ShareDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(com.weibo.sdk.android.b_2 values) {
		Message msg = new Message();
		msg.what = 2;
		activity.messageHandler.sendMessage(msg);
		activity.finish();
	}

	@Override
	public void a(String eMsg) {
		Message msg = new Message();
		msg.what = 1;
		activity.messageHandler.sendMessage(msg);
		activity.finish();
	}

}
