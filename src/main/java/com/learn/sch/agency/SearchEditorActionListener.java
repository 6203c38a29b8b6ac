package com.learn.sch.agency;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final AgencyFragment outer;

	SearchEditorActionListener(AgencyFragment agencyfragment) {
		this.outer = agencyfragment;
	}

	@Override
	public boolean onEditorAction(TextView textview, int i,
			KeyEvent keyevent) {
		// Fires on the keyboard search action or on any key-down event.
		// Returning true consumes the event in every case.
		if (i == EditorInfo.IME_ACTION_SEARCH
				|| keyevent != null && keyevent.getAction() == KeyEvent.ACTION_DOWN) {
			outer.pageIndex = 1;
			outer.agencyList.clear();
			outer.inputManager.toggleSoftInput(0,
					InputMethodManager.SHOW_FORCED);
			outer.hotSearchLayout.setVisibility(View.GONE);
			outer.loadAgencies();
		}
		return true;
	}
}
