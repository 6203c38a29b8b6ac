/*
 * Maps the tapped type row to a status code, highlights that row, and then loads classes for the
 * chosen status.
 */
package com.peldetra;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

final class TeacherNewsTypeItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final TeacherNewsActivity activity;

	TeacherNewsTypeItemClickListener(TeacherNewsActivity activity) {
		this.activity=activity;
	}

	public void onItemClick(AdapterView parent, View view, int position,
			long id) {

		// list position -> status code
		switch (position) {
		case 0:
			activity.status = "1";
			break;
		case 1:
			activity.status = "4";
			break;
		case 2:
			activity.status = "5";
			break;
		case 3:
			activity.status = "3";
			break;
		case 4:
			activity.status = "6";
			break;
		case 5:
			activity.status = "2";
			break;
		// Positions past 5 leave status unchanged, and loadClassByStatus still runs with the
		// earlier value.
		default:
			break;
		}
		// Child i is adapter position firstVisible + i; null children past the visible rows are
		// skipped.
		for (int i = 0; i < parent.getCount(); i++) {
			View v = parent.getChildAt(i);
			if (v != null) {
				if (position == parent.getFirstVisiblePosition() + i) {

					v.setBackgroundColor(Color.parseColor("#9CCCF7"));
				} else {
					v.setBackgroundColor(Color.TRANSPARENT); // 设置透明，显示背景色
				}
			}
		}
		// status is set before this call. For example, a tap on row 1 loads with status "4".
		activity.loadClassByStatus();
	}

}
