package com.learn.agency;

import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.CourseItem;

class StudentCourseItemClickListener implements AdapterView.OnItemClickListener {
	final AgencyStudentActivity activity;

	StudentCourseItemClickListener(AgencyStudentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.displayedClasses != null
				&& activity.displayedClasses.size() > 0) {
			activity.classIdFilter = ((CourseItem) activity.displayedClasses
					.get(position)).getId();
			
			if (((CourseItem) activity.displayedClasses.get(position)).getName()
					.length() > 4) {
				activity.studentSystemButton.setText(((CourseItem) activity.displayedClasses
						.get(position)).getName().substring(0, 4)
						+ "..");
			} else {
				activity.studentSystemButton
						.setText(((CourseItem) activity.displayedClasses
								.get(position)).getName()
								+ ((CourseItem) activity.displayedClasses
										.get(position)).getSuffix());
			}
		}

		if (activity.searchDialog != null) {
			activity.searchDialog.dismiss();
		}
	}
}
