/*
 * Merges the latest fetched apply page into the shown list. It closes the dialog, stops load-more,
 * appends applyingOrders to applyingResults, then chooses between the empty image and the list. A
 * full page of 100 enables load-more, and a shorter page disables it. The fetch has already
 * incremented applyingPage, so a value of 2 means the first page arrived and creates the adapter,
 * while higher values notify the existing one.
 */
package com.peldetra;

import android.view.View;

import com.peldetra.adapter.ApplyListAdapter;
import com.peldetra.model.Course;

class HeadAgencyApplyListRefreshRunnable implements Runnable {
	final HeadAgencyApplyOrdersActivity activity;

	HeadAgencyApplyListRefreshRunnable(HeadAgencyApplyOrdersActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		activity.applyingView.stopLoadMore();
		try {
			if (activity.applyingOrders != null && activity.applyingOrders.size() > 0) {
				for (int i = 0; i < activity.applyingOrders.size(); i++) {
					activity.applyingResults.add((Course) activity.applyingOrders.get(i));
				}
			}
			// With no results the list is hidden and load-more and refresh are off, but the
			// listener stays attached.
			if (activity.applyingResults.size() <= 0) {
				activity.emptyImage.setVisibility(View.VISIBLE);
				activity.emptyImage.setImageResource(R.drawable.none_info);
				activity.applyingView.setVisibility(View.GONE);

				activity.applyingView.setLoadMoreEnabled(false);
				activity.applyingView.setRefreshEnabled(false);
				activity.applyingView.setOnLoadMoreListener(activity);
			} else {
				activity.emptyImage.setVisibility(View.GONE);
				activity.applyingView.setVisibility(View.VISIBLE);

				if (activity.applyingOrders != null
						&& activity.applyingOrders.size() >= 100) {
					activity.applyingView.setLoadMoreEnabled(true);
					activity.applyingView.setRefreshEnabled(false);
					activity.applyingView.setOnLoadMoreListener(activity);
				} else {
					activity.applyingView.setLoadMoreEnabled(false);
					activity.applyingView.setRefreshEnabled(false);
					activity.applyingView.setOnLoadMoreListener(activity);
				}

				if (activity.applyingPage == 2) {
					activity.applyingAdapter = new ApplyListAdapter(activity,
							activity.applyingResults);
					activity.applyingView.setAdapter(activity.applyingAdapter);
				} else if (activity.applyingPage > 2) {
					activity.applyingAdapter.notifyDataSetChanged();
					// Selection moves to the row before the new page; for example, 200 results
					// after a 100-entry page select index 99.
					activity.applyingView
							.setSelection(activity.applyingResults.size()
									- activity.applyingOrders.size() - 1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
