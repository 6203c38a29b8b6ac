/*
 * Turns the order-submission result code into either the success path or a toast explaining the
 * failure.
 */
package com.learn.assisteducation;

import android.widget.Toast;

class PiaoOrderResultHandler implements Runnable {
	final EnrollPiaoActivity activity;

	PiaoOrderResultHandler(EnrollPiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}

			if (activity.orderResult != null) {
				// A code that is not numeric throws here; the exception is printed, and no toast
				// is shown.
				int errorCode = Integer.parseInt(activity.orderResult.getCode());

				// Any positive code counts as success and hands off to onOrderSubmitted.
				if (errorCode > 0) {
					activity.onOrderSubmitted();
					return;
				}

				// Code 0 is a plain failure, -1 means already enrolled, -3 means the phone number
				// is in use, and -4 means enrollment is closed.
				if (errorCode == 0) {
					Toast.makeText(activity, "您提交订单失败！", Toast.LENGTH_SHORT).show();
					return;
				}

				if (errorCode == -1) {
					Toast.makeText(activity, "您已报过该活动！", Toast.LENGTH_SHORT).show();
					return;
				}

				if (errorCode == -3) {
					Toast.makeText(activity, "您的手机已被使用！", Toast.LENGTH_SHORT).show();
					return;
				}

				if (errorCode == -4) {
					Toast.makeText(activity, "该活动不可报名！", Toast.LENGTH_SHORT).show();
					return;
				}

				// Any other code, for example -2, gets the generic failure toast.
				Toast.makeText(activity, "您提交订单失败！", Toast.LENGTH_SHORT).show();
				return;
			}

			// A null result also gets the generic failure toast.
			Toast.makeText(activity, "您提交订单失败！", Toast.LENGTH_SHORT).show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
