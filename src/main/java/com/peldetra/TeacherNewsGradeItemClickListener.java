/*
 * Handles a tap in the class list. It records the tapped class's id, starts loading that class's
 * systems, and highlights the tapped row while clearing the others.
 */
package com.peldetra;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.ClassNameInfo;

import java.util.ArrayList;

final class TeacherNewsGradeItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final TeacherNewsActivity activity;
	private final ArrayList classes;

	TeacherNewsGradeItemClickListener(TeacherNewsActivity activity, ArrayList classes) {
		this.activity=activity;
		this.classes = classes;
	}

	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// position indexes the classes list given at construction, so that list must follow the
		// adapter's order.
		activity.classId=((ClassNameInfo)classes.get(position)).getId();
		activity.loadSystemByClass();//根据班级Id 加载年级
		// getChildAt counts from the first visible row, so child i is adapter position
		// firstVisible + i. For example, with row 3 first visible and a tap on 5, child 2 is
		// highlighted. Children past the visible ones are null and are skipped.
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
