/*
 * Dismisses the progress dialog if one exists, then calls extractArchive for the activity's
 * selectedPosition.
 */
package com.learn.assisteducation;

class PicShowerRefreshRunnable implements Runnable {

	final PicShowerActivity activity;

	PicShowerRefreshRunnable(PicShowerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.progressDialog != null)
			activity.progressDialog.dismiss();
		activity.extractArchive(activity.selectedPosition);
	}

}
