/*
 * Opens TeacherNoteTActivity for the shown class. It passes the system id, and as the title
 * whatever text classNameText currently shows.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

final class TeacherNoteOpenClickListener implements View.OnClickListener
{
	final TeacherClassDetailsActivity activity;

	TeacherNoteOpenClickListener(TeacherClassDetailsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(activity, TeacherNoteTActivity.class);
		intent.putExtra("systemID", activity.systemId);
		intent.putExtra("title", activity.classNameText.getText().toString());
		activity.startActivity(intent);
	}
}
