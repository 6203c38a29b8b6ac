/*
 * Runnable that hides the loading dialog, then shows the class picker for the activity's class
 * list, printing any exception instead of throwing it.
 */
package com.learn.agency;

class DismissProgressAndLoadRunnable implements Runnable {
	final AgencyNewsActivity activity;

	DismissProgressAndLoadRunnable(AgencyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}

			activity.showClassDialog(activity.classes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
