/*
 * Runnable posted after the teacher favorites load. It dismisses the loading dialog, refreshes the
 * empty state and binds teacherItems to a new TeacherListAdapter kept in agencyAdapter. It then
 * attaches the click and long-press listeners.
 */
package com.peldetra;

import com.peldetra.adapter.TeacherListAdapter;

class TeacherListUpdater implements Runnable {
	final MyCollectionsActivity activity;

	TeacherListUpdater(MyCollectionsActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		activity.updateTeacherEmptyState();
		activity.agencyAdapter = new TeacherListAdapter(activity, activity.teacherItems);
		activity.teacherList.setAdapter(activity.agencyAdapter);
		activity.teacherList.setOnItemClickListener(new TeacherItemClickListener3(this));
		activity.teacherList.setOnItemLongClickListener(new TeacherItemLongClickListener(this));
	}
}
