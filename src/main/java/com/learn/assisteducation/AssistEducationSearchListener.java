/*
 * Starts a new material search when the search field's editor action fires. An empty query shows a
 * prompt toast and reports the event as unhandled. A non-empty one resets paging to page 1, stores
 * the URL-encoded keyword, empties the activity's three item lists, hides the soft keyboard and
 * asks the activity to load data.
 */
package com.learn.assisteducation;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

import java.net.URLEncoder;

class AssistEducationSearchListener implements OnEditorActionListener {

	final AssistEducationActivity activity;

	AssistEducationSearchListener(AssistEducationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = true;
		// Either the IME search action or any key-down event, such as Enter, triggers the search.
		// Every other event skips the block and returns true.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getAction() == KeyEvent.ACTION_DOWN)) {
			String txt = activity.searchEdit.getText().toString();
			if (AppUtils.isEmptyString(txt)) {
				Toast.makeText(activity, "请输入要查找的资料名称",
						Toast.LENGTH_SHORT).show();
				handled = false;
			} else {
				activity.pageIndex = 1;
				// If encoding throws, the exception is swallowed and searchKeyword keeps whatever
				// value it had before.
				try {
					activity.searchKeyword = URLEncoder.encode(txt, "utf-8");
				} catch (Exception e) {
				}
				// The lists are emptied before loadData runs, so the first page of new results is
				// not mixed with rows from the previous query.
				activity.displayedMaterialItems.clear();
				activity.displayedArtItems.clear();
				activity.allItems.clear();
				activity.inputMethodManager.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
				activity.loadData();
			}
		}
		return handled;
	}

}
