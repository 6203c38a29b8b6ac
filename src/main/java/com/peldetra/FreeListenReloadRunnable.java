/*
 * Closes the loading dialog and restarts the session check; an exception from startSessionCheck is
 * caught and printed, so it does not escape the posted runnable.
 */
package com.peldetra;

class FreeListenReloadRunnable implements Runnable {
	final FreeListenActivity activity;

	FreeListenReloadRunnable(FreeListenActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		try {
			activity.startSessionCheck();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
