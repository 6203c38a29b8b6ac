package com.peldetra;

import com.peldetra.adapter.NotesListAdapter;

class NoteTListRunnable implements Runnable {
	final NoteTActivity activity;

	NoteTListRunnable(NoteTActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		try {
			if ((activity.notes != null) && (activity.notes.size() > 0)) {
				activity.emptyIv.setVisibility(8);
				NotesListAdapter adapter = new NotesListAdapter(activity,
						activity.notes);
				activity.notesList.setAdapter(adapter);
			} else {
				activity.emptyIv.setVisibility(0);
			}
		} catch (Exception e) {
		}
	}
}
