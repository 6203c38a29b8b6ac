/*
 * Runs the registration request off the UI thread when the network is up, storing
 * fetchRegisterList's result in userList and posting countdownTask; offline it shows a no-network
 * toast. In both cases the loading dialog is dismissed at the end.
 */
package com.peldetra;

import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class RegistFetchThread extends Thread {
	final RegistActivity activity;

	RegistFetchThread(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		if (AppUtils.isNetworkConnected(activity.getApplicationContext())) {
			activity.userList = activity.fetchRegisterList();
			activity.countdownHandler.post(activity.countdownTask);
		} else {
			// a toast has to be shown on the UI thread
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_SHORT).show();
				}
			});
		}
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
	}
}
