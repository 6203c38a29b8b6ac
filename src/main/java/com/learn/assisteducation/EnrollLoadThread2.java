/*
 * Loads class enrolment data on a background thread, falling back to the cached response when the
 * request returns null. It fills the activity's parsed fields, then posts classDetailRunnable to
 * the activity's handler. All fields are set before the post, so the runnable sees them.
 */
package com.learn.assisteducation;

import com.peldetra.utils.ApiClient;

class EnrollLoadThread2 extends Thread {
	final EnrollActivity activity;
	EnrollLoadThread2(EnrollActivity activity)
	{
		this.activity = activity;
	}
	public void run() {
		super.run();
		activity.joinResponse = new ApiClient().httpGetText(activity.requestUrl);
		if (activity.joinResponse != null)
			activity.userInfo.saveCache(activity.joinResponse);
		else
			activity.joinResponse = activity.userInfo.loadCache();
		activity.classInfo = new ApiClient().parseClassDetail(activity.joinResponse);
		activity.classDetail = new ApiClient().parseSystemDetail(activity.userInfo.loadBackup());
		activity.classDetailHandler.post(activity.classDetailRunnable);
	}

}
