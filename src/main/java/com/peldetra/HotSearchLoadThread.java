/*
 * Fetches the hot search keywords on a background thread. It stores the raw reply in pageText and
 * the parsed words in hotActivities, then posts loadTask to loadHandler so the words are shown on
 * that handler's thread. Any failure is printed and nothing is posted.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 装载标签栏异步任务
 * 
 */
class HotSearchLoadThread extends Thread {
    final ActivityPreferentialActivity activity;

    HotSearchLoadThread(ActivityPreferentialActivity activityPreferential) {
        activity = activityPreferential;
    }

    @Override
    public void run() {
        try {
            long timestamp = System.currentTimeMillis();// 时间戳
            StringBuffer signParams = new StringBuffer();
            signParams.append("http://www.service.example:8086/app/recommendInterface.do?getHotkeywords&");

            // Requests the first page of up to ten keywords of type 1; these and the timestamp go
            // to buildSignedQuery, whose result is appended to the base address.
            Map<String, String> authParams = new HashMap<String, String>();
            authParams.put("typeid", "1");
            authParams.put("pageindex", "1");
            authParams.put("pagecount", "10");
            authParams.put("timestamp", timestamp + "");
            signParams.append(AppUtils.buildSignedQuery(authParams));
            System.out.println("热搜--》" + signParams.toString());

            activity.pageText = new ApiClient().httpGetText(signParams.toString());
            System.out.println("资讯热搜--》" + activity.pageText);
            activity.hotActivities = new ApiClient().parseListWords(activity.pageText);

            // Posted only after both fields are set, so the task sees the new words.
            activity.loadHandler.post(activity.loadTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
