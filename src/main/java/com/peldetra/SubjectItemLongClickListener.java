/*
 * Long-press handler that stores the course's position and the "subject" action for the later
 * delete step. It then opens the delete dialog with the class id and type code "1" and consumes
 * the event.
 */
package com.peldetra;

import android.view.View;
import android.widget.AdapterView;

class SubjectItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final SubjectListUpdater outer;

	SubjectItemLongClickListener(SubjectListUpdater outer) {
		this.outer = outer;
	}

	public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
			int position, long arg3) {
		outer.activity.tabIndex = position;
		outer.activity.pendingAction = "subject";
		outer.activity.showDeleteDialog(outer.activity.subjectItems.get(position)
				.getClassId(), "1");
		return true;
	}
}
