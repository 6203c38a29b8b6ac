/*
 * Handler of the pay screen that turns the message codes sent by the payment workers into screen
 * changes. Every message first dismisses the progress dialog. Code 1 carries the Alipay result
 * string, 2 and 5 mean an unfinished payment, and 3 carries a WeChat pay request to send. Code 4
 * means the WeChat order query reported success, and 6 carries an error description.
 */
package com.peldetra.questions;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.peldetra.utils.AlipayResult;
import com.peldetra.utils.ApiClient;

class PayResultHandler extends Handler
{
    final TestPaperPayActivity activity;

    PayResultHandler(TestPaperPayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {

        if (activity.progressDialog != null)
        {
            activity.progressDialog.dismiss();
        }

        switch (msg.what)
        {
        case 1:
            // Status "9000" marks the exam bought and closes the screen. "8000" says the result is
            // still being confirmed and also closes. Any other status re-enables the pay button.
            AlipayResult resultDate = new AlipayResult((String) msg.obj);
            resultDate.parseResult();
            String resultStatus = resultDate.getResultStatus();
            if (TextUtils.equals(resultStatus, "9000"))
            {
                TestIntroduceActivity.bought = true;
                activity.finish();
            }
            else if (TextUtils.equals(resultStatus, "8000"))
            {
                Toast.makeText(activity, "支付结果确认中，您可以先浏览其他免费试题信息。", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
            else
            {
                activity.payButton.setEnabled(true);
                Toast.makeText(activity, "支付未完成", Toast.LENGTH_SHORT).show();
            }
            break;
        case 2:
            activity.payButton.setEnabled(true);
            Toast.makeText(activity, "支付未完成", Toast.LENGTH_SHORT).show();
            break;
        case 3:
            // The upload runs before the request is handed to WeChat. sendReq's boolean goes into
            // awaitingPayResult, so the next onResume knows to query the order.
            new ApiClient().startUploadTask(activity.recordId, "5", "", "YOUR_WECHAT_PARTNER_ID", activity.detailBean.getPrice(), "0", "5");

            Log.e("wechat", "开始微信支付");
            activity.awaitingPayResult = activity.wxApi.sendReq((com.tencent.mm.sdk.modelbase.BaseReq) msg.obj);
            break;
        case 4:
            // Same upload as case 3 but with "1" as the sixth argument, then the exam is marked
            // bought and the screen closes.
            new ApiClient().startUploadTask(activity.recordId, "5", "", "YOUR_WECHAT_PARTNER_ID", activity.detailBean.getPrice(), "1", "5");
            TestIntroduceActivity.bought = true;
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
        default:
            break;
        }
    }
}
