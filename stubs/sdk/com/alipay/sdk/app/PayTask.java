/*
 * Billing stand-in for the Alipay client's PayTask. No payment is made: pay(String, boolean) answers with the
 * result string of a payment the user cancelled (resultStatus 6001). Only a test may make the next answer a paid
 * one (resultStatus 9000), through setNextAnswerPaidForTest(true).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static boolean nextAnswerPaid;

	public PayTask(Activity activity) {
	}

	/** Test-only: the next pay(...) call, and only that one, answers paid. */
	public static synchronized void setNextAnswerPaidForTest(boolean paid) {
		nextAnswerPaid = paid;
	}

	private static synchronized boolean takePaidAnswer() {
		boolean paid = nextAnswerPaid;
		nextAnswerPaid = false;
		return paid;
	}

	/** Returns {@code resultStatus={...};memo={...};result={...}} for the signed order string. */
	public String pay(String orderInfo, boolean showLoading) {
		if (takePaidAnswer()) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
