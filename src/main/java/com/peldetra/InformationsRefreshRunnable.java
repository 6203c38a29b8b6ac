/*
 * Closes the static progress dialog, advances pageNumber so the next fetch asks for the following
 * page, then shows the results.
 */
package com.peldetra;

class InformationsRefreshRunnable implements Runnable {
	final InformationsActivity activity;

	InformationsRefreshRunnable(InformationsActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (InformationsActivity.progressDialog != null) {
			InformationsActivity.progressDialog.dismiss();
		}
		activity.pageNumber++;
		activity.showResults();
	}
}
