/*
 * Finishes the TeacherDetailsActivity it belongs to when clicked, closing the teacher detail
 * screen.
 */
package com.peldetra;

import android.view.View;

final class TeacherDetailsCloseClickListener implements View.OnClickListener
{
	final TeacherDetailsActivity activity;

	TeacherDetailsCloseClickListener(TeacherDetailsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
        activity.finish();
	}
}
