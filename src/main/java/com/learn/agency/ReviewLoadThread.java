/*
 * Background loader that fetches comments from the activity's request URL, records the refresh
 * time, replaces the comment list with the parsed page, increments the page counter and posts the
 * load task.
 */
package com.learn.agency;

import com.peldetra.utils.ApiClient;

import java.util.Date;

class ReviewLoadThread extends Thread {
	final AgencyReviewActivity activity;

	ReviewLoadThread(AgencyReviewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		activity.pending = new ApiClient().httpGetText(activity.requestUrl);
		activity.helper.setLastRefreshTime(activity.dateFormat
				.format(new Date()));

		// The old list is cleared before the reference is replaced.
		if (activity.comments != null && activity.comments.size() > 0) {
			activity.comments.clear();
		}

		activity.comments = new ApiClient()
				.parseCommentsAlt(activity.pending);
		activity.page += 1;
		activity.handler.post(activity.loadTask);
	}

}
