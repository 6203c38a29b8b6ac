/*
 * Background thread that fetches the bind-check address, keeps the raw reply in extraUrl, parses
 * it into listResponse and then posts delayRunnable so the handler side can read it.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class FreeListenStatusLoadThread extends Thread {
	final FreeListenActivity activity;

	FreeListenStatusLoadThread(FreeListenActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		super.run();
		activity.extraUrl = new ApiClient().httpGetText(activity.bindCheckUrl);
		activity.listResponse = new ApiClient()
				.parseStatusMessage(activity.extraUrl);
		activity.delayHandler.post(activity.delayRunnable);
	}
}
