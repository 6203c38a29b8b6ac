/*
 * Long-press handler that records the paper's position and the "paper" action for the later delete
 * step. It then opens the delete dialog with the exam id and type code "5" and consumes the event.
 */
package com.peldetra;

import android.view.View;
import android.widget.AdapterView;

class PaperItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final PaperListUpdater outer;

	PaperItemLongClickListener(PaperListUpdater outer) {
		this.outer = outer;
	}

	public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
			int position, long arg3) {
		outer.activity.tabIndex = position;
		outer.activity.pendingAction = "paper";
		outer.activity.showDeleteDialog(outer.activity.testItems.get(position)
				.getExamId(), "5");

		return true;
	}
}
