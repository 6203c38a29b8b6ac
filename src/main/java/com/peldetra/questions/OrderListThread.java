/*
 * Loads one page of 20 of the user's exam orders in the background, starting at activity.page,
 * through a signed GET query. parsePayList turns the response into orderItems, and loadRunnable is
 * posted to handler for the UI thread.
 */
package com.peldetra.questions;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

class OrderListThread extends Thread {
	final TestPaperOrderActivity activity;

	OrderListThread(TestPaperOrderActivity owner) {
		activity = owner;
	}

	public void run() {
		super.run();
		try {
			long timestamp = System.currentTimeMillis();
			StringBuffer sb = new StringBuffer();
			sb
					.append("http://www.edu.example:8086/eduapp/examinationInterface.do?getAllExamOrders&");
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("userid", activity.storage.getUserId());
			paramsMap.put("startindex", "" + activity.page);
			paramsMap.put("pagecount", "20");
			paramsMap.put("timestamp", timestamp + "");

			String sign = AppUtils.buildSignedQuery(paramsMap);
			sb.append(sign);

			String res = "";
			// Offline, the request is skipped and parsePayList is given the empty string.
			if (AppUtils.isNetworkConnected (activity))
				res = new ApiClient()
						.httpGetText(sb.toString());

			activity.orderItems = new ApiClient().parsePayList(res);

			activity.handler.post(activity.loadRunnable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
