package com.peldetra;

import android.view.View;

/**
 * Clears only the recipient field; the content is left as it is.
 */
final class TeacherNewsWriteClearClickListener implements android.view.View.OnClickListener {
	final TeacherNewsWriteActivity activity;

	TeacherNewsWriteClearClickListener(TeacherNewsWriteActivity activity) {
		this.activity=activity;
	}

	public void onClick(View v) {
		activity.recipientEt.setText("");
	}
}
