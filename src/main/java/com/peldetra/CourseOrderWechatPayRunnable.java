/*
 * Background task that asks WeChat for a prepay order. It builds the request XML, posts it to the
 * unifiedorder endpoint, parses the XML reply into a map and hands the map to handleWeixinPrepay.
 * A null request XML or any exception sends message 2, which the handler shows as an unfinished
 * payment.
 */
package com.peldetra;

import android.os.Message;

import java.util.Map;

import com.peldetra.utils.AppUtils;
import com.peldetra.utils.HttpClientUtils;

class CourseOrderWechatPayRunnable implements Runnable {

    final CourseOrderPayActivity activity;

    CourseOrderWechatPayRunnable(CourseOrderPayActivity courseorderpayactivity) {
        activity = courseorderpayactivity;
    }

    @Override
    public void run() {
        String url = String.format(
                "https://api.mch.weixin.qq.com/pay/unifiedorder");
        String requestXml = AppUtils.getWeixinPrepayXml(activity.className, activity.orderId, activity.ourPrice);
        try {
            if (requestXml != null) {
                byte response[] = HttpClientUtils.httpPost(url, requestXml);
                // new String(byte[]) decodes the reply with the platform default charset.
                String responseText = new String(response);
                Map res_info = AppUtils.parseXmlToMap(responseText);
                activity.handleWeixinPrepay(res_info);
            } else {
                Message message = new Message();
                message.what = 2;
                activity.handler.sendMessage(message);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Message message = new Message();
            message.what = 2;
            activity.handler.sendMessage(message);
        }
        return;
    }
}
