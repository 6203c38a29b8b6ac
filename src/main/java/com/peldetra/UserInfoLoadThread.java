/*
 * Loads a message page off the main thread. On a non-null response it stores the raw text in the
 * session as newsData and records the current formatted time as dateM.
 */
package com.peldetra;

import java.util.Date;

import com.peldetra.utils.ApiClient;

class UserInfoLoadThread extends Thread {
    final NewsActivity activity;

    private final String url;

    UserInfoLoadThread(NewsActivity newsactivity, String url) {
        activity = newsactivity;
        this.url = url;
    }

    @Override
    public void run() {
        super.run();
        activity.responseText = (new ApiClient()).httpGetText(url);
        if (activity.responseText != null) {
            activity.session.setNewsData(activity.responseText);
            activity.session.setDateM(activity.dateFormat.format(new Date()));
            System.out.println((new StringBuilder("userInfo.getDateM()-")).append(activity.session.getDateM()).toString());
        }
        // The old list is cleared only when it has items. The response is parsed even when null,
        // and the result replaces newsItems.
        if (activity.newsItems != null && activity.newsItems.size() > 0)
            activity.newsItems.clear();
        activity.newsItems = (new ApiClient()).parseMessages(activity.responseText);
        // newsPage is incremented before newsRunnable is posted, so the posted step sees the count
        // after this load.
        activity.newsPage++;
        activity.newsHandler.post(activity.newsRunnable);
    }
}
