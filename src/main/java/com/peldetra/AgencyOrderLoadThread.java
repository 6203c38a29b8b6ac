/*
 * Loads the order list named by the screen title on a background thread. It posts loadTask to
 * handler even when loading throws, so the UI step also runs after a failure.
 */
package com.peldetra;

import java.util.ArrayList;

class AgencyOrderLoadThread extends Thread {
	final AgencyActivityOrderActivity activity;

	AgencyOrderLoadThread(AgencyActivityOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		try {
			if (activity.title.equals("活动订单")) {
				activity.activityList = new ArrayList<>();
				activity.activityList.clear();
				activity.activityList = activity.fetchActivities();
			} else if (activity.title.equals("试听订单")) {
				activity.enrollList = new ArrayList<>();
				activity.enrollList.clear();
				// A title that matches neither string fetches nothing but still posts loadTask.
				activity.enrollList = activity.startSessionCheck();
			}
			activity.handler.post(activity.loadTask);

		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.post(activity.loadTask);
		}
	}

}
