/*
 * Runnable that applies the status button's current label as a filter and then opens the search
 * dialog; any exception is ignored.
 */
package com.learn.agency;

class StudentRefreshRunnable implements Runnable {
	final AgencyStudentActivity activity;

	StudentRefreshRunnable(AgencyStudentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.filterByStatus(activity.allButton.getText().toString());
			activity.showSearchDialog();
		} catch (Exception e) {
		}
	}
}
