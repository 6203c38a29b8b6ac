/*
 * UI-thread step after notes load: it dismisses the loading dialog, then binds a fresh
 * NotesListAdapter when notes is non-empty, or shows the empty image when notes is null or empty;
 * exceptions while binding are swallowed.
 */
package com.peldetra;

import android.view.View;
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
				activity.emptyIv.setVisibility(View.GONE);
				NotesListAdapter adapter = new NotesListAdapter(activity,
						activity.notes);
				activity.notesList.setAdapter(adapter);
			} else {
				activity.emptyIv.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}
	}
}
