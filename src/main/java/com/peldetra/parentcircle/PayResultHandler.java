/*
 * Main-thread handler for every outcome message from the parent-circle payment and share work.
 * Every message first dismisses progressDialog and is then turned into a call into the page.
 * Payment outcomes call rewardMoneyCallback with 1, 0 or -1, and share outcomes call
 * nativeappshare with 1, 0 or -1. Successful payments are also recorded through
 * ApiClient.startUploadTask. Message 3 hands the prepared WeChat request to wxApi.
 */
package com.peldetra.parentcircle;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.peldetra.utils.AlipayResult;
import com.peldetra.utils.ApiClient;

class PayResultHandler extends Handler {

	final ParentCircleActivity activity;

	PayResultHandler(ParentCircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		switch (msg.what) {
		case 1: // 支付宝支付回调通知
			AlipayResult result = new AlipayResult((String) msg.obj);
			result.parseResult();
			String resultStatus = result.getResultStatus();
			// Status "9000" calls back with 1 and records the order with paytype "1" and payway
			// "2". Status "8000" calls back with -1 without recording. Any other status calls back
			// with 0.
			if (TextUtils.equals(resultStatus, "9000")) { // 支付成功
				activity.webView
						.loadUrl("javascript:commondo.rewardMoneyCallback(1);");

				ApiClient uploader = new ApiClient();
				String action = "8";
				String siteid = "";
				String youkeemail = "payee@mail.example";
				String amount = activity.payMoney;
				String paytype = "1";
				String payway = "2";
				uploader.startUploadTask(activity.orderNum, action, siteid,
						youkeemail, amount, paytype, payway);
			} else if (TextUtils.equals(resultStatus, "8000")) {
				activity.webView
						.loadUrl("javascript:commondo.rewardMoneyCallback(-1);");
			} else { // 执行支付失败的操作
				activity.webView
						.loadUrl("javascript:commondo.rewardMoneyCallback(0);");
			}
			break;
		case 2: // 执行支付失败的操作
			activity.webView
					.loadUrl("javascript:commondo.rewardMoneyCallback(0);");
			break;
		case 3:	// 微信预支付结果
			// Records the order with paytype "0" and payway "5" before the WeChat app opens. Case
			// 4 records it again with paytype "1" once the order query reports SUCCESS.
			ApiClient uploader2 = new ApiClient();
			String action2 = "8";
			String siteid2 = "";
			String youkeemail2 = "YOUR_MCH_ID";
			String amount2 = activity.payMoney;
			String paytype2 = "0";
			String payway2 = "5";
			uploader2.startUploadTask(activity.orderNum, action2, siteid2,
					youkeemail2, amount2, paytype2, payway2);
			// Storing sendReq's result means onResume only queries the order when the request
			// actually went out.
			activity.awaitingPayment = activity.wxApi.sendReq(
					(com.tencent.mm.sdk.modelbase.BaseReq) msg.obj);
			break;
		case 4: // 微信支付成功操作
			ApiClient uploader3 = new ApiClient();
			String action3 = "8";
			String siteid3 = "";
			String youkeemail3 = "YOUR_MCH_ID";
			String amount3 = activity.payMoney;
			String paytype3 = "1";
			String payway3 = "5";
			uploader3.startUploadTask(activity.orderNum, action3, siteid3,
					youkeemail3, amount3, paytype3, payway3);

			activity.webView
					.loadUrl("javascript:commondo.rewardMoneyCallback(1);");
			break;
		case 5: // 微信支付失败操作
			activity.webView
					.loadUrl("javascript:commondo.rewardMoneyCallback(0);");
			break;
		case 6:
			activity.webView.loadUrl("javascript:commondo.nativeappshare(-1);");
			break;
		case 7:
			activity.webView.loadUrl("javascript:commondo.nativeappshare(1);");
			break;
		case 8:
			activity.webView.loadUrl("javascript:commondo.nativeappshare(0);");
			break;
		case 9: // 微信预支付生成失败
			activity.webView
					.loadUrl("javascript:commondo.rewardMoneyCallback(0);");
			break;
		// Unknown codes do nothing more, though the dialog has already been dismissed above.
		default:
			break;
		}
	}

}
