/*
 * Timer task whose every tick sends code 1 to PushService1's handler, moving the work off the
 * Timer thread.
 */
package com.peldetra.push;

import android.os.Message;

import java.util.TimerTask;

class PushPollTask extends TimerTask {
	final PushService1 service;

	PushPollTask(PushService1 server) {
		this.service = server;
	}

	// 发送查询新消息的消息
	public void run() {
		Message message = new Message();
		message.what = 1;
		service.handler.sendMessage(message);
	}
}
