/*
 * Loads a leave page off the main thread. On a non-null response it records the current formatted
 * time as dateP in the session.
 */
package com.peldetra;

import java.util.Date;

import com.peldetra.utils.ApiClient;

class PersonalInfoLoadThread extends Thread {
    final NewsActivity activity;

    private final String url;

    PersonalInfoLoadThread(NewsActivity newsactivity, String url) {
        activity = newsactivity;
        this.url = url;
    }

    @Override
    public void run() {
        super.run();
        activity.responseText = (new ApiClient()).httpGetText(url);
        if (activity.responseText != null) {
            activity.session.setDateP(activity.dateFormat.format(new Date()));
            System.out.println((new StringBuilder("userInfo.getDateP()-")).append(activity.session.getDateP()).toString());
        }
        if (activity.liveItems != null)
            activity.liveItems.clear();
        // The response is parsed even when null, and the result replaces liveItems. teacherPage is
        // incremented before teacherRunnable is posted, so the posted step sees the page count
        // after this load.
        activity.liveItems = (new ApiClient()).parseQuestionsWithIds(activity.responseText);
        activity.teacherPage++;
        activity.teacherHandler.post(activity.teacherRunnable);
    }
}
