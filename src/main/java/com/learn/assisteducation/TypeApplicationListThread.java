/*
 * Background fetch of the application list into activity.results, followed by posting
 * updateRunnable to the handler. On an exception the progress dialog is dismissed and nothing is
 * posted.
 */
package com.learn.assisteducation;

import java.util.ArrayList;

class TypeApplicationListThread extends Thread {

	final TypeApplicationActivity activity;

	TypeApplicationListThread(TypeApplicationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		try {
			activity.results = new ArrayList<>();
			activity.results.clear();
			// tabMode 1, 2 and 3 all call fetchApps. Any other value leaves results as the fresh
			// empty list, which is still posted.
			if (activity.tabMode == 1) {
				activity.results = activity.fetchApps();
			} else if (activity.tabMode == 2) {
				activity.results = activity.fetchApps();
			} else if (activity.tabMode == 3) {
				activity.results = activity.fetchApps();
			}
			activity.handler.post(activity.updateRunnable);
		} catch (Exception e) {
			if (activity.progressDialog != null)
				activity.progressDialog.dismiss();
			e.printStackTrace();
		}
	}

}
