/*
 * Background thread that fetches text from the given URL, parses user names into the activity's
 * student list, then posts the draft task to its handler.
 */
package com.learn.agency;

import com.peldetra.utils.ApiClient;

class NewsLoadThread extends Thread {
	final AgencyNewsActivity activity;
	private final String content;
	

	NewsLoadThread(AgencyNewsActivity activity,String content) {
		super();
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void run() {
		super.run();
		activity.extraId = new ApiClient().httpGetText(content);
		activity.students = new ApiClient().parseUserNames(activity.extraId);
		activity.draftHandler.post(activity.draftTask);
	}

}
