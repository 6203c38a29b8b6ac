/*
 * Handles payment outcome messages for ActivityOrderPayActivity on the handler's thread. Every
 * message first dismisses the loading dialog, then msg.what selects the case: 1 carries a result
 * string parsed by AlipayResult, 3 carries a request for wxApi, and the others report completion
 * or failure. Outcomes that end the payment finish the activity; outcomes that leave it unpaid
 * re-enable payButton so the user can try again.
 */
package com.peldetra;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.peldetra.utils.AlipayResult;
import com.peldetra.utils.ApiClient;

class PaymentResultHandler extends Handler {
    final ActivityOrderPayActivity activity;

    PaymentResultHandler(ActivityOrderPayActivity activityOrderPayActivity) {
        this.activity = activityOrderPayActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
        switch (msg.what) {
            case 1:
                AlipayResult payResult = new AlipayResult((String) msg.obj);
                payResult.parse();
                String resultStatus = payResult.getResultStatus();
                // Status "9000" reports the order through startUploadTask and finishes; "8000"
                // finishes without reporting; any other status, null included, re-enables the pay
                // button, since TextUtils.equals accepts null.
                if (TextUtils.equals(resultStatus, "9000")) {
                    new ApiClient().startUploadTask(this.activity.orderId, "1", "", "seller@payee.example", this.activity.totalMoney, "1", "2");
                    Toast.makeText(this.activity, "支付成功", Toast.LENGTH_SHORT).show();
                    this.activity.finish();
                    return;
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(this.activity, "支付结果确认中，您可以先浏览其他信息。", Toast.LENGTH_SHORT).show();
                    this.activity.finish();
                    return;
                } else {
                    this.activity.payButton.setEnabled(true);
                    Toast.makeText(this.activity, "支付未完成", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 2:
                this.activity.payButton.setEnabled(true);
                Toast.makeText(this.activity, "支付未完成", Toast.LENGTH_SHORT).show();
                return;
            case 3:
                // The order is reported before sendReq is called, and payInProgress keeps the
                // boolean that sendReq returns.
                new ApiClient().startUploadTask(this.activity.orderId, "1", "", "YOUR_WECHAT_MCH_ID", this.activity.totalMoney, "0", "5");
                this.activity.payInProgress = this.activity.wxApi.sendReq((com.tencent.mm.sdk.modelbase.BaseReq) msg.obj);
                return;
            case 4:
                // Case 4 reports with "1" where case 3 passed "0", then finishes the activity.
                new ApiClient().startUploadTask(this.activity.orderId, "1", "", "YOUR_WECHAT_MCH_ID", this.activity.totalMoney, "1", "5");
                new Intent(this.activity, ActivityDetailActivity.class);
                Toast.makeText(this.activity, "支付成功", Toast.LENGTH_SHORT).show();
                this.activity.finish();
                return;
            case 5:
                Toast.makeText(this.activity, "支付未完成", Toast.LENGTH_SHORT).show();
                this.activity.payButton.setEnabled(true);
                return;
            case 6:
                // msg.obj is appended to the toast text, so a null obj appears as "null".
                Toast.makeText(this.activity, "支付失败，" + msg.obj, Toast.LENGTH_SHORT).show();
                this.activity.payButton.setEnabled(true);
                return;
            default:
                return;
        }
    }
}
