package com.peldetra;

import android.view.View;

/**
 * Clears the chosen student and class recipients; does nothing until a student list has been loaded.
 */
final class TeacherNewsClearDraftListener implements android.view.View.OnClickListener {
	final TeacherNewsActivity activity;

	TeacherNewsClearDraftListener(TeacherNewsActivity activity) {
		this.activity=activity;
	}

	public void onClick(View v) {
		if (activity.students != null) {
			activity.recipientEt.setText("");
			activity.selectedStudentNames = "";
			activity.selectedUserIds = "";
			activity.selectedClassNames = "";
			activity.selectedSystemIds = "";
			// The list is emptied in place, from the end, so removals never shift indexes still to
			// be visited.
			for (int i = activity.students.size() - 1; i >= 0; i--)
				activity.students.remove(i);
		}
	}
	
}
