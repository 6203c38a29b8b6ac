/*
 * Polls the server for the payment state of activity.orderId until the order reports status 1 or
 * the activity starts finishing. It waits three seconds first. Each round then signs a query with
 * an empty type and a fresh timestamp, fetches it only when connected, and parses the reply into
 * activity.order. A paid order posts taskRunnable to uiHandler and ends the loop; otherwise the
 * thread sleeps one second and tries again.
 */
package com.peldetra;

import java.util.HashMap;
import java.util.Map;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

class OrderPayPollThread extends Thread {
	final OrderPayActivity activity;

	OrderPayPollThread(OrderPayActivity activity) {
		this.activity = activity;
	}

    @Override
	public void run() {
        super.run();
        try {
            System.out.println("开始循环的时间：" + System.currentTimeMillis());
            Thread.sleep(3000);
            // poll the server until the order is reported as paid
            for (; !activity.isFinishing(); ) {
                long timestamp = System.currentTimeMillis();
                StringBuffer queryUrlBuilder = new StringBuffer();
                queryUrlBuilder.append("http://api.example:8086/eduapp/orderPayInterface.do?getOrderPayStateByOrderNum");
                queryUrlBuilder.append("&");
                Map<String, String> queryParams = new HashMap<String, String>();
                queryParams.put("orderid", activity.orderId);
                queryParams.put("type", "");
                queryParams.put("timestamp", new StringBuilder(String.valueOf(timestamp)).toString());
                queryUrlBuilder.append(AppUtils.buildSignedQuery(queryParams));
                // Offline rounds send no request and parse this empty string instead.
                String pendingTitle = "";
                if (AppUtils.isNetworkConnected(activity)) {
                    pendingTitle = new ApiClient().httpGetText(queryUrlBuilder.toString());
                }
                System.out.println("支付结果：" + pendingTitle);
                activity.order = new ApiClient().parseTradeState(pendingTitle);
                if ((activity.order != null) && (activity.order.getStatus() != null) && (activity.order.getStatus().equals("1"))) {
                    System.out.println("结束循环的时间：" + System.currentTimeMillis());
                    activity.uiHandler.post(activity.taskRunnable);
                    break;
                } else {
                    Thread.sleep(1000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The loading dialog is dismissed however the loop ends, including after an interrupted
        // sleep or any other exception.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
