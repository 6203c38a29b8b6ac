/*
 * Receives payment outcomes for OrderPayActivity on the UI thread and dismisses the loading dialog
 * first. AlipayPayRunnable sends 1 and 2, WechatUnifiedOrderRunnable sends 2, and
 * WechatOrderQueryThread sends 4 and 5. Failure cases re-enable payButton so the user can try
 * again.
 */
package com.peldetra;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.peldetra.utils.AlipayResult;
import com.peldetra.utils.ApiClient;
import com.tencent.mm.sdk.modelbase.BaseReq;

class OrderPayHandler extends Handler {
	final OrderPayActivity activity;

	OrderPayHandler(OrderPayActivity activity) {
        this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		switch (msg.what) {
		// Alipay result
		case 1:
			AlipayResult result = new AlipayResult((String) msg.obj);
			result.parse();
			String resultStatus = result.getResultStatus();
			// Alipay status 9000 reloads the order; 8000 means the result is still being
			// confirmed, so a toast is shown and the screen closes; any other status counts as
			// unfinished.
			if (TextUtils.equals(resultStatus, "9000")) {
				activity.reloadOrder();
			} else if (TextUtils.equals(resultStatus, "8000")) {
				Toast.makeText(activity, "支付结果确认中，您可以先浏览其他免费试题信息。", Toast.LENGTH_SHORT).show();
				activity.finish();
			} else {
				activity.payButton.setEnabled(true);
				Toast.makeText(activity, "支付未完成", Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			activity.payButton.setEnabled(true);
			Toast.makeText(activity, "支付未完成", Toast.LENGTH_SHORT).show();
			break;
		// WeChat pay request ready
		case 3:
			// The upload's sixth argument is 0 before the WeChat request is sent and 1 once case 4
			// reports the order paid.
			new ApiClient().startUploadTask(activity.orderId, "5", "", "YOUR_MCH_ID", activity.price,
					"0", "5");
			BaseReq req = (BaseReq) msg.obj;
			// The boolean that sendReq returns is kept in waitingForReturn.
			activity.waitingForReturn = activity.wxApi.sendReq(req);
			break;
		// WeChat order paid
		case 4:
			new ApiClient().startUploadTask(activity.orderId, "5", "", "YOUR_MCH_ID", activity.price,
					"1", "5");
			activity.finish();
			break;
		case 5:
			Toast.makeText(activity, "支付未完成", Toast.LENGTH_SHORT).show();
			activity.payButton.setEnabled(true);
			break;
		case 6:
			Toast.makeText(activity, "支付失败，" + msg.obj, Toast.LENGTH_SHORT).show();
			activity.payButton.setEnabled(true);
			break;
		}
	}
}
