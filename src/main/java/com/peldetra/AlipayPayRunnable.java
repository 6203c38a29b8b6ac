/*
 * Pays an order through the Alipay SDK and runs off the UI thread. It builds the order parameters
 * from activity fields, asks the server to sign them, swaps the local sign for the server's
 * URL-encoded one plus sign_type RSA, and hands the quoted parameter string to PayTask. Every
 * outcome reaches the activity's payHandler: what 1 carries the raw PayTask result, and what 2
 * reports a refused signature or any exception.
 */
package com.peldetra;

import android.os.Message;

import java.net.URLEncoder;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import com.alipay.sdk.app.PayTask;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

class AlipayPayRunnable implements Runnable {
    final OrderPayActivity activity;

	AlipayPayRunnable(OrderPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
        try {
            List<BasicNameValuePair> formList = AppUtils.buildAlipayParams(activity.activityName,
                    activity.activityName, activity.price, activity.orderId);
            String sign = AppUtils.buildSignString(formList);
            formList.add(new BasicNameValuePair("sign", sign));
            // the server signs the order parameters
            String pendingTitle = new ApiClient().postForm(
                    "http://api.example:8086/eduapp/orderPayInterface.do?doAlipaySign", formList);
            JSONObject jsonObject = new JSONObject(pendingTitle);
            if (jsonObject.optString("status").equals("1")) {
                String signEncrypt = URLEncoder.encode(jsonObject
                        .optString("datajson"), "UTF-8");
                // The last entry is the local sign added above; removing it leaves a single sign
                // pair before the server value goes in.
                formList.remove(formList.size() - 1);
                formList.add(new BasicNameValuePair("sign", signEncrypt));
                formList.add(new BasicNameValuePair("sign_type", "RSA"));
                String param = AppUtils.buildQuotedParams(formList);
                PayTask alipay = new PayTask(activity);
                // pay blocks until the Alipay flow ends, which is why this must stay off the UI
                // thread.
                String result = alipay.pay(param, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                activity.payHandler.sendMessage(msg);
            } else {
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
