/*
 * Opens ClassSystemActivity for the shown class. It forwards the extras this screen was started
 * with, plus the agency name from the loaded classDetail.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

final class ClassSystemOpenClickListener implements View.OnClickListener
{
	final TeacherClassDetailsActivity activity;

	ClassSystemOpenClickListener(TeacherClassDetailsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(activity, ClassSystemActivity.class);
		// Key names differ between screens: this screen's "systemID" becomes "classId", and its
		// "classid" becomes "ID".
		intent.putExtra("classId", activity.getIntent().getStringExtra("systemID"));
		intent.putExtra("classSystemName", activity.getIntent().getStringExtra("className"));
		intent.putExtra("ID", activity.getIntent().getStringExtra("classid"));
		intent.putExtra("AgencyName", activity.classDetail.getAgencyName());
		activity.startActivity(intent);
	}
}
