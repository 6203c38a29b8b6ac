/*
 * Background load for the note details screen: it fetches text from activity.noteUrl, keeps the
 * raw response in teacherName, parses it into notes, copies noteId to recordId, then posts
 * loadRunnable. On failure it only prints the exception.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class NoteDetailsLoadThread extends Thread {
	final NoteDetailsActivity activity;

	NoteDetailsLoadThread(NoteDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		try {
			activity.teacherName = new ApiClient()
					.httpGetText(activity.noteUrl);
			activity.notes = new ApiClient()
					.parseNoteList(activity.teacherName);
			activity.recordId = activity.noteId;
			activity.loadHandler.post(activity.loadRunnable);
		} catch (Exception e) {
			System.out.println("NoteDetailsActivity" + e);
		}
	}
}
