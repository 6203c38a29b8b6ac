package com.peldetra;

import android.view.View;

/**
 * Clears the recipient field and the chosen students and classes; the content is left as it is.
 */
final class TeacherNewsWriteClearClickListener implements android.view.View.OnClickListener {
	final TeacherNewsWriteActivity activity;

	TeacherNewsWriteClearClickListener(TeacherNewsWriteActivity activity) {
		this.activity=activity;
	}

	public void onClick(View v) {
		activity.recipientEt.setText("");
		activity.selectedStudentNames = "";
		activity.selectedUserIds = "";
		activity.selectedClassNames = "";
		activity.selectedSystemIds = "";
	}
}
