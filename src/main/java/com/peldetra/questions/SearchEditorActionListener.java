/*
 * Starts a paper search from the search box on the IME search action or on any key-down event,
 * refusing empty input.
 */
package com.peldetra.questions;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final TestPaperListActivity activity;

	SearchEditorActionListener(TestPaperListActivity owner) {
		activity = owner;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getAction() == KeyEvent.ACTION_DOWN)) {
			String keyword = activity.searchEdit.getText().toString();
			// Empty input shows a prompt toast and returns false, leaving the event unhandled.
			if (AppUtils.isEmptyString (keyword)) {
				Toast.makeText(activity, "请输入要查找的试题名称", Toast.LENGTH_SHORT).show();
				return false;
			}
			// A new keyword restarts paging at 1 and clears old results before searchPapers runs.
			// The toggleSoftInput call toggles the soft keyboard with flag 2.
			activity.searchPage = 1;
			activity.keyword = keyword;
			activity.searchItems.clear();
			activity.inputMethodManager.toggleSoftInput(0, 2);
			activity.searchPapers();
			return true;
		}
		return true;
	}
}
