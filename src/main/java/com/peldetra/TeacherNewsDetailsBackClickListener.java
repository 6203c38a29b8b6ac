/*
 * Finishes TeacherNewsDetailsActivity when its back control is clicked, so the details screen
 * closes.
 */
package com.peldetra;

import android.view.View;

final class TeacherNewsDetailsBackClickListener implements android.view.View.OnClickListener {
	final TeacherNewsDetailsActivity activity;

	TeacherNewsDetailsBackClickListener(TeacherNewsDetailsActivity activity) {
		this.activity=activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
