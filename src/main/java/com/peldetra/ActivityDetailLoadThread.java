/*
 * Background worker for ActivityDetailActivity: it fetches the activity list through
 * startSessionCheck on this thread, stores it on the activity, then posts loadRunnable so the UI
 * updates.
 */
package com.peldetra;

import java.util.ArrayList;

import com.peldetra.model.ActivityItem;

class ActivityDetailLoadThread extends Thread
{
	final ActivityDetailActivity activity;

	ActivityDetailLoadThread(ActivityDetailActivity activity) {
		this.activity = activity;
	}

	public void run() {
		super.run();
		activity.activityList = new ArrayList<ActivityItem>();
		activity.activityList.clear();
		activity.activityList = activity.startSessionCheck();
		activity.handler.post(activity.loadRunnable);
	}
}
