/*
 * Runs the session check off the UI thread, then posts bindCheckTask so that it runs only after
 * startSessionCheck has returned.
 */
package com.learn.assisteducation;

class PiaoLoadThread extends Thread {
	final EnrollPiaoActivity activity;

	PiaoLoadThread(EnrollPiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		activity.startSessionCheck();
		activity.uiHandler.post(activity.bindCheckTask);
	}
}
