/*
 * Closes the loading dialog, then builds the comment list from comments through setupList.
 */
package com.peldetra;

class InCommentRefreshRunnable implements Runnable {
	final InCommentActivity activity;

	InCommentRefreshRunnable(InCommentActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		activity.setupList();
	}
}
