/*
 * Stand-in for the Alipay client's PayTask under the shrunk name com.alipay.sdk.app.b: the billing stand-in
 * PayTask, with a(String, boolean) as its pay call. It answers unpaid unless a test called
 * PayTask.setNextAnswerPaidForTest(true).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class b_2 extends PayTask {

	public b_2(Activity activity) {
		super(activity);
	}

	/** pay(orderInfo, showLoading). */
	public String a(String orderInfo, boolean showLoading) {
		return pay(orderInfo, showLoading);
	}
}
