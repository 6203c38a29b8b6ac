/*
 * Winds down a list refresh on the activity by closing any progress dialog, stopping both list
 * loading indicators, then starting the session check.
 */
package com.learn.assisteducation;

class TypeApplicationRefreshRunnable implements Runnable {

	final TypeApplicationActivity activity;

	TypeApplicationRefreshRunnable(TypeApplicationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The dialog may be null, so it is dismissed only if present.
		if (activity.progressDialog != null)
			activity.progressDialog.dismiss();
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		activity.startSessionCheck();
	}

}
