package com.peldetra;

import com.peldetra.utils.ApiClient;

class MessageLoadThread extends Thread {
    final NewsActivity activity;

    private final String token;

    MessageLoadThread(NewsActivity newsactivity, String token) {
        activity = newsactivity;
        this.token = token;
    }

    @Override
    public void run() {
        String str = (new ApiClient()).httpGetText(token);
        activity.noteRecord = (new ApiClient()).parseStatus(str);

        activity.refreshHandler.post(activity.refreshRunnable);
        super.run();
    }
}
