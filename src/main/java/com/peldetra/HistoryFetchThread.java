/*
 * Downloads the text at the activity's requestUrl into classUrl off the UI thread, then posts
 * loadTask to the activity's handler, which parses it; if the download throws, loadTask is not
 * posted.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class HistoryFetchThread extends Thread {
    final MyHistoryActivity activity;

    HistoryFetchThread(MyHistoryActivity myHistoryActivity) {
        this.activity = myHistoryActivity;
    }

    @Override
    public void run() {
        super.run();
        try {
            this.activity.classUrl = new ApiClient().httpGetText(this.activity.requestUrl);
            this.activity.handler.post(this.activity.loadTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
