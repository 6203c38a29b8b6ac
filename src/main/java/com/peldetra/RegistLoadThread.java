/*
 * Calls fetchUserInfo off the UI thread, stores the result in userResult and posts timeoutTask to
 * the handler.
 */
package com.peldetra;

class RegistLoadThread extends Thread {
	final RegistActivity activity;

	RegistLoadThread(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		activity.userResult = activity.fetchUserInfo();
		activity.handler.post(activity.timeoutTask);
	}
}
