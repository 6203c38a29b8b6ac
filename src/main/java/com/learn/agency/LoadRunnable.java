/*
 * Wraps a call that shows the activity's cityItems through showCityList, so it can run as a
 * Runnable.
 */
package com.learn.agency;

class LoadRunnable implements Runnable {
	final AgencyClassActivity activity;

	LoadRunnable(AgencyClassActivity agencyclassactivity) {
		super();
		activity = agencyclassactivity;
	}

	public void run() {
		activity.showCityList(activity.cityItems);
	}
}
