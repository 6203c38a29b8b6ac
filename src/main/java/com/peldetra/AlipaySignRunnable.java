/*
 * Runs an Alipay payment for the activity's order in three steps: it builds the order parameters,
 * has the server sign them, then passes the signed order string to the Alipay SDK. Results reach
 * the activity only through payResultHandler. Message 1 carries the SDK's result string. Message 2
 * means the server refused to sign or some step threw.
 */
package com.peldetra;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class AlipaySignRunnable implements Runnable {
    final ActivityOrderPayActivity activity;

    AlipaySignRunnable(ActivityOrderPayActivity paymentActivity) {
        activity = paymentActivity;
    }

    @Override
    public void run() {
        try {
            List<NameValuePair> signRequestParams = AppUtils.buildAlipayParams(activity.activityName, activity.activityName, activity.totalMoney, activity.orderId);
            String orderSignBody = AppUtils.buildSignString(signRequestParams);
            // The locally built sign string goes along as a provisional "sign" pair and is the
            // last entry in the list, which the later removal relies on.
            signRequestParams.add(new BasicNameValuePair("sign", orderSignBody));
            String signRequestUrl = "http://www.learnapp.example:8086/learnapp/orderPayInterface.do?doAlipaySign";
            String signedResponse = new ApiClient().postForm(signRequestUrl, signRequestParams);
            JSONObject signedJson = new JSONObject(signedResponse);
            // Only a status of exactly "1" counts as signed. A missing status gives an empty
            // string and takes the failure branch.
            if (signedJson.optString("status").equals("1")) {
                String encodedSignature = signedJson.optString("datajson");
                String utf8EncodedSignature = URLEncoder.encode(encodedSignature, "UTF-8");
                // Removes the provisional sign pair, so the final string holds one URL-encoded
                // server signature followed by sign_type.
                signRequestParams.remove(signRequestParams.size() - 1);
                signRequestParams.add(new BasicNameValuePair("sign", utf8EncodedSignature));
                signRequestParams.add(new BasicNameValuePair("sign_type", "RSA"));
                String fullAlipayOrderInfo = AppUtils.buildQuotedParams(signRequestParams);
                PayTask alipayClient = new PayTask(activity);
                String payResponse = alipayClient.pay(fullAlipayOrderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = payResponse;
                activity.payResultHandler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = 2;
                activity.payResultHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = 2;
            activity.payResultHandler.sendMessage(msg);
        }
    }
}
