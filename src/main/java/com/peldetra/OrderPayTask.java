/*
 * Builds a WeChat Pay unified-order request for the current order on a background thread and posts
 * it. The parsed XML reply goes to the activity's handleWxPrepay. A null request body or any
 * exception sends message 2 to payResultHandler instead.
 */
package com.peldetra;

import android.os.Message;
import android.util.Log;

import com.peldetra.utils.AppUtils;
import com.peldetra.utils.HttpClientUtils;

import java.util.Map;

class OrderPayTask implements Runnable {
    OrderPayTask(final ActivityOrderPayActivity activityorderpayactivity)
    {
    	activity = activityorderpayactivity;
    }

    public void run() {
        String s = String
                .format("https://api.mch.weixin.qq.com/pay/unifiedorder");
        Log.e("wechat", "learn--->000000000000");
        try {
            // The request XML is built from the activity's name, order id and total amount; a null
            // result skips the network call and takes the message-2 branch.
            String prepayXml = AppUtils.getWeixinPrepayXml(activity.activityName, activity.orderId,
            		activity.totalMoney);
            Log.e("wechat", (new StringBuilder("learn-activityName-->")).append(activity.activityName).toString());
            Log.e("wechat", (new StringBuilder("learn-entity-->")).append(prepayXml.toString()).toString());
            if (prepayXml != null) {
                byte abyte0[] = HttpClientUtils.httpPost(s, prepayXml);
                // The reply bytes are decoded with the platform's default charset before being
                // parsed into a map and handed to handleWxPrepay.
                Map map = AppUtils.parseXmlToMap(new String(abyte0));
                Log.e("wechat", (new StringBuilder("learn-222-->")).append(map.toString()).toString());
                activity.handleWxPrepay(map);
            } else {
                Message message = new Message();
                message.what = 2;
                activity. payResultHandler.sendMessage(message);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            Message message = new Message();
            message.what = 2;
            activity. payResultHandler.sendMessage(message);
        }
    }

	final ActivityOrderPayActivity activity;
}
