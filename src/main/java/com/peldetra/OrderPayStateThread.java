/*
 * Fetches an order's payment state on a background thread and hands it to the order detail screen.
 * It builds a signed query from the order number and a timestamp, sends a GET, parses the reply
 * into activityInfo and posts orderTask to uiHandler, which runs it where the handler lives.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

class OrderPayStateThread extends Thread {

    final ActivityPiaoOrderDetailActivity activity;

    OrderPayStateThread(ActivityPiaoOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        try {
            long timeStamp = System.currentTimeMillis();
            StringBuffer sb = new StringBuffer();
            sb.append("http://www.edu.example:8086/eduapp/orderPayInterface.do?getOrderPayStateByOrderNum&");
            Map<String, String> param = new HashMap<String, String>();
            param.put("orderid", activity.orderNum);
            param.put("type", "");
            // The timestamp goes into the same map passed to buildSignedQuery, so it becomes part
            // of the query string.
            param.put("timestamp", timeStamp + "");

            String paramStr = AppUtils.buildSignedQuery(param);
            sb.append(paramStr);
            String response = "";
            // When offline no request is made and response stays empty, but it is still parsed and
            // orderTask is still posted.
            if (AppUtils.isNetworkConnected(activity)) {
                ApiClient apiClient = new ApiClient();
                response = apiClient
                        .httpGetText(sb.toString());
            }

            ApiClient client = new ApiClient();
            activity.activityInfo = client.parseTradeState(response);
            activity.uiHandler.post(activity.orderTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
