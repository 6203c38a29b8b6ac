/*
 * Main-thread step after a comment page loads: it appends the newly parsed comments to the
 * accumulated list, toggles the empty image, enables load-more only for a full page, rebinds the
 * adapter and scrolls toward where the new rows begin.
 */
package com.learn.agency;

import android.view.View;

import com.peldetra.adapter.ReviewListAdapter;
import com.peldetra.model.AgencyInfoItem;

import java.util.ArrayList;

class ReviewListRefreshRunnable implements Runnable {
	final AgencyReviewActivity activity;

	ReviewListRefreshRunnable(AgencyReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}

			// Stops the load-more footer before new rows are added.
			activity.commentListView.stopLoadMore();

			// The accumulated list is created lazily and only ever grows here.
			if (activity.pagedComments == null) {
				activity.pagedComments = new ArrayList<AgencyInfoItem>();
			}

			if (activity.comments != null && activity.comments.size() > 0) {
				for (int i = 0; i < activity.comments.size(); i++) {
					activity.pagedComments.add((AgencyInfoItem) activity.comments.get(i));
				}
			}

			if (activity.pagedComments != null
					&& activity.pagedComments.size() > 0) {
				activity.emptyImage.setVisibility(View.GONE);
			} else {
				activity.emptyImage.setVisibility(View.VISIBLE);
			}

			// A page of fewer than 20 items is treated as the last one, e.g. 20 keeps load-more on
			// and 7 turns it off.
			if (activity.comments.size() >= 20) {
				activity.commentListView.setLoadMoreEnabled(true);
			} else {
				activity.commentListView.setLoadMoreEnabled(false);
			}

			activity.commentListView.setRefreshEnabled(false);
			activity.commentListView.setOnLoadMoreListener(activity);
			activity.commentAdapter = new ReviewListAdapter(activity,
					activity.pagedComments);
			activity.commentListView.setAdapter(activity.commentAdapter);

			// When page is 2 the list stays at the top; otherwise, e.g. 40 rows with 20 new,
			// selection goes to index 19, the last old row.
			if (activity.page != 2) {
				if (activity.comments != null) {
					int index = activity.pagedComments.size()
							- activity.comments.size() - 1;
					activity.commentListView.setSelection(index);
				} else {
					activity.commentListView.setSelection(0);
				}
			}

		} catch (Exception e) {
		}
	}
}
