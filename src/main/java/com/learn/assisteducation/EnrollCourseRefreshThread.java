/*
 * Refreshes course data in the background and keeps the session cache as a fallback for failed
 * requests. It parses class detail from the fetched or cached text, and system detail from the
 * session's stored system data. It then posts pollTask and closes the loading dialog.
 */
package com.learn.assisteducation;

import com.peldetra.utils.ApiClient;

class EnrollCourseRefreshThread extends Thread {
	final EnrollCourseActivity activity;

	EnrollCourseRefreshThread(EnrollCourseActivity activity) {
		this.activity = activity;
	}

	public void run() {
		super.run();
		activity.agencyAddress = new ApiClient().httpGetText(activity.requestUrl);

		// Cache a fresh response, otherwise fall back to the cached one
		if (activity.agencyAddress != null) {
			activity.session.saveCourseData(activity.agencyAddress);
		} else {
			activity.agencyAddress = activity.session.getCourseData();
		}

		// If both the request and the cache yield null, null is what gets parsed here.
		activity.classInfo = new ApiClient().parseClassDetail(activity.agencyAddress);
		activity.courseInfo = new ApiClient().parseSystemDetail(activity.session.getSystemData());
		activity.pollHandler.post(activity.pollTask);

		// The dialog is dismissed only after pollTask is posted, so it stays up until the parsed
		// results are in place.
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
	}
}
