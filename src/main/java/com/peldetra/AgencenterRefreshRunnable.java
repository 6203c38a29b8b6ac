/*
 * When activity.userId is "1", a value PushRegistrationThread sets from the push status, the
 * current prefs record is written back through saveRecord; any error is logged.
 */
package com.peldetra;

class AgencenterRefreshRunnable implements Runnable {
	final AgencenterActivity activity;

	AgencenterRefreshRunnable(AgencenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (activity.userId != null && activity.userId.equals("1")) {
				activity.prefs.saveRecord(activity.prefs
						.getRecord());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
