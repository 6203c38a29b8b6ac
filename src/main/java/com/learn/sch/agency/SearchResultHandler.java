/*
 * Handles every message the same way, whatever its what code: it dismisses the loading dialog if
 * any, stops the list refresh and redraws the list.
 */
package com.learn.sch.agency;

import android.os.Handler;
import android.os.Message;

class SearchResultHandler extends Handler {
	final AgencyFragment outer;

	SearchResultHandler(AgencyFragment agencyfragment) {
		this.outer = agencyfragment;
	}

	@Override
	public void handleMessage(Message message) {
		if (outer.loadingDialog  != null) {
			outer.loadingDialog.dismiss();
		}
		outer.listView.stopRefresh();
		outer.updateListView();
	}
}
