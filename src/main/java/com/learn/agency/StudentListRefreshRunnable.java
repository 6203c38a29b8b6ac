/*
 * Main-thread step after a student page loads: it appends the new students to the accumulated
 * list, toggles the empty-search icon, enables load-more only for a full page, binds a new adapter
 * that also gets the select-all icons, and scrolls toward the new rows.
 */
package com.learn.agency;

import android.view.View;

import com.peldetra.adapter.StudentListAdapter;
import com.peldetra.model.UserInfo;

import java.util.ArrayList;

class StudentListRefreshRunnable implements Runnable {
	final AgencyStudentActivity activity;

	StudentListRefreshRunnable(AgencyStudentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}

			// Stops the load-more footer before the list changes.
			activity.studentListView.stopLoadMore();

			// Created lazily; from then on rows are only appended across pages.
			if (activity.loadedStudents == null) {
				activity.loadedStudents = new ArrayList<UserInfo>();
			}

			if (activity.students != null && activity.students.size() > 0) {
				for (int i = 0; i < activity.students.size(); i++) {
					activity.loadedStudents
							.add((UserInfo) activity.students.get(i));
				}
			}

			if (activity.loadedStudents != null
					&& activity.loadedStudents.size() > 0) {
				activity.noneSearchIcon.setVisibility(View.GONE);
			} else {
				activity.noneSearchIcon.setVisibility(View.VISIBLE);
			}

			// Fewer than 20 students is treated as the last page, e.g. 20 keeps load-more on and 5
			// turns it off.
			if (activity.students.size() >= 20) {
				activity.studentListView.setLoadMoreEnabled(true);
			} else {
				activity.studentListView.setLoadMoreEnabled(false);
			}

			activity.studentListView.setRefreshEnabled(false);
			activity.studentListView.setOnLoadMoreListener(activity);
			StudentListAdapter adapter = new StudentListAdapter(activity,
					activity.loadedStudents, activity.allIcon,
					activity.allSendIcon);
			activity.studentListView.setAdapter(adapter);

			// With page number 2 the list stays at the top; otherwise, e.g. 60 rows with 20 new,
			// selection goes to index 39.
			if (activity.pageNumber != 2) {
				if (activity.students != null) {
					int index = activity.loadedStudents.size()
							- activity.students.size() - 1;
					activity.studentListView.setSelection(index);
				} else {
					activity.studentListView.setSelection(0);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
