/*
 * Runs on PushService's handler after a fetch. It stores the first message's id under a key chosen
 * by its category: "1" goes to saveMessId and "0" to saveMsgId. PushService sends those ids back
 * on its next request. It then shows one notification per message.
 */
package com.peldetra.push;

import com.peldetra.model.MessageDetailInfo;

/** 在主线程中显示通知信息的任务 **/
class NotificationDispatcher implements Runnable {
	final PushService service;

	NotificationDispatcher(PushService server) {
		this.service = server;
	}

	public void run() {
		if (service.pushMessages != null && service.pushMessages.size() > 0) {
			if (((MessageDetailInfo) service.pushMessages.get(0)).getCategory().toString()
					.equals("1"))
				service.settings
						.saveMessId(((MessageDetailInfo) service.pushMessages.get(0)).getId());
			else if (((MessageDetailInfo) service.pushMessages.get(0)).getCategory().toString()
					.equals("0"))
				service.settings
						.saveMsgId(((MessageDetailInfo) service.pushMessages.get(0)).getId());

			for (int i = 0; i < service.pushMessages.size(); i++) {
				// Adding the index to the time-based value gives each message in a batch its own
				// notification id.
				service.showNotification((MessageDetailInfo) service.pushMessages.get(i),
						(int) System.currentTimeMillis() + i);
			}
		}
	}
}
