/*
 * Places a WeChat Pay unified order for the activity's name, orderId and price. The prepay XML is
 * posted, and the XML reply is parsed into a map and passed to handleWechatResult. A null request
 * body or any exception sends message 2 to payHandler instead.
 */
package com.peldetra;

import android.os.Message;

import java.util.Map;

import com.peldetra.utils.AppUtils;
import com.peldetra.utils.HttpClientUtils;

class WechatUnifiedOrderRunnable implements Runnable {
    final OrderPayActivity activity;

	WechatUnifiedOrderRunnable(OrderPayActivity activity) {
		this.activity = activity;
	}

    @Override
    public void run() {
        String url = String.format("https://api.mch.weixin.qq.com/pay/unifiedorder");
        String weixinParam = AppUtils.getWeixinPrepayXml(activity.activityName,
                activity.orderId, activity.price);
        try {
            // A null body skips the post entirely, so no network call is made.
            if (weixinParam != null) {
                byte[] buf = HttpClientUtils.httpPost(url, weixinParam);
                Map<String, String> resultMap = AppUtils.parseXmlToMap(new String(buf));
                activity.handleWechatResult(resultMap);
            }else{
                Message msg = new Message();
                msg.what = 2;
                activity.payHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = 2;
            activity.payHandler.sendMessage(msg);
        }
    }
}
