/*
 * Queries WeChat Pay's order-query service for activity.orderId and reports to payHandler: message
 * 4 when trade_state is SUCCESS, and message 5 otherwise.
 */
package com.peldetra;

import java.util.Map;

import com.peldetra.utils.AppUtils;
import com.peldetra.utils.HttpClientUtils;

class WechatOrderQueryThread extends Thread {
	final OrderPayActivity activity;

	WechatOrderQueryThread(OrderPayActivity activity) {
		this.activity = activity;
	}

	@Override
    public void run() {
        super.run();
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("https://api.mch.weixin.qq.com/pay/orderquery");

            byte[] buf = HttpClientUtils.httpPost(String.format(builder.toString()),
                    AppUtils.queryWeixinOrder(activity.orderId));
            Map<String, String> resultMap = AppUtils.parseXmlToMap(new String(buf));
            // A reply without trade_state throws here, and the catch turns that into message 5,
            // the same as any network or parsing failure.
            String trade_state = resultMap.get("trade_state").toString();
            if (trade_state.equals("SUCCESS")) {
                activity.payHandler.sendEmptyMessage(4);
            } else {
                activity.payHandler.sendEmptyMessage(5);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.payHandler.sendEmptyMessage(5);
        }
    }
}
