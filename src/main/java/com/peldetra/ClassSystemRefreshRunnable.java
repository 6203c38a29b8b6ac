/*
 * Follow-up to the detail fetch: a parsed classDetail moves on to startSessionCheck; without one,
 * only the progress dialog is closed.
 */
package com.peldetra;

class ClassSystemRefreshRunnable implements Runnable
{
	final ClassSystemActivity activity;

	ClassSystemRefreshRunnable(ClassSystemActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.classDetail != null) {
			activity.startSessionCheck();
		} else if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
	}
}
