/*
 * Background thread that submits the audition order through the activity, then posts timerRunnable
 * once the submission call returns.
 */
package com.peldetra;

class FreeListenInitThread extends Thread {
	final FreeListenActivity activity;

	FreeListenInitThread(FreeListenActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		super.run();
		activity.submitAuditionOrder();
		activity.timerHandler.post(activity.timerRunnable);
	}
}
