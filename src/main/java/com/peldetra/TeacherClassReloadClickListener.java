/*
 * Opens the state dialog of the host TeacherClassActivity through showStateDialog when clicked.
 */
package com.peldetra;

import android.view.View;

final class TeacherClassReloadClickListener implements View.OnClickListener
{
	final TeacherClassActivity activity;

	TeacherClassReloadClickListener(TeacherClassActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
        activity.showStateDialog();
	}
}
