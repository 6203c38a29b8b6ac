/*
 * Dismisses the loading dialog, then shows the order list for the screen title, or the empty image
 * when that list is null or empty.
 */
package com.peldetra;

import android.view.View;

import com.peldetra.adapter.ActivityOrderAdapter;
import com.peldetra.adapter.ListenOrderAdapter;

class AgencyOrderListUpdateRunnable implements Runnable {
	final AgencyActivityOrderActivity activity;

	AgencyOrderListUpdateRunnable(AgencyActivityOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		// The first title string binds activityList with ActivityOrderAdapter, and the second
		// binds enrollList with ListenOrderAdapter. Any other title only dismisses the dialog.
		// Each run sets a new adapter.
		if (activity.title.equals("活动订单")) {
			if (activity.activityList != null
					&& activity.activityList.size() > 0) {
				activity.orderList.setVisibility(View.VISIBLE);
				activity.emptyImage.setVisibility(View.GONE);
				ActivityOrderAdapter activityAdapter = new ActivityOrderAdapter(
						activity, activity.activityList);
				activity.orderList.setAdapter(activityAdapter);
			} else {
				activity.orderList.setVisibility(View.GONE);
				activity.emptyImage.setVisibility(View.VISIBLE);
			}
		} else if (activity.title.equals("试听订单")) {
			if (activity.enrollList != null && activity.enrollList.size() > 0) {
				activity.orderList.setVisibility(View.VISIBLE);
				activity.emptyImage.setVisibility(View.GONE);
				ListenOrderAdapter listenAdapter = new ListenOrderAdapter(
						activity, activity.enrollList);
				activity.orderList.setAdapter(listenAdapter);
			} else {
				activity.orderList.setVisibility(View.GONE);
				activity.emptyImage.setVisibility(View.VISIBLE);
			}
		}
	}
}
