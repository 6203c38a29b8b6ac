/*
 * Runs on a worker thread to pay an order through Alipay. It builds and locally signs the order
 * parameters, swaps that sign for one returned by the app server, runs the Alipay SDK pay step,
 * and reports to the activity's resultHandler. An SDK result goes out as message 1 carrying the
 * raw result string. A server status other than "1", or any exception, goes out as message 2,
 * which the handler turns into a failed reward callback.
 */
package com.peldetra.parentcircle;

import android.os.Message;

import com.peldetra.utils.AppUtils;
import com.peldetra.utils.ApiClient;

import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class AlipayPayRunnable implements Runnable {

	final ParentCircleActivity activity;

	AlipayPayRunnable(ParentCircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// orderTitle fills both arguments that come before payMoney.
			List<NameValuePair> params = AppUtils.buildAlipayOrderParams(
					activity.orderTitle, activity.orderTitle,
					activity.payMoney, activity.orderNum);
			String sign = AppUtils.genSign(params);
			params.add(new BasicNameValuePair("sign", sign));
			ApiClient httpUploader = new ApiClient();
			String url = "http://www.app-host.example:8086/mobileapp/orderPayInterface.do?doAlipaySign";
			String resultString = httpUploader.postForm(url, params);
			JSONObject json = new JSONObject(resultString);
			if (json.optString("status").equals("1")) {
				sign = json.optString("datajson");
				sign = URLEncoder.encode(sign, "UTF-8");
				// The locally made sign was the last entry added, so removing the last entry drops
				// it. The URL-encoded server sign then takes its place, followed by sign_type.
				params.remove(params.size() - 1);
				params.add(new BasicNameValuePair("sign", sign));
				params.add(new BasicNameValuePair("sign_type", "RSA"));
				String payInfo = AppUtils.buildQueryString(params);
				com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(
						activity);
				// pay runs on this worker thread. Its result string is passed unparsed to the
				// handler, which reads the status.
				String result = alipay.pay(payInfo, true);
				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				activity.resultHandler.sendMessage(msg);
			} else {
				Message msg = new Message();
				msg.what = 2;
				activity.resultHandler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.what = 2;
			activity.resultHandler.sendMessage(msg);
		}
	}
}
