/*
 * Item-click handler in the course picker that stores the tapped course id as the class filter,
 * shows its name on the course button and then closes the search dialog.
 */
package com.learn.agency;

import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.Course;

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
			activity.classIdFilter = ((Course) activity.displayedClasses
					.get(position)).getId();
			
			// Names over 4 characters are cut to 4 plus "..", e.g. "Algebra" shows "Alge..";
			// shorter names get the course suffix appended instead.
			if (((Course) activity.displayedClasses.get(position)).getName()
					.length() > 4) {
				activity.studentSystemButton.setText(((Course) activity.displayedClasses
						.get(position)).getName().substring(0, 4)
						+ "..");
			} else {
				activity.studentSystemButton
						.setText(((Course) activity.displayedClasses
								.get(position)).getName()
								+ ((Course) activity.displayedClasses
										.get(position)).getSuffix());
			}
		}

		// The dialog closes even when the list was empty and nothing was chosen.
		if (activity.searchDialog != null) {
			activity.searchDialog.dismiss();
		}
	}
}
