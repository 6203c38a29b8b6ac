/*
 * Asks the payment provider whether the order in orderId has been paid. It builds the XML query
 * body, posts it to the order-query endpoint and parses the XML reply into a map. It sends message
 * 4 to payResultHandler when trade_state is "SUCCESS", and message 5 for any other state.
 */
package com.peldetra;

import com.peldetra.utils.AppUtils;
import com.peldetra.utils.HttpClientUtils;

import java.util.Map;

class OrderQueryThread extends Thread {
    final ActivityOrderPayActivity activity;

    OrderQueryThread(ActivityOrderPayActivity activity) {
        this.activity = activity;
    }

    public void run() {
        super.run();

        try {
            String e = String.format("https://api.mch.weixin.qq.com/pay/orderquery");
            String xml = AppUtils.queryWeixinOrder(activity.orderId);
            byte[] buffer = HttpClientUtils.httpPost(e, xml);
            Map map = AppUtils.parseXmlToMap(new String(buffer));
            String status = map.get("trade_state").toString();
            if (status.equals("SUCCESS")) {
                activity.payResultHandler.sendEmptyMessage(4);
            } else {
                activity.payResultHandler.sendEmptyMessage(5);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A network error, bad XML or a missing trade_state (a null map value) all end here,
            // so the handler still receives message 5.
            activity.payResultHandler.sendEmptyMessage(5);
        }

    }
}
