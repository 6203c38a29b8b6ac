/*
 * Click handler that flips the activity's select-all flag, swaps the icon to match and tells the
 * student adapter to select or clear every row.
 */
package com.learn.agency;

import android.view.View;
import android.widget.HeaderViewListAdapter;

import com.peldetra.R;
import com.peldetra.adapter.StudentListAdapter;

class StudentSelectAllListener implements View.OnClickListener {
	final AgencyStudentActivity activity;

	StudentSelectAllListener(AgencyStudentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Nothing happens until students have loaded.
		if (activity.loadedStudents != null) {
			activity.isLoading = !activity.isLoading;

			// The flag is inverted first, so true selects all; the real adapter is unwrapped from
			// the header wrapper before selectAll is called.
			if (activity.isLoading) {
				activity.allIcon.setImageResource(R.drawable.ag_all_no);
			} else {
				activity.allIcon.setImageResource(R.drawable.ag_all);
			}
			((StudentListAdapter) ((HeaderViewListAdapter) activity.studentListView
					.getAdapter()).getWrappedAdapter()).selectAll(activity.isLoading);

		}
	}
}
