/*
 * Records the tapped class as the teacher screen's class filter. Its id goes to classId and its
 * name to courseButton, and then the class dialog is closed.
 */
package com.learn.agency;

import android.view.View;
import android.widget.AdapterView;

class ClassFilterItemClickListener implements AdapterView.OnItemClickListener {

	final AgencyTeacherActivity activity;

	ClassFilterItemClickListener(final AgencyTeacherActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
     public void onItemClick(AdapterView parent, View view, int position, long id) {
		this.activity.classId = this.activity.classes.get(position).getClassId();
		// Names longer than four characters are cut to their first four characters plus "..", so a
		// six-character name shows as four characters followed by two dots.
		if (this.activity.classes.get(position).getClassName().length() > 4)
			this.activity.courseButton.setText(this.activity.classes.get(position).getClassName().substring(0, 4) + "..");
		else
			this.activity.courseButton.setText(this.activity.classes.get(position).getClassName());
		
		if (this.activity.classDialog != null)
			this.activity.classDialog.dismiss();
	}

}
