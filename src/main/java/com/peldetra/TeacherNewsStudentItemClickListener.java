/*
 * Handles a tap in the system list. It records the tapped system's id, sets multi-select when the
 * row's checkbox is checked, loads that system's students, and highlights the tapped row.
 */
package com.peldetra;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.peldetra.model.ClassNameInfo;

import java.util.ArrayList;

final class TeacherNewsStudentItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final TeacherNewsActivity activity;
	private final ArrayList systems;

	TeacherNewsStudentItemClickListener(TeacherNewsActivity activity, ArrayList systems) {
		this.activity=activity;
		this.systems = systems;
	}

	public void onItemClick(AdapterView parent, View view, int position,
							  long id) {

		// position indexes the systems list given at construction, so that list must follow the
		// adapter's order.
		activity.systemId=((ClassNameInfo)systems.get(position)).getId();
		CheckBox cbCheck = (CheckBox) view.findViewById(R.id.atnl_cb);
		// This listener only sets isMultiSelect to true; a tap on an unchecked row leaves the
		// earlier value.
		if (cbCheck.isChecked()) {
			activity.isMultiSelect = true;

		}
		activity.loadStudentBySystem();//根据班级Id 加载学生列表
		// Child i is adapter position firstVisible + i. Children past the visible rows are null
		// and are skipped.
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
	}

}
