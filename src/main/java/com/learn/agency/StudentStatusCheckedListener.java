/*
 * Radio-group listener that maps the checked status option to a button label and a status filter
 * code, closes the type dialog, and then resets the course choice.
 */
package com.learn.agency;

import android.widget.RadioGroup;

import com.peldetra.R;

class StudentStatusCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final AgencyStudentActivity activity;

	StudentStatusCheckedListener(AgencyStudentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Codes set here: all 1, enroll 3, order 5, ing 6, before 2, ed 4; the page loader sends
		// this value as the status parameter.
		switch (checkedId) {
		case R.id.all:
			activity.allButton.setText(R.string.teacher_class_all);
			activity.statusFilter = "1";
			if (activity.typeDialog != null) {
				activity.typeDialog.dismiss();
			}
			break;
		case R.id.enroll:
			activity.allButton.setText(R.string.teacher_class_studenting);
			activity.statusFilter = "3";
			if (activity.typeDialog != null) {
				activity.typeDialog.dismiss();
			}
			break;
		case R.id.order:
			activity.allButton.setText(R.string.teacher_class_ready);
			activity.statusFilter = "5";
			if (activity.typeDialog != null) {
				activity.typeDialog.dismiss();
			}
			break;
		case R.id.ing:
			activity.allButton.setText(R.string.teacher_class_book);
			activity.statusFilter = "6";
			if (activity.typeDialog != null) {
				activity.typeDialog.dismiss();
			}
			break;
		case R.id.before:
			activity.allButton.setText(R.string.teacher_class_studented);
			activity.statusFilter = "2";
			if (activity.typeDialog != null) {
				activity.typeDialog.dismiss();
			}
			break;
		case R.id.ed:
			activity.allButton.setText(R.string.teacher_class_report);
			activity.statusFilter = "4";
			if (activity.typeDialog != null) {
				activity.typeDialog.dismiss();
			}
			break;
		}

		// Runs after every change, even for an unmatched id, putting the course button back to its
		// prompt text and the class filter to "-1".
		activity.studentSystemButton.setText("选择课程");
		activity.classIdFilter = "-1";
	}
}
