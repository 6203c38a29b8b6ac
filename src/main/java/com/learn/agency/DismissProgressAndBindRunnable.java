package com.learn.agency;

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
		}
	
	}
}
