package com.learn.agency;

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
		}
	}
}
