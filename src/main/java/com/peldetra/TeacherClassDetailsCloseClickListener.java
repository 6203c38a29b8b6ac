/*
 * Finishes the TeacherClassDetailsActivity it belongs to when clicked, closing the class detail
 * screen.
 */
package com.peldetra;

import android.view.View;

final class TeacherClassDetailsCloseClickListener implements View.OnClickListener
{
	final TeacherClassDetailsActivity activity;

	TeacherClassDetailsCloseClickListener(TeacherClassDetailsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
        activity.finish();
	}
}
