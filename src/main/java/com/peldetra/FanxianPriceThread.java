/*
 * Background worker that stores the result of startSessionCheck in statusText and then posts
 * thirdTask through thirdHandler.
 */
package com.peldetra;

class FanxianPriceThread extends Thread {
	final MyFanxianActivity activity;

	FanxianPriceThread(MyFanxianActivity activity) {
		this.activity = activity;
	}

	public void run() {
		super.run();
		activity.statusText = activity.startSessionCheck();
		activity.thirdHandler.post(activity.thirdTask);
	}
}
