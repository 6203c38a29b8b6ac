/*
 * Dismisses the loading dialog and, only for the agency category, shows the comments through
 * showComments.
 */
package com.peldetra;

class AgencyDetailsAfterDismissRunnable implements Runnable {
	final AgencyDetailsActivity activity;

	AgencyDetailsAfterDismissRunnable(AgencyDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		if (activity.category.equals("agency"))
			activity.showComments();
	}
}
