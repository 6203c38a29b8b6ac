/*
 * Opens TestIntroduceActivity for a tapped search result, passing its exam id as the ExamId extra.
 */
package com.peldetra.questions;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.ExamItem;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
	final TestPaperListActivity activity;

	SearchResultItemClickListener(TestPaperListActivity owner) {
		activity = owner;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		Intent intent = new Intent(activity, TestIntroduceActivity.class);
		// Positions are shifted by one against searchItems: position 1 opens searchItems[0].
		intent.putExtra("ExamId", ((ExamItem) activity.searchItems
				.get(i - 1)).getExamId());
		activity.startActivity(intent);
		return;
	}
}
