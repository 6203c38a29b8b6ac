/*
 * Timer job scheduled when a download ends without a pause: on each tick it starts a DownloadTask
 * for the first row still at status 0, unless one is running.
 */
package com.peldetra.utils.service;

import com.peldetra.model.DownloadItem2;

import java.util.List;
import java.util.TimerTask;

class PendingDownloadTask extends TimerTask {
	final AssistDownloadService service;

	PendingDownloadTask(AssistDownloadService service) {
		this.service = service;
	}

	public void run() {
		if (service.downloadDao == null) {
			service.downloadDao = new DownloadDao(service);
		}
		// The DownloadDao built above sets the static helper this query uses.
		List<DownloadItem2> file = DownloadDao.queryByStatus(String.valueOf(0));
		if (file != null && file.size() > 0 && file.get(0) != null) {
			if (service.downloadTask == null) {
				service.downloadTask = service.new DownloadTask(file.get(0).getId(),file.get(0).getName(), file.get(0).getUrl());
				service.downloadTask.execute();
			}

		}
	}
}
