/*
 * Reports the outcome of an enrolment order once it completes: it closes the loading dialog and
 * maps the numeric result to a success dialog or a toast.
 */
package com.learn.assisteducation;

import android.widget.Toast;

class EnrollResultRunnable implements Runnable {

	final EnrollActivity activity;

	EnrollResultRunnable(EnrollActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		try {

			if (activity.orderResult != null) {
				// Any positive code is success. Codes -1, -3 and -4 each get their own message,
				// while 0, -2, codes below -4 and a null result show the generic failure toast. A
				// non-numeric result throws here and is only logged, so the user sees nothing.
				int code = Integer.parseInt(activity.orderResult.getResult());
				if (code > 0) {
					activity.showSuccessDialog();
				} else if (code == 0) {
					Toast.makeText(activity, "您提交订单失败！", Toast.LENGTH_SHORT)
							.show();
				} else if (code == -1) {
					Toast.makeText(activity, "您已报过该活动！", Toast.LENGTH_SHORT)
							.show();
				} else if (code == -3) {
					Toast.makeText(activity, "您的手机已被使用！", Toast.LENGTH_SHORT)
							.show();
				} else if (code == -4) {
					Toast.makeText(activity, "该活动不可报名！", Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(activity, "您提交订单失败！", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(activity, "您提交订单失败！", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
