/*
 * Runnable, started on its own thread, that prepares and launches an Alipay payment for the
 * activity's exam. It builds the order parameters, signs them locally and posts them to the
 * server. It then replaces the local sign with the server's URL-encoded signature and passes the
 * quoted parameter string to the SDK's PayTask. The pay result is sent to the handler as message
 * 1. A server status other than "1", or any exception, is sent as message 2.
 */
package com.peldetra.questions;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class AlipayPayTask implements Runnable
{
    final TestPaperPayActivity activity;

    AlipayPayTask(TestPaperPayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try
        {
            List<NameValuePair> params = AppUtils.buildAlipayParams(activity.detailBean.getName(), activity.detailBean.getName(), activity.detailBean.getPrice(), activity.recordId);
            String sign = AppUtils.buildSignString(params);
            params.add(new BasicNameValuePair("sign", sign));

            String url = "http://www.server.example:8086/app/orderPayInterface.do?doAlipaySign";
            ApiClient client = new ApiClient();
            String result = client.postForm(url, params);
            JSONObject json = new JSONObject(result);
            String sessionStr = "";
            if (json.optString("status").equals("1"))
            {
                sessionStr = json.optString("datajson");
                sessionStr = URLEncoder.encode(sessionStr, "UTF-8");

                // The local sign was added last, so removing the last entry drops exactly that
                // sign before the server's signature is added.
                params.remove(params.size() - 1);
                params.add(new BasicNameValuePair("sign", sessionStr));
                params.add(new BasicNameValuePair("sign_type", "RSA"));
                String signedOrderInfo = AppUtils.buildQuotedParams(params);
                // PayTask.pay blocks until the user leaves the Alipay flow, which is why this work
                // stays off the main thread.
                PayTask alipay = new PayTask(activity);
                // 调用支付接口
                String payResult = alipay.pay(signedOrderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = payResult;
                activity.handler.sendMessage(msg);
            }
            else
            {
                Message msg = new Message();
                msg.what = 2;
                activity.handler.sendMessage(msg);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // 显示TOAST
            Message msg = new Message();
            // JSON, network and SDK failures all map to message 2, which makes the handler
            // re-enable the pay button.
            msg.what = 2;
            activity.handler.sendMessage(msg);
        }
    }
}
