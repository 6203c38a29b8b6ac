/*
 * UI-thread end of the class info fetch: closes the progress dialog and renders agencyDetail only
 * when parsing produced one.
 */
package com.peldetra;

class ClassSystemUpdateRunnable implements Runnable
{
	final ClassSystemActivity activity;

	ClassSystemUpdateRunnable(ClassSystemActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		if (activity.agencyDetail != null) {
			activity.showData();
		}
	}
}
