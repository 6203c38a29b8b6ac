/*
 * Downloads the text at checkBindUrl, parses it into a status message stored in recruitInfo, then
 * posts loadTask to the activity's loadHandler.
 */
package com.learn.assisteducation;

import com.peldetra.utils.ApiClient;

class EnrollCourseListThread extends Thread {
	final EnrollCourseActivity activity;

	EnrollCourseListThread(EnrollCourseActivity activity) {
		this.activity = activity;
	}

	public void run() {
		super.run();
		// teacherName holds the raw response body, which the next line parses.
		activity.teacherName = new ApiClient()
				.httpGetText(activity.checkBindUrl);
		activity.recruitInfo = new ApiClient()
				.parseStatusMessage(activity.teacherName);
		activity.loadHandler.post(activity.loadTask);
	}
}
