/*
 * Runs a search when the editor action fires. Without network it shows a toast and returns false,
 * leaving the event unconsumed. Otherwise it resets the active tab's page to 1, clears its results
 * and reloads.
 */
package com.peldetra;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class HeadAgencyApplySearchEditorListener implements TextView.OnEditorActionListener {
	final HeadAgencyApplyOrdersActivity activity;

	HeadAgencyApplySearchEditorListener(HeadAgencyApplyOrdersActivity activity) {
		this.activity = activity;
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean consumed = true;

		if (!AppUtils.isNetworkConnected(activity)) {
			Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG)
					.show();
			consumed = false;
		} else {
			// Any tabType other than "apply" is treated as the booking tab.
			if (activity.tabType.equals("apply")) {
				activity.applyingPage = 1;
				if (activity.applyingResults != null) {
					activity.applyingResults.clear();
				}
				activity.startSessionCheck();
			} else {
				activity.bookingPage = 1;
				if (activity.bookingResults != null) {
					activity.bookingResults.clear();
				}
				activity.loadBookingOrders();
			}
		}
		return consumed;
	}
}
