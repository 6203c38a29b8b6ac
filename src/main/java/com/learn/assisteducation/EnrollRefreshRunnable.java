/*
 * Closes EnrollActivity's loading dialog if there is one, then fills in the class info. Any
 * exception is printed and swallowed, so it does not escape to the caller.
 */
package com.learn.assisteducation;

class EnrollRefreshRunnable implements Runnable {
	final EnrollActivity activity;
	
	EnrollRefreshRunnable(EnrollActivity enrollactivity) {
		activity = enrollactivity;
	}

	@Override
	public void run() {
		try {
			if (activity.loadingDialog != null)
				activity.loadingDialog.dismiss();
			activity.fillClassInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
