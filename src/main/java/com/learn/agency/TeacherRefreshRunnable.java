/*
 * Runnable that opens the activity's class dialog, ignoring any exception it throws.
 */
package com.learn.agency;

class TeacherRefreshRunnable implements Runnable {
	final AgencyTeacherActivity activity;

	TeacherRefreshRunnable(AgencyTeacherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.showClassDialog();
		} catch (Exception e) {
		}
	}
}
