/*
 * Sends a delete request off the main thread and stores the parsed status in noteRecord. It then
 * posts refreshRunnable to refreshHandler, so the status is handled on that handler's thread.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class MessageLoadThread extends Thread {
    final NewsActivity activity;

    private final String url;

    MessageLoadThread(NewsActivity newsactivity, String url) {
        activity = newsactivity;
        this.url = url;
    }

    @Override
    public void run() {
        String response = (new ApiClient()).httpGetText(url);
        activity.noteRecord = (new ApiClient()).parseStatus(response);

        activity.refreshHandler.post(activity.refreshRunnable);
        super.run();
    }
}
