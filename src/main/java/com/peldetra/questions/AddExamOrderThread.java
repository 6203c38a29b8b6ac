/*
 * Background thread that asks the server to create an exam order for the stored user and the shown
 * exam, then hands the parsed order to the confirm screen. It signs a query of userId, examId and
 * a millisecond timestamp, downloads the reply only when a network is connected, and stores the
 * parsed result in the activity's orderBean. It then posts submitRunnable to the activity's
 * handler, so the follow-up runs on the handler's thread.
 */
package com.peldetra.questions;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

class AddExamOrderThread extends Thread
{
    final TestPaperOrderConfirmActivity activity;

    AddExamOrderThread(TestPaperOrderConfirmActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void run()
    {
        super.run();
        try
        {
            long currentTimeMillis = System.currentTimeMillis();
            StringBuffer urlBuffer = new StringBuffer().append("http://www.server.example:8086/app/examinationInterface.do?addExamOrder&");
            Map<String, String> requestParamsMap = new HashMap<String, String>();
            requestParamsMap.put("userId", activity.storage.getUserId());
            requestParamsMap.put("examId", activity.detailBean.getExamId());
            requestParamsMap.put("timestamp", currentTimeMillis + "");
            urlBuffer.append(AppUtils.buildSignedQuery(requestParamsMap));
            String url = urlBuffer.toString();
            // Stays empty when offline, and that empty string still goes to parsePayResult.
            String result = "";
            if (AppUtils.isNetworkConnected(activity))
            {
                result = new ApiClient().httpGetText(url);
            }
            // orderBean is assigned before the post, so it is already in place when submitRunnable
            // runs.
            activity.orderBean = new ApiClient().parsePayResult(result);
            activity.handler.post(activity.submitRunnable);
        }
        catch (Exception e)
        {
            // A failure only prints the trace, and nothing is posted to the handler.
            e.printStackTrace();
        }
    }
}
