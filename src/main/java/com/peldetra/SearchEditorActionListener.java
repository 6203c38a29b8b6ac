/*
 * Starts a fresh search from the keyboard: on the search action or any key-down event it resets to
 * page 1, clears the results, hides the keyboard and the hot tags, and calls loadActivities.
 */
package com.peldetra;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final ActivityPreferentialActivity activity;

	SearchEditorActionListener(ActivityPreferentialActivity activityPreferential) {
		activity = activityPreferential;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if ((actionId == EditorInfo.IME_ACTION_SEARCH) || ((event != null) && (event.getAction() == KeyEvent.ACTION_DOWN))) {
			activity.searchEdit.getText().toString();
			activity.page = 1;
			if (activity.activities != null) {
				activity.activities.clear();
			}

			activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			activity.hotSearchLayout.setVisibility(View.GONE);
			activity.loadActivities();
		}
		// Always returns true, so the editor action is consumed even when no search started.
		return true;
	}
}
