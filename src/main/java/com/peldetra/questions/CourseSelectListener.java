/*
 * Handles a tap in the subject grid: the chosen CategoryItemInfo becomes the current subject, is
 * shown in subjectText and saved to storage, and the paper list is reset and reloaded for it.
 */
package com.peldetra.questions;

import android.view.View;
import android.widget.AdapterView;

import com.peldetra.R;
import com.peldetra.model.CategoryItemInfo;

class CourseSelectListener implements AdapterView.OnItemClickListener {
	final TestPaperListActivity activity;

	CourseSelectListener(TestPaperListActivity owner) {
		activity = owner;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		activity.subjectId = ((CategoryItemInfo) activity.subjectOptions
				.get(i)).getCourseId();
		activity.subjectName = ((CategoryItemInfo) activity.subjectOptions
				.get(i)).getCourseName();
		activity.subjectText.setText(activity.subjectName);
		activity.storage.setCourseId(activity.subjectId);
		activity.storage.setCourseName (activity.subjectName);
		// Restarting at page 1 and clearing the old items before loadSubjectPapers keeps results
		// from the previous subject out of the new list.
		activity.searchPage = 1;
		if (activity.searchItems != null)
			activity.searchItems.clear();
		if (activity.listAdapter != null)
			activity.listAdapter.notifyDataSetChanged();
		activity.arrowView.setImageResource(R.drawable.paperlist_arrow);
		activity.subjectChooser.setVisibility(View.GONE);
		activity.paperList.setVisibility(View.VISIBLE);
		activity.loadSubjectPapers();
		return;
	}
}
