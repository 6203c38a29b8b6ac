/*
 * Shows a payment-succeeded toast and then finishes the OrderPayActivity it holds.
 */
package com.peldetra;

import android.widget.Toast;

class OrderPaySuccessRunnable implements Runnable {
	final OrderPayActivity activity;

	OrderPaySuccessRunnable(OrderPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
