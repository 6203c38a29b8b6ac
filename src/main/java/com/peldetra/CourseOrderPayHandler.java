/*
 * Receives payment outcome messages and first dismisses any loading dialog. Message 1 carries an
 * Alipay result string; 2, 5 and 6 are failures that re-enable the pay button; 3 carries a WeChat
 * request to send; and 4 finishes after a WeChat payment. Cases 3 and 4 also call
 * ApiClient.startUploadTask, differing only in the sixth argument, "0" versus "1".
 */
package com.peldetra;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.peldetra.utils.AlipayResult;
import com.peldetra.utils.ApiClient;

class CourseOrderPayHandler extends Handler {

    final CourseOrderPayActivity activity;

    CourseOrderPayHandler(CourseOrderPayActivity courseorderpayactivity) {
        activity = courseorderpayactivity;
    }

    @Override
    public void handleMessage(Message message) {
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
        switch (message.what) {
            case 1: // '\001'
                // AlipayResult parses the raw SDK string, and its result status decides which
                // branch runs.
                AlipayResult alipayResult = new AlipayResult((String) message.obj);
                alipayResult.getResult();
                String resultStatus = alipayResult.getResultStatus();
                // "9000" starts a server order query, "8000" shows a toast and closes the screen,
                // and any other status re-enables the button for another try.
                if (TextUtils.equals(resultStatus, "9000"))
                    activity.queryOrderStatus();
                else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(activity, "\u652f\u4ed8\u7ed3\u679c\u786e\u8ba4\u4e2d\uff0c\u60a8\u53ef\u4ee5\u5148\u6d4f\u89c8\u5176\u4ed6\u514d\u8d39\u8bd5\u9898\u4fe1\u606f\u3002", Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else {
                    activity.payButton.setEnabled(true);
                    Toast.makeText(activity, "\u652f\u4ed8\u672a\u5B8C\u6210", Toast.LENGTH_SHORT).show();
                }
                break;

            case 2: // '\002'
                activity.payButton.setEnabled(true);
                Toast.makeText(activity, "\u652f\u4ed8\u672A\u5B8C\u6210", Toast.LENGTH_SHORT).show();
                break;

            case 3: // '\003'
                ApiClient apiclient2 = new ApiClient();
                apiclient2.startUploadTask(activity.orderId, "4", "", "YOUR_WECHAT_MCH_ID", activity.ourPrice, "0", "5");
                com.tencent.mm.sdk.modelbase.BaseReq payRequest = (com.tencent.mm.sdk.modelbase.BaseReq) message.obj;
                // The boolean returned by sendReq is stored in resumePending on the activity.
                activity.resumePending = activity.wxApi.sendReq(payRequest);
                break;

            case 4: // '\004'
                ApiClient apiclient1 = new ApiClient();
                apiclient1.startUploadTask(activity.orderId, "4", "", "YOUR_WECHAT_MCH_ID", activity.ourPrice, "1", "5");
                activity.finish();
                break;

            case 5: // '\005'
                Toast.makeText(activity, "\u652f\u4ed8\u672A\u5B8C\u6210", Toast.LENGTH_SHORT).show();
                activity.payButton.setEnabled(true);
                break;

            case 6: // '\006'
                // Case 6 appends message.obj to the toast text, so a null obj shows up as "null".
                String failureText = (new StringBuilder("\u652F\u4ED8\u5931\u8D25\uFF0C")).append(message.obj).toString();
                Toast.makeText(activity, failureText, Toast.LENGTH_SHORT).show();
                activity.payButton.setEnabled(true);
                break;

            default:
                break;
        }
        return;
    }
}
