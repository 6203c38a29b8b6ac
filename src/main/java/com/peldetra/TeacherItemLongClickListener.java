/*
 * Long-press handler that stores the teacher's position and the "teacher" action for the later
 * delete step. It then opens the delete dialog with the teacher id and type code "2" and consumes
 * the event.
 */
package com.peldetra;

import android.view.View;
import android.widget.AdapterView;

class TeacherItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final TeacherListUpdater outer;

	TeacherItemLongClickListener(TeacherListUpdater outer) {
		this.outer = outer;
	}

	public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
			int position, long arg3) {
		outer.activity.tabIndex = position;
		outer.activity.pendingAction = "teacher";
		outer.activity.showDeleteDialog(outer.activity.teacherItems.get(position).getTeacherId(),
				"2");
		return true;
	}
}
