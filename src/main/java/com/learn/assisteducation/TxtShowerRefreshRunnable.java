/*
 * Dismisses the loading dialog if one exists, then passes downloadStatus to displayFile.
 */
package com.learn.assisteducation;

class TxtShowerRefreshRunnable implements Runnable {

	final TxtShowerActivity activity;

	TxtShowerRefreshRunnable(TxtShowerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.loadingDialog != null)
			activity.loadingDialog.dismiss();
		activity.displayFile(activity.downloadStatus);
	}

}
