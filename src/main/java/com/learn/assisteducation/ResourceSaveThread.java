/*
 * Runs the downloading-list adapter's downloadFile for one url, title and id on its own thread.
 * Looper.prepare() lets code in that call create handlers on this thread, and Looper.loop() keeps
 * the thread running afterwards until quit.
 */
package com.learn.assisteducation;

import android.os.Looper;

class ResourceSaveThread extends Thread {
	final AssistEducationActivity.DownloadingListAdapter holder;
	private final String url;
	private final String title;
	private final String id;

	ResourceSaveThread(AssistEducationActivity.DownloadingListAdapter holder, String url, String title,
			String id) {
		super();
		this.holder = holder;
		this.url = url;
		this.title = title;
		this.id = id;
	}

	@Override
	public void run() {
		super.run();
		Looper.prepare();
		try {
			holder.downloadFile(url, title, id);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		Looper.loop();
	}
}
