/*
 * Background thread that fetches text from the given URL, parses it into a map, copies its system
 * and class lists into the activity, posts the refresh task and then dismisses the loading dialog.
 */
package com.learn.agency;

import com.peldetra.utils.ApiClient;

import java.util.List;

class StudentLoadThread extends Thread {
	final AgencyStudentActivity activity;
	private final String content;

	StudentLoadThread(AgencyStudentActivity activity, String content) {
		super();
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void run() {
		super.run();
		activity.agencyName = new ApiClient().httpGetText(content);
		activity.cache = new ApiClient()
				.parseSystemsAndClasses(activity.agencyName);
		// A key missing from the parsed map leaves the matching list null.
		activity.allClasses = (List) activity.cache.get("systemList");
		activity.bookedClasses = (List) activity.cache.get("classList");
		activity.mainHandler.post(activity.refreshTask);

		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
	}

}
