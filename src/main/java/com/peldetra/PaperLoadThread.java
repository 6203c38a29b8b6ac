/*
 * Background worker that fetches paper favorites from the given url. When a response arrives it
 * replaces testItems with the parsed result, and it always posts refreshTask. A null response
 * leaves testItems unchanged.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class PaperLoadThread extends Thread {
    final MyCollectionsActivity activity;

    private final String url;

    PaperLoadThread(MyCollectionsActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public void run() {
        super.run();
        String msg = new ApiClient().httpGetText(url);
        if (msg != null) {
            activity.testItems = new ApiClient().parseExamDetails(msg);
        }
        activity.refreshHandler.post(activity.refreshTask);
    }
}
