/*
 * Switches the class search dialog of AddStudentScheduledActivity. In stage 1 it shows the class
 * results list and moves to stage 2, where ClassItemClickListener loads shifts. In any other stage
 * it dismisses the dialog and resets to stage 1.
 */
package com.peldetra;

import android.view.View;

class ToggleClassListClickListener implements View.OnClickListener {
	final AddStudentScheduledActivity activity;

	ToggleClassListClickListener(AddStudentScheduledActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.searchStage == 1) {
			activity.dialogList.setAdapter(activity.searchAdapter);
			activity.searchStage = 2;
			activity.searchTitleText.setText(R.string.teacher_addclass_name);
		} else {
			if (activity.searchDialog != null) {
				activity.searchDialog.dismiss();
			}
			activity.searchStage = 1;
		}
	}
}
