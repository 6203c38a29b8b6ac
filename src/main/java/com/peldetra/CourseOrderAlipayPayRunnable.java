/*
 * Background task that pays an order through the Alipay SDK. It builds and signs the order
 * parameters, gets a server-made sign, runs PayTask and reports to the activity's handler. Message
 * 1 carries the SDK result string, and message 2 means the server status was not "1" or something
 * threw.
 */
package com.peldetra;

import android.os.Message;

import java.net.URLEncoder;
import java.util.List;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class CourseOrderAlipayPayRunnable implements Runnable {

    final CourseOrderPayActivity activity;

    CourseOrderAlipayPayRunnable(CourseOrderPayActivity courseorderpayactivity) {
        activity = courseorderpayactivity;
    }

    @Override
    public void run() {
        try {
            // className fills both of the first two parameters, followed by the price and the
            // order id.
            List params = AppUtils.buildAlipayParams(activity.className, activity.className, activity.ourPrice, activity.orderId);
            String signString = AppUtils.buildSignString(params);
            // The locally built sign is appended, so the server receives it along with the order
            // parameters.
            params.add(new BasicNameValuePair("sign", signString));
            String apiResponse = new ApiClient().postForm(
                    "http://www.edu.example:8086/eduapp/orderPayInterface.do?doAlipaySign", params);
            JSONObject jsonObject = new JSONObject(apiResponse);
            if (jsonObject.optString("status").equals("1")) {
                // Replace the local sign with the one signed by the server
                String encodedSign = URLEncoder.encode(jsonObject.optString("datajson"), "UTF-8");
                // Removes the last entry, the local sign added above, before appending the
                // server's URL-encoded sign and a sign_type of RSA.
                params.remove(-1 + params.size());
                params.add(new BasicNameValuePair("sign", encodedSign));
                params.add(new BasicNameValuePair("sign_type", "RSA"));
                String quotedParams = AppUtils.buildQuotedParams(params);
                com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(
                        activity);
                // PayTask.pay blocks until the SDK flow ends, which is why this runs off the UI
                // thread and reports through a Message.
                String payResult = alipay.pay(quotedParams, true);
                Message message = new Message();
                message.what = 1;
                message.obj = payResult;
                activity.handler.sendMessage(message);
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
    }
}
