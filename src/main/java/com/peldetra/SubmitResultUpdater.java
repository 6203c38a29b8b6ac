/*
 * Runnable that turns statusText into a toast after dismissing the progress dialog. A positive
 * integer shows success, while null, zero, negative or non-numeric text all show failure.
 */
package com.peldetra;

import android.widget.Toast;

class SubmitResultUpdater implements Runnable {
	final MyFanxianActivity activity;

	SubmitResultUpdater(MyFanxianActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		if (activity.statusText != null) {
			int status;
			try {
				// For example, "3" gives success, while "0" or "abc" (parsed as 0) give failure.
				status = Integer.parseInt(activity.statusText);
			} catch (NumberFormatException e) {
				status = 0;
			}
			if (status > 0) {
				Toast.makeText(activity, "提交成功！", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "提交失败！", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, "提交失败！", Toast.LENGTH_SHORT).show();
		}
	}
}
