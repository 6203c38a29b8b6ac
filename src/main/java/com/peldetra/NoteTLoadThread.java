/*
 * Fetches the notes list from the URL passed as param, parses it into activity.notes and posts
 * updateTask to the activity's handler.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class NoteTLoadThread extends Thread {
	private final String param;

	final NoteTActivity activity;

	NoteTLoadThread(NoteTActivity activity, String param) {
		this.activity = activity;
		this.param = param;
	}

	@Override
	public void run() {
		super.run();
		activity.pendingTitle = new ApiClient().httpGetText(param);
		// cache the response, or fall back to the cached one
		if (activity.pendingTitle != null) {
			activity.session.setNotesCache(activity.pendingTitle);
		} else {
			activity.pendingTitle = activity.session.getNotesCache();
		}
		// When both the fetch and the cache give null, parseNotes receives null.
		activity.notes = new ApiClient().parseNotes(activity.pendingTitle);
		activity.handler.post(activity.updateTask);
	}
}
