/*
 * Downloads sourceUrl through the activity's download method, stores the returned status in
 * downloadStatus and posts uiRunnable to the handler. On an exception it only dismisses the
 * loading dialog and prints the trace, and nothing is posted.
 */
package com.learn.assisteducation;

class TxtShowerLoadRunnable implements Runnable {

	final TxtShowerActivity activity;

	TxtShowerLoadRunnable(TxtShowerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.downloadStatus = activity.download(activity.sourceUrl);
			activity.handler.post(activity.uiRunnable);
		} catch (Exception e) {
			if (activity.loadingDialog != null)
				activity.loadingDialog.dismiss();
			e.printStackTrace();
		}
	}

}
