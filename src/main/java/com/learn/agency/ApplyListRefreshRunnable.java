/*
 * Main-thread task that hides the progress dialog, shows a placeholder image when the apply list
 * is null or empty, and binds a new adapter and item-click listener to the list view.
 */
package com.learn.agency;

import android.view.View;

import com.peldetra.R;
import com.peldetra.adapter.ApplyListAdapter;

class ApplyListRefreshRunnable implements Runnable {
	final AgencyApplyActivity activity;

	ApplyListRefreshRunnable(AgencyApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			
			if(activity.progressDialog!=null){
				activity.progressDialog.dismiss();
			}
			
			if (activity.applyingList != null
					&& activity.applyingList.size() > 0) {
				activity.noDataImage.setVisibility(View.GONE);
			} else {
				activity.noDataImage.setVisibility(View.VISIBLE);
				activity.noDataImage.setImageResource(R.drawable.none_info);
			}
			
			// A new adapter is created on each run, so the list view always shows the current
			// apply list.
			ApplyListAdapter listAdapter = new ApplyListAdapter(activity,
					activity.applyingList);
			activity.applyingListView.setAdapter(listAdapter);
			// The listener is handed this runnable and reaches the activity through its field.
			activity.applyingListView
					.setOnItemClickListener(new ApplyListItemClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
