/*
 * Background thread that parses the session's cached notes into activity.notes and posts
 * loadRunnable to loadHandler; on any exception nothing is posted.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class NoteDetailsFetchThread extends Thread {
	final NoteDetailsActivity activity;

	NoteDetailsFetchThread(NoteDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		try {
			activity.notes = new ApiClient().parseNotes(activity.session
					.getNotesCache());
			activity.loadHandler.post(activity.loadRunnable);
		} catch (Exception e) {
		}
	}
}
