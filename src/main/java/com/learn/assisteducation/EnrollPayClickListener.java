/*
 * Click handler for the success dialog's button; it acts only while successDialog is showing. It
 * dismisses the dialog and, depending on enrollType and canPay, opens the matching payment screen
 * with the order id from orderResult, then closes EnrollActivity. Activity enrollments go to
 * ActivityOrderPayActivity only when groupPrice is above zero; class enrollments go to
 * OrderPayActivity.
 */
package com.learn.assisteducation;

import android.content.Intent;
import android.view.View;

import com.peldetra.ActivityOrderPayActivity;
import com.peldetra.OrderPayActivity;

class EnrollPayClickListener implements android.view.View.OnClickListener {
	final EnrollActivity activity;
	
	EnrollPayClickListener(EnrollActivity enrollactivity) {
		activity = enrollactivity;
	}

	@Override
	public void onClick(View view) {
		if (activity.successDialog != null && activity.successDialog.isShowing()) {
			if (activity.successDialog != null)
				activity.successDialog.dismiss();
			// For activity enrollments groupPrice must parse as a number, because
			// Double.parseDouble throws on non-numeric text.
			if (activity.enrollType.equals("activity_enroll")) {
				// A price of "0" with canPay "1" skips payment and only finishes the activity.
				if (Double.parseDouble(activity.groupPrice) > 0.0D && activity.canPay.equals("1")) {
					Intent intent = new Intent(activity, ActivityOrderPayActivity.class);
					intent.putExtra("OrderId", activity.orderResult.getOrderId());
					intent.putExtra("ActivityName", activity.getIntent().getStringExtra("activityTitle"));
					intent.putExtra("PostMoney", "0");
					intent.putExtra("ActivityMoney", activity.groupPrice);
					intent.putExtra("TotalMoney", activity.groupPrice);
					intent.putExtra("Type", activity.type);
					// Group-buy orders add Acytype "3"; other orders send no Acytype extra.
					if (activity.isTuanGou)
						intent.putExtra("Acytype", "3");
					activity.startActivity(intent);
				}
				activity.finish();
			} else if (activity.enrollType.equals("enroll") && activity.canPay.equals("1")) {
				Intent intent = new Intent(activity, OrderPayActivity.class);
				intent.putExtra("OrderId", activity.orderResult.getOrderId());
				// ClassName is the course name followed directly by the class name, with no
				// separator. A null course name becomes the text "null" through String.valueOf.
				intent.putExtra("ClassName", (new StringBuilder(String.valueOf(activity.classInfo.getCourseName()))).append(activity.classDetail.getClassName()).toString());
				intent.putExtra("OurPrice", activity.classInfo.getOurPrice());
				intent.putExtra("AcyPrice", activity.classInfo.getActivityPrice());
				intent.putExtra("AgencyName", activity.agencyName);
				intent.putExtra("ActivityTime", activity.activityTime);
				intent.putExtra("Price", activity.groupPrice);
				activity.startActivity(intent);
				activity.finish();
			}
			activity.finish();
		}
	}
}
