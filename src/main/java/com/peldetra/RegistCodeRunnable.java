/*
 * Handles the reply to a verification-code request on the UI thread. Status 1 disables the code
 * button and starts an SmsCountDownTimer of countdownMillis that ticks each second. Any other
 * status re-enables the button and shows the server message. An exception, such as a null
 * userResult, shows the code_fail toast.
 */
package com.peldetra;

import android.widget.Toast;

class RegistCodeRunnable implements Runnable {
	final RegistActivity activity;

	RegistCodeRunnable(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		try {
			if (activity.userResult.getStatus().equals("1")) {
				Toast.makeText(activity, R.string.code_success, Toast.LENGTH_SHORT).show();
				activity.getCodeButton.setEnabled(false);
				activity.smsTimer = activity.new SmsCountDownTimer(activity.countdownMillis, 1000L);
				activity.smsTimer.start();
			} else {
				activity.getCodeButton.setEnabled(true);
				Toast.makeText(activity, activity.userResult.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			activity.getCodeButton.setEnabled(true);
			Toast.makeText(activity, R.string.code_fail, Toast.LENGTH_SHORT).show();
		}
	}
}
