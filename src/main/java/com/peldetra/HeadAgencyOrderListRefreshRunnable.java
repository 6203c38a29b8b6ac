/*
 * Merges the latest booking page into bookingResults and updates the booking list. Pull-to-refresh
 * stays enabled in every branch. A full page of 100 orders enables load-more. bookingPage has
 * already been incremented, so 2 means the first page and a new BookOrderAdapter, while higher
 * values notify the existing adapter.
 */
package com.peldetra;

import android.view.View;

import com.peldetra.adapter.BookOrderAdapter;
import com.peldetra.model.Course;

class HeadAgencyOrderListRefreshRunnable implements Runnable {
	final HeadAgencyApplyOrdersActivity activity;

	HeadAgencyOrderListRefreshRunnable(HeadAgencyApplyOrdersActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.bookingView.stopLoadMore();
		try {
			if (activity.bookingOrders != null && activity.bookingOrders.size() > 0) {
				for (int i = 0; i < activity.bookingOrders.size(); i++) {
					activity.bookingResults.add((Course) activity.bookingOrders.get(i));
				}
			}
			// With no results the list is hidden, but refresh stays enabled with the listener
			// attached.
			if (activity.bookingResults.size() <= 0) {
				activity.emptyImage.setVisibility(View.VISIBLE);
				activity.emptyImage.setImageResource(R.drawable.none_info);
				activity.bookingView.setVisibility(View.GONE);
				activity.bookingView.setLoadMoreEnabled(false);
				activity.bookingView.setRefreshEnabled(true);
				activity.bookingView.setOnLoadMoreListener(activity);
			} else {
				activity.emptyImage.setVisibility(View.GONE);
				activity.bookingView.setVisibility(View.VISIBLE);
				if (activity.bookingOrders != null
						&& activity.bookingOrders.size() >= 100) {
					activity.bookingView.setLoadMoreEnabled(true);
					activity.bookingView.setRefreshEnabled(true);
					activity.bookingView.setOnLoadMoreListener(activity);
				} else {
					activity.bookingView.setLoadMoreEnabled(false);
					activity.bookingView.setRefreshEnabled(true);
					activity.bookingView.setOnLoadMoreListener(activity);
				}

				if (activity.bookingPage == 2) {
					activity.bookingAdapter = new BookOrderAdapter(activity,
							activity.bookingResults);
					activity.bookingView.setAdapter(activity.bookingAdapter);
				} else if (activity.bookingPage > 2) {
					activity.bookingAdapter.notifyDataSetChanged();
					// For example, 250 results after a 50-order page select index 199, the row
					// just before the new orders.
					activity.bookingView
							.setSelection(activity.bookingResults.size()
									- activity.bookingOrders.size() - 1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
