/*
 * Confirms deletion of the row that value identifies. It calls deleteNews and then closes the
 * delete dialog.
 */
package com.peldetra;

import android.view.View;

final class TeacherNewsSelectItemListener implements android.view.View.OnClickListener {
	final TeacherNewsActivity activity;
	private final String value;

	TeacherNewsSelectItemListener(TeacherNewsActivity activity, String value) {
		this.activity=activity;
		// value is fixed when the listener is built for the chosen row.
		this.value = value;
	}

	@Override
	public void onClick(View v) {// 选中删除
		activity.deleteNews(value);
		if (activity.deleteDialog != null) {
			activity.deleteDialog.dismiss();
		}
	}
}
