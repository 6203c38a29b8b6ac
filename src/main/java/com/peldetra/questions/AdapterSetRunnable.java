/*
 * UI-thread step after the subject list loads: closes the loading dialog, binds subjectOptions to
 * subjectGrid through a CourseAdapter, then toggles the subject chooser.
 */
package com.peldetra.questions;

import com.peldetra.adapter.CourseAdapter;

class AdapterSetRunnable implements Runnable {
	final TestPaperListActivity activity;

	AdapterSetRunnable(TestPaperListActivity owner) {
		activity = owner;
	}

	public void run() {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		CourseAdapter adapter = new CourseAdapter(activity,
				activity.subjectOptions);
		activity.subjectGrid.setAdapter(adapter);
		activity.toggleSubjectChooser();
	}

}
