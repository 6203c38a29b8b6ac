/*
 * When classDetail reports status 1, it stores the returned order number as orderId and opens the
 * pay page; a null result or any other status shows a payment-not-completed toast.
 */
package com.peldetra;

import android.widget.Toast;

class OrderDetailsPayCheckRunnable implements Runnable {
	final OrderDetailsActivity activity;

	OrderDetailsPayCheckRunnable(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if ((activity.classDetail != null) && (activity.classDetail.getStatus().equals("1"))) {
			activity.orderId = activity.classDetail.getOrderNum();
			activity.openPayPage();
		} else {
			Toast.makeText(activity, "支付未完成", Toast.LENGTH_SHORT).show();
		}
	}
}
