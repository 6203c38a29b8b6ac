/*
 * Background thread that asks WeChat's orderquery endpoint for the order's state. It sends handler
 * message 4 when trade_state is SUCCESS and message 5 for any other state.
 */
package com.peldetra;

import java.util.Map;

import com.peldetra.utils.AppUtils;
import com.peldetra.utils.HttpClientUtils;

class CourseOrderWechatQueryThread extends Thread {

    final CourseOrderPayActivity activity;

    CourseOrderWechatQueryThread(CourseOrderPayActivity courseorderpayactivity) {
        activity = courseorderpayactivity;
    }

    @Override
    public void run() {
        super.run();
        try {
            byte[] result = HttpClientUtils.httpPost(
                    String.format("https://api.mch.weixin.qq.com/pay/orderquery"),
                    AppUtils.queryWeixinOrder(activity.orderId));
            Map map = AppUtils.parseXmlToMap(new String(result));
            // A reply without trade_state throws here and, like a network error, falls to the
            // catch, which sends message 5.
            String tradeState = ((String) map.get("trade_state")).toString();
            if (tradeState.equals("SUCCESS"))
                activity.handler.sendEmptyMessage(4);
            else
                activity.handler.sendEmptyMessage(5);
        } catch (Exception exception) {
            exception.printStackTrace();
            activity.handler.sendEmptyMessage(5);
        }
    }
}
