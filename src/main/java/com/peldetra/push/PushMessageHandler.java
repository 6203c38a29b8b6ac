/*
 * Handles PushService1's poll ticks. Code 1 starts a new thread running checkNewMessage, but only
 * while the network is connected. Other codes just reach the base handler.
 */
package com.peldetra.push;

import android.os.Handler;
import android.os.Message;

import com.peldetra.utils.AppUtils;

class PushMessageHandler extends Handler {
	final PushService1 service;

	PushMessageHandler(PushService1 server) {
		this.service = server;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			System.out.println("service在运行...");
			if (AppUtils.isNetworkConnected(service.getApplicationContext()))
				new Thread() { // 网络请求不能在主线程执行
					public void run() {
						service.checkNewMessage();
					}
				}.start();
			break;
		}
		super.handleMessage(msg);
	}
}
