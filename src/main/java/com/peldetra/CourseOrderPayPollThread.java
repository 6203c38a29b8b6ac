/*
 * Background thread that polls the server for the order's pay state. It waits 3 seconds, then
 * queries once per second until the parsed status is "1" or the activity is finishing. On success
 * it posts pollTask to uiHandler and stops; each parsed result is kept in orderHelper.
 */
package com.peldetra;

import java.util.HashMap;
import java.util.Map;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

class CourseOrderPayPollThread extends Thread {

    final CourseOrderPayActivity activity;

    CourseOrderPayPollThread(CourseOrderPayActivity courseorderpayactivity) {
        activity = courseorderpayactivity;
    }

    @Override
    public void run() {
        super.run();
        try {
            System.out.println((new StringBuilder("开始循环的时间：")).append(System.currentTimeMillis()).toString());
            Thread.sleep(3000L);
            // Poll the server every second until the order is reported as paid
            do {
                long currentTimeMillis = System.currentTimeMillis();
                StringBuffer stringbuffer = (new StringBuffer())
                        .append("http://www.edu.example:8086/eduapp/orderPayInterface.do?getOrderPayStateByOrderNum&");
                Map map = new HashMap();
                map.put("orderid", activity.orderId);
                map.put("type", "");
                map.put("timestamp", (new StringBuilder(String
                        .valueOf(currentTimeMillis))).toString());
                // Appends the signed query for orderid, an empty type and the timestamp to the
                // base URL, which already ends in "&".
                stringbuffer.append(AppUtils.buildSignedQuery(map));
                // Offline, response stays empty and is still passed to parseTradeState.
                String response = "";
                if (AppUtils.isNetworkConnected(activity)) {
                    ApiClient apiclient = new ApiClient();
                    response = apiclient.httpGetText(stringbuffer.toString());
                }
                System.out.println((new StringBuilder("支付结果：")).append(response).toString());
                ApiClient apiclient = new ApiClient();
                activity.orderHelper = apiclient.parseTradeState(response);
                // A null result, a null status or any status other than "1" waits one second; the
                // loop condition then ends polling once isFinishing returns true.
                if (activity.orderHelper == null || activity.orderHelper.getStatus() == null
                        || !activity.orderHelper.getStatus().equals("1")) {
                    Thread.sleep(1000L);
                } else {
                    System.out.println((new StringBuilder("结束循环的时间：")).append(System.currentTimeMillis()).toString());
                    activity.uiHandler.post(activity.pollTask);
                    break;
                }
            } while (!activity.isFinishing());
        } catch (Exception exception) {
            // Any exception, including an interrupted sleep, ends polling without posting
            // pollTask.
            exception.printStackTrace();
        }
    }
}
