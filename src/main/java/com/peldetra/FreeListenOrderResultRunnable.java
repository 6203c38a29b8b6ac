/*
 * Reports the audition order result: it closes the loading dialog, then turns orderResult's code
 * into a toast or the success dialog.
 */
package com.peldetra;

import android.widget.Toast;

class FreeListenOrderResultRunnable implements Runnable {
	final FreeListenActivity activity;

	FreeListenOrderResultRunnable(FreeListenActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		try {
			// A null orderResult shows the same submission-failed toast as code 0.
			if (activity.orderResult != null) {
				// Codes 0, -1, -2 and -3 each map to a message. Codes of 1 and above count as
				// success. A non-numeric code throws and is only logged.
				int code = Integer.parseInt(activity.orderResult.getCode());
				// The messages are failure for 0, already signed up for -1, email already used for
				// -2 and phone already used for -3.
				if (code == 0) {
					Toast.makeText(activity, "提交订单失败！", Toast.LENGTH_SHORT)
							.show();
				} else if (code == -1) {
					Toast.makeText(activity, "您已经报过名了！", Toast.LENGTH_SHORT)
							.show();
				} else if (code == -2) {
					Toast.makeText(activity, "您的邮箱已被使用！",
							Toast.LENGTH_SHORT).show();
				} else if (code == -3) {
					Toast.makeText(activity, "您的手机号已被使用！",
							Toast.LENGTH_SHORT).show();
				} else if (code >= 1) {
					activity.showSuccessDialog();
				} else {
					// Codes below -3, such as -4, fall through to here and show the generic
					// failure toast.
					Toast.makeText(activity, "提交订单失败！", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(activity, "提交订单失败！", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
