/*
 * Starts a fresh order search. With no network it shows a toast and returns false, leaving the
 * action unconsumed. Otherwise it resets page to 1, clears both order lists and calls loadData.
 */
package com.peldetra;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class HeadAgencyOrdersSearchEditorListener implements TextView.OnEditorActionListener {
	final HeadAgencyActivityOrdersActivity activity;

	HeadAgencyOrdersSearchEditorListener(HeadAgencyActivityOrdersActivity activity) {
		this.activity = activity;
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean consumed = true;

		if (!AppUtils.isNetworkConnected(activity)) {
			Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG)
					.show();
			consumed = false;
		} else {
			// Both lists are cleared, so new results are not added to those of the previous
			// search.
			activity.page = 1;
			if (activity.orders != null) {
				activity.orders.clear();
			}
			if (activity.fetchedOrders != null) {
				activity.fetchedOrders.clear();
			}
			activity.loadData();
		}
		return consumed;
	}
}
