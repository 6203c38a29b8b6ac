/*
 * Closes the loading dialog, stops the list's load-more indicator, then redraws the list through
 * showOrders.
 */
package com.peldetra;

class HeadAgencyOrdersRefreshRunnable implements Runnable {
	final HeadAgencyActivityOrdersActivity activity;

	HeadAgencyOrdersRefreshRunnable(HeadAgencyActivityOrdersActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		activity.orderList.stopLoadMore();
		activity.showOrders();
	}
}
