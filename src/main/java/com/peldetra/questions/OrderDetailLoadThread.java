/*
 * Background thread that fetches one exam order's details for the order detail screen. It signs a
 * query of the activity's recordId, sent as orderid, plus a millisecond timestamp. It downloads
 * the reply only when a network is connected, parses it into orderInfo and posts loadRunnable to
 * the activity's handler.
 */
package com.peldetra.questions;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

class OrderDetailLoadThread extends Thread
{
    final TestPaperOrderDetailActivity activity;

    OrderDetailLoadThread(TestPaperOrderDetailActivity activity)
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
            StringBuffer urlBuffer = new StringBuffer().append("http://www.server.example:8086/app/examinationInterface.do?getExamOrderDetail&");
            Map<String, String> requestParamsMap = new HashMap<String, String>();
            requestParamsMap.put("orderid", activity.recordId);
            requestParamsMap.put("timestamp", currentTimeMillis + "");
            urlBuffer.append(AppUtils.buildSignedQuery(requestParamsMap));
            String url = urlBuffer.toString();
            // Offline, the empty string is parsed. If parsing throws, the catch only prints and
            // loadRunnable is never posted.
            String result = "";
            if (AppUtils.isNetworkConnected(activity))
            {
                result = new ApiClient().httpGetText(url);
            }
            activity.orderInfo = new ApiClient().parsePayDetail(result);
            activity.handler.post(activity.loadRunnable);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
