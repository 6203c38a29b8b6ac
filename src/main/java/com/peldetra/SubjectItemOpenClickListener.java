/*
 * Opens SubjectDetailsActivity for the tapped subject, passing the class id of the item at the
 * same position in teacherInfo's subject list. List rows must follow that list's order.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class SubjectItemOpenClickListener implements AdapterView.OnItemClickListener
{
	final TeacherDetailsActivity activity;

	SubjectItemOpenClickListener(TeacherDetailsActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(activity, SubjectDetailsActivity.class);
		intent.putExtra("classId", ((com.peldetra.model.SubjectItem) activity.teacherInfo.getSubjects().get(position)).getClassId());
		activity.startActivity(intent);
	}
}
