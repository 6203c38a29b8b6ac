/*
 * Ends an order page load on the UI thread: closes the dialog, stops orderList's load-more state,
 * then lets onDataLoaded use the fetched orders.
 */
package com.peldetra.questions;

class OrderLoadedRunnable implements Runnable {
	final TestPaperOrderActivity activity;

	OrderLoadedRunnable(TestPaperOrderActivity owner) {
		activity = owner;
	}

	public void run() {
		if (activity.loadingDialog != null)
			activity.loadingDialog.dismiss();
		activity.orderList.stopLoadMore();
		activity.onDataLoaded();
	}

}
