/*
 * Click listener that finishes the TeacherClassActivity it was created with, closing that screen.
 */
package com.peldetra;

import android.view.View;

final class CloseActivityClickListener implements View.OnClickListener
{
	final TeacherClassActivity activity;

	CloseActivityClickListener(TeacherClassActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
        activity.finish();
	}
}
