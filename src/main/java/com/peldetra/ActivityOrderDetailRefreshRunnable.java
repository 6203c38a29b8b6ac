/*
 * Updates the order-detail payment views: it closes the loading dialog, hides the pay status for a
 * missing order or a price of 0.001 or less, and otherwise shows paid or unpaid, with the pay
 * button active only while the end date is not past.
 */
package com.peldetra;

import android.view.View;

import com.peldetra.utils.AppUtils;

class ActivityOrderDetailRefreshRunnable implements Runnable {
	final ActivityOrderDetailActivity activity;

	ActivityOrderDetailRefreshRunnable(ActivityOrderDetailActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.loadingDialog != null)
			activity.loadingDialog.dismiss();
		if (activity.orderInfo != null
				&& Float.parseFloat(activity.getIntent().getStringExtra(
						"price")) > 0.001) {
			activity.payStateView.setVisibility(View.VISIBLE);
			// A status of -1 or a pay state of 0 each counts as unpaid, and the pay layout is then
			// shown.
			if (activity.orderInfo.getStatus().equals("-1")
					|| activity.orderInfo.getPayState().equals("0")) {
				activity.payStateView.setText("未支付");
				activity.payLayout.setVisibility(View.VISIBLE);

				// Only the first word of the endTime extra is checked; a past date greys the pay
				// button and makes it unclickable.
				if (AppUtils.isDateNotPast(AppUtils
						.getFirstWord(activity.getIntent().getStringExtra(
								"endTime")))) {
					activity.payButton.setBackgroundResource(R.drawable.orange_layoutbg);
					activity.payButton.setClickable(true);
				} else {
					activity.payButton.setBackgroundResource(R.drawable.gray2_layoutbg);
					activity.payButton.setClickable(false);
				}
			} else {
				activity.payStateView.setText("已支付");
				activity.payLayout.setVisibility(View.GONE);
			}
		} else {
			activity.payStateView.setVisibility(View.GONE);
		}
	}
}
