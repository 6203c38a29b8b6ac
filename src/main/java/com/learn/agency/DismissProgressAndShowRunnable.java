/*
 * Runnable that hides the loading dialog and opens the student picker with the activity's current
 * student list, logging any failure rather than letting it escape the handler.
 */
package com.learn.agency;

import android.util.Log;

class DismissProgressAndShowRunnable implements Runnable {
	final AgencyNewsActivity activity;

	DismissProgressAndShowRunnable(AgencyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}

			activity.showStudentDialog(activity.students);
		} catch (Exception e) {
			Log.e("AgencyNewsActivity", "Unable to show student dialog", e);
		}
	}
}
