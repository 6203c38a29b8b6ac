package com.peldetra;

import java.util.Date;

import com.peldetra.utils.ApiClient;

class UserInfoLoadThread extends Thread {
    final NewsActivity activity;

    private final String token;

    UserInfoLoadThread(NewsActivity newsactivity, String token) {
        activity = newsactivity;
        this.token = token;
    }

    @Override
    public void run() {
        super.run();
        activity.classId = (new ApiClient()).httpGetText(token);
        if (activity.classId != null) {
            activity.session.setNewsData(activity.classId);
            activity.session.setDateM(activity.dateFormat.format(new Date()));
            System.out.println((new StringBuilder("userInfo.getDateM()-")).append(activity.session.getDateM()).toString());
        }
        if (activity.newsItems != null && activity.newsItems.size() > 0)
            activity.newsItems.clear();
        activity.newsItems = (new ApiClient()).parseMessages(activity.classId);
        activity.newsPage++;
        activity.newsHandler.post(activity.newsRunnable);
    }
}
