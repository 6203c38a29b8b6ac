/*
 * Runnable that hides the loading dialog and then opens the grade picker with the activity's grade
 * list; any failure is logged under a fixed tag instead of propagating.
 */
package com.learn.agency;

import android.util.Log;

class DismissProgressAndBindRunnable implements Runnable {
	final AgencyNewsActivity activity;

	DismissProgressAndBindRunnable(AgencyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}

			activity.showGradeDialog(activity.grades);
		} catch (Exception e) {
			Log.e("DismissProgressAndBind", "Failed to show grade dialog", e);
		}
	
	}
}
