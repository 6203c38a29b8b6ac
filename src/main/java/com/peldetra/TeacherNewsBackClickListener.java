/*
 * Closes the news screen when its back control is clicked, by finishing the held
 * TeacherNewsActivity.
 */
package com.peldetra;

import android.view.View;

final class TeacherNewsBackClickListener implements android.view.View.OnClickListener {
	final  TeacherNewsActivity activity;

	TeacherNewsBackClickListener(TeacherNewsActivity activity) {
		this.activity=activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
