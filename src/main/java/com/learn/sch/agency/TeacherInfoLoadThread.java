/*
 * Background thread that fetches the teacher profile JSON into `teacherInfoJson`. It posts
 * `refreshRunnable` even after a failure, so the loading dialog closes and, when there is no data,
 * the reload button appears.
 */
package com.learn.sch.agency;

import com.peldetra.utils.ApiClient;

class TeacherInfoLoadThread extends Thread {

	final TeacherCenterFragment fragment;
	private final String url;
	
	TeacherInfoLoadThread(TeacherCenterFragment fragment, String url) {
		this.fragment = fragment;
		this.url = url;
	}
	
	public void run() {
		super.run();
		try {
			ApiClient client = new ApiClient();
			fragment.teacherInfoJson = client.httpGetText(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		fragment.refreshHandler.post(fragment.refreshRunnable);
	}
}
