/*
 * Starts a new app search when the search field's editor action fires. An empty query shows a
 * prompt toast and reports the event as unhandled. A non-empty one resets page to 1, stores the
 * URL-encoded keyword, clears apps, hides the soft keyboard and calls searchApps.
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

class TypeApplicationSearchListener implements OnEditorActionListener {

	final TypeApplicationActivity activity;

	TypeApplicationSearchListener(TypeApplicationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean results = true;
		// Either the IME search action or any key-down event triggers the search. Other events
		// return true without searching.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getAction() == KeyEvent.ACTION_DOWN)) {
			String searchText = activity.searchEdit.getText().toString();
			if (AppUtils.isEmptyString(searchText)) {
				Toast.makeText(activity, "请输入要查找的app名称",
						Toast.LENGTH_SHORT).show();
				results = false;
			} else {
				activity.page = 1;
				// If encoding throws, keyword keeps its previous value.
				try {
					activity.keyword = URLEncoder.encode(searchText, "utf-8");
				} catch (Exception e) {
				}
				activity.apps.clear();
				activity.inputManager.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
				activity.searchApps();
			}
		}
		return results;
	}

}
