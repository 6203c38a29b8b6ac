/*
 * Timer job that, on each tick, posts message 3 so the service handler starts the first pending
 * row on its own thread.
 */
package com.peldetra.utils.service;

import android.os.Message;

import java.util.TimerTask;

class PendingCheckTask extends TimerTask {
	final AssistDownloadService service;

	PendingCheckTask(AssistDownloadService service) {
		this.service = service;
	}

	public void run() {
		if (service.downloadDao == null) {
			service.downloadDao = new DownloadDao(service);
		}
		Message message = new Message();
		message.what = 3;
		service.handler.sendMessage(message);
	}
}
