/*
 * Handles the pay button of the payment dialog. When the dialog is showing, it closes it, opens
 * the order-payment screen for activity enrollments, and then finishes this activity.
 */
package com.learn.assisteducation;

import android.content.Intent;
import android.view.View;

import com.peldetra.ActivityOrderPayActivity;

class PiaoPayClickListener implements View.OnClickListener {
	final EnrollPiaoActivity activity;

	PiaoPayClickListener(EnrollPiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Clicks while the dialog is absent or hidden do nothing, which prevents a second
		// navigation or finish.
		if (activity.payDialog != null && activity.payDialog.isShowing()) {
			if (activity.payDialog != null) {
				activity.payDialog.dismiss();
			}

			if (activity.sign.equals("activity_enroll")) {
				Intent intent = new Intent(activity, ActivityOrderPayActivity.class);
				// orderResult must already hold the submitted order, because its id is read here.
				intent.putExtra("OrderId", activity.orderResult.getOrderId());
				// The title is read from the intent that launched this activity, and postage,
				// group price and type are passed as they are held on the activity.
				intent.putExtra("ActivityName", activity.getIntent().getStringExtra("activityTitle"));
				intent.putExtra("PostMoney", activity.postFree);
				intent.putExtra("ActivityMoney", activity.groupPrice);
				// The total is passed as a string, while the other amounts are passed as stored.
				intent.putExtra("TotalMoney", activity.payAmount + "");
				intent.putExtra("Type", activity.type);
				activity.startActivity(intent);
			}

			// The activity finishes after any dialog-driven click, whatever the sign, so this
			// screen does not stay behind the payment screen.
			activity.finish();
		}
	}
}
