/*
 * Opens TeacherNewsWriteActivity from the details screen and passes it the shown text as
 * "content", along with teacherId and teacherName.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

final class TeacherNewsDetailsWriteClickListener implements android.view.View.OnClickListener {
	final TeacherNewsDetailsActivity activity;

	TeacherNewsDetailsWriteClickListener(TeacherNewsDetailsActivity activity) {
		this.activity=activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity,TeacherNewsWriteActivity.class);
		// getText() returns a CharSequence, so the extra is stored as a CharSequence value.
		intent.putExtra("content", activity.contextTv.getText());
		intent.putExtra("teacherId", activity.teacherId);
		intent.putExtra("teacherName", activity.teacherName);
		activity.startActivity(intent);
	}
}
