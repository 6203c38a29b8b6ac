/*
 * Reads firstResult after a verification code request and either starts the resend countdown or
 * re-enables the get-code button.
 */
package com.peldetra;

import android.widget.Toast;

class SendCodeRunnable implements Runnable {
	final AgencyDetailsActivity activity;

	SendCodeRunnable(AgencyDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			if (activity.firstResult.getStatus().equals("1")) {
				Toast.makeText(activity, R.string.code_success,
						Toast.LENGTH_SHORT).show();
				activity.getCodeTv.setEnabled(false);
				// The countdown runs for timeoutMs in 1000 ms ticks, so 60000 gives about 60
				// ticks, while the button stays disabled.
				activity.countDownTimer = activity.new PhoneCodeTimer(
						activity.timeoutMs, 1000L);
				activity.countDownTimer.start();
			} else {
				activity.getCodeTv.setEnabled(true);
				Toast.makeText(activity, activity.firstResult.getMessage(),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Any exception, such as a null firstResult, re-enables the button and shows the
			// code_fail toast.
			activity.getCodeTv.setEnabled(true);
			Toast.makeText(activity, R.string.code_fail, Toast.LENGTH_SHORT)
					.show();
		}
	}
}
