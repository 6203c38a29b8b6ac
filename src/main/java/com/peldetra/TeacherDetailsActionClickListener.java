/*
 * Opens the leave-message dialog for the shown teacher with the encrypted teacher id and the
 * teacher's name. teacherInfo must be loaded before the click.
 */
package com.peldetra;

import android.view.View;

final class TeacherDetailsActionClickListener implements View.OnClickListener
{
	final TeacherDetailsActivity activity;

	TeacherDetailsActionClickListener(TeacherDetailsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
        activity.showMessageDialog(activity.encryptedTeacherId, activity.teacherInfo.getName());
	}
}
