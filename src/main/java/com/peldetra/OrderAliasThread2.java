/*
 * Background worker that asks the server to generate an order alias number for the activity's
 * recordId. It parses the reply into activityInfo and posts delayTask through delayHandler. The
 * query comes from AppUtils.buildSignedQuery, built from the order id, a fixed type and the
 * current time in milliseconds.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

class OrderAliasThread2 extends Thread {
    final ActivityOrderDetailActivity activity;

    OrderAliasThread2(ActivityOrderDetailActivity activity) {
        this.activity = activity;
    }

    public void run() {
        super.run();
        try {
            long timeStamp = System.currentTimeMillis();
            StringBuffer newUrlBuffer = new StringBuffer();
            newUrlBuffer.append("http://www.learnapp.example:8086/learnapp/orderPayInterface.do?generateOrderAliasNum&");
            Map<String, String> newParams = new HashMap<String, String>();
            newParams.put("orderid", activity.recordId);
            newParams.put("type", "1");
            newParams.put("timestamp", timeStamp + "");
            String query = AppUtils.buildSignedQuery(newParams);
            newUrlBuffer.append(query);
            // Offline, msg stays empty and is still passed to parseAliasNum, so the post happens
            // in both cases.
            String msg = "";
            if (AppUtils.isNetworkConnected(activity)) {
                msg = new ApiClient().httpGetText(newUrlBuffer.toString());
            }
            activity.activityInfo = new ApiClient().parseAliasNum(msg);
            activity.delayHandler.post(activity.delayTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
