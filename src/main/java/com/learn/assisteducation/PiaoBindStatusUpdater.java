/*
 * Shows the user's phone-binding state once the activity info has loaded, then revalidates the
 * form.
 */
package com.learn.assisteducation;

import com.peldetra.model.UserInfo;

class PiaoBindStatusUpdater implements Runnable {
	final EnrollPiaoActivity activity;

	PiaoBindStatusUpdater(EnrollPiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Nothing happens while the helper is null or its status is "0".
		if (activity.activityInfoHelper != null
				&& !activity.activityInfoHelper.getStatus().equals("0")) {
			if (activity.activityInfoHelper.getBindState().equals("1")) {
				// The phone number comes from the first entry of userInfoHelper's user list, so
				// that list must be non-empty when the bind state is "1".
				activity.telephoneTv.setText(activity.userInfoHelper.getUserList().get(0)
						.getTelephone());
				activity.bindTv.setText("已绑定");
				// isPhoneBound is static, so the flag is shared by every instance of the activity.
				EnrollPiaoActivity.isPhoneBound = "1";
			} else {
				EnrollPiaoActivity.isPhoneBound = "0";
				activity.bindTv.setText("未绑定");
			}

			// The form is revalidated after the binding state changes.
			activity.validateForm();
		}
	}
}
