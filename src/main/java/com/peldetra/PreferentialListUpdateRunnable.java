/*
 * Applies one loaded page to ActivityPreferentialActivity: it closes the loading dialog, appends
 * emptyActivities to activities, sets the pull directions, shows the list or the empty image, and
 * ends the refresh.
 */
package com.peldetra;

import android.view.View;

import com.peldetra.adapter.PreferItemAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 更新列表数据
 * 
 */
class PreferentialListUpdateRunnable implements Runnable {
	final ActivityPreferentialActivity activity;

	PreferentialListUpdateRunnable(ActivityPreferentialActivity activityPreferential) {
		activity = activityPreferential;
	}

	@Override
	public void run() {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}

		if (activity.emptyActivities != null && activity.emptyActivities.size() > 0) {
			activity.activities.addAll(activity.emptyActivities);
		}

		// A page of under 20 items turns off pull-up loading; 20 or more, or a null page, keeps
		// both directions.
		if (null != activity.emptyActivities && activity.emptyActivities.size() < 20) {
			activity.refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			activity.refreshView.setMode(PullToRefreshBase.Mode.BOTH);
		}

		// At page 2 a new adapter is built and the list or empty image is chosen; at any other
		// page the existing adapter is only notified, so it must already exist.
		if (activity.page == 2) {
			if (activity.activities != null && activity.activities.size() > 0) {
				activity.listView.setVisibility(View.VISIBLE);
				activity.emptyImage.setVisibility(View.GONE);
			} else {
				activity.emptyImage.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
			}
			activity.adapter = new PreferItemAdapter(activity, activity.activities);
			activity.listView.setAdapter(activity.adapter);
		} else {
			activity.adapter.notifyDataSetChanged();
		}

		activity.refreshView.onRefreshComplete();
	}
}
