/*
 * Background thread that fetches the count JSON from the given URL and stores both the raw text
 * and the parsed counter array on the fragment. It then posts `countsRunnable` so the badges are
 * redrawn on the main thread.
 */
package com.learn.sch.agency;

import com.peldetra.utils.ApiClient;

class CountsLoadThread extends Thread {

	final TeacherCenterFragment fragment;
	private final String url;
	
	CountsLoadThread(TeacherCenterFragment fragment, String url) {
		this.fragment = fragment;
		this.url = url;
	}
	
	public void run() {
		super.run();
		try {
			ApiClient client = new ApiClient();
			fragment.countsJson = client.httpGetText(url);
			fragment.counts = client.parseCounters(fragment.countsJson);
			// Exceptions are swallowed, so on failure nothing is posted and the badges keep their
			// earlier state.
			fragment.countsHandler.post(fragment.countsRunnable);
		} catch (Exception e) {}
	}
}
