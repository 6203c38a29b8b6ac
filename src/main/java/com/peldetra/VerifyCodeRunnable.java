/*
 * Reads secondResult after code verification. On status "1" it saves userPhone to the session,
 * closes the call dialog if showing and calls recordCall; any other status shows a failure toast.
 */
package com.peldetra;

import android.widget.Toast;

class VerifyCodeRunnable implements Runnable {
	final AgencyDetailsActivity activity;

	VerifyCodeRunnable(AgencyDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String status = activity.secondResult.getStatus();
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		if (status.equals("1")) {
			Toast.makeText(activity, "验证成功", Toast.LENGTH_SHORT).show();
			activity.session.savePhone(activity.userPhone);
			if (activity.callDialog != null && activity.callDialog.isShowing()) {
				activity.callDialog.dismiss();
			}
			activity.recordCall();
		} else {
			// On failure the call dialog is left open.
			Toast.makeText(activity, "验证失败", Toast.LENGTH_SHORT).show();
		}
	}
}
