/*
 * Queries an order's payment state on a background thread. The order number, an empty type and the
 * current time in milliseconds go to buildSignedQuery, and its result is appended to the base
 * query URL. The response is parsed into orderInfo, and then refreshTask is posted.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

import java.util.HashMap;

class PaymentStateThread extends Thread {
    final ActivityOrderDetailActivity activity;

    PaymentStateThread(ActivityOrderDetailActivity activityorderdetailactivity) {
        super();
        activity = activityorderdetailactivity;
    }

    public void run() {
        super.run();
        try {
            long timestamp = System.currentTimeMillis();
            StringBuffer stringbuffer = new StringBuffer();
            stringbuffer.append("http://www.studyapp.example:8086/studyapp/orderPayInterface.do?getOrderPayStateByOrderNum&");
            HashMap hashmap = new HashMap();
            hashmap.put("orderid", activity.aliasOrderNum);
            hashmap.put("type", "");
            // The timestamp is added as decimal text, so a long of 1234 becomes "1234".
            hashmap.put("timestamp", (new StringBuilder()).append(timestamp).toString());
            stringbuffer.append(AppUtils.buildSignedQuery(hashmap));
            // When offline, the empty string is parsed instead of a response, and refreshTask is
            // still posted.
            String s = "";
            if (AppUtils.isNetworkConnected(activity))
                s = (new ApiClient()).httpGetText(stringbuffer.toString());
            activity.orderInfo = (new ApiClient()).parseTradeState(s);
            activity.refreshHandler.post(activity.refreshTask);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


}
