/*
 * Opens RemarkActivity for the shown class. It passes the system id, the class name from the
 * launching intent, the loaded title and the teacher's name. Any exception while building the
 * intent is printed, and the click then opens nothing.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

final class RemarkOpenClickListener implements android.view.View.OnClickListener
{
	final TeacherClassDetailsActivity activity;

	RemarkOpenClickListener(TeacherClassDetailsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		try {
			Intent intent = new Intent(activity, RemarkActivity.class);
			intent.putExtra("systemID", activity.systemId);
			intent.putExtra("className", activity.getIntent().getStringExtra("className"));
			intent.putExtra("title", activity.classDetail.getTitle());
			intent.putExtra("Tname", activity.teacherInfo.getTeacherName());
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
