/*
 * Dismisses the progress dialog if there is one, then tells the page through
 * commondo.rewardMoneyCallback(1) that the reward succeeded.
 */
package com.peldetra.parentcircle;

class DismissAndRewardRunnable implements Runnable {

	final ParentCircleActivity activity;
	
	DismissAndRewardRunnable(ParentCircleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		activity.webView
				.loadUrl("javascript:commondo.rewardMoneyCallback(1);");
	}
}
