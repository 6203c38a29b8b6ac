/*
 * Runs on its own thread to fetch the hot search keywords. It builds a signed GET query, downloads
 * the reply, parses it into the activity's hotTeachers list, and posts refreshTask to the
 * activity's handler so the screen refresh runs on the handler's thread. Any exception is printed,
 * and then nothing is posted.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

// Fetches the hot search keywords for teachers
class TeacherRecommendHotSearchThread extends Thread {
     public TeacherRecommendHotSearchThread(TeacherRecommentActivity activity) {
        this.activity = activity;
    }

    public void run() {
         try {
             long currentTime = System.currentTimeMillis();
             StringBuffer sb = new StringBuffer();
             sb.append("http://www.edu-host.example:8086/eduapp/recommendInterface.do?getHotkeywords&");

             Map<String, String> map = new HashMap<String, String>();
             map.put("typeid", "4");
             map.put("pageindex", "1");
             map.put("pagecount", "10");
             map.put("timestamp", currentTime+"");
             // buildSignedQuery turns the four parameters, including the current millisecond
             // timestamp, into the query string appended after the fixed endpoint.
             sb.append(AppUtils.buildSignedQuery(map));

             System.out.println("\u70ed\u641c--\u300b"+sb.toString());
             activity.lastQuery = new ApiClient().httpGetText(sb.toString());
             System.out.println("\u8d44\u8baf\u70ed\u641c--\u300b"+activity.lastQuery);
             activity.hotTeachers =   new ApiClient().parseListWords(activity.lastQuery);
             // refreshTask is posted only after both lastQuery and hotTeachers are set, so it
             // reads the new values.
             activity.handler.post(activity.refreshTask);
         } catch (Exception e) {
             e.printStackTrace();
         }
     }

    private final TeacherRecommentActivity activity;
}
