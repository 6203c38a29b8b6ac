/*
 * Background thread that fetches the class detail text from url, parses it into
 * activity.classDetail, then posts activity.reloadTask to activity.handler. Both fields are
 * written before the post, so the runnable sees them. An exception in fetching or parsing ends the
 * thread without posting.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class TeacherClassDetailsLoadThread extends Thread {
    private final String url;
    final TeacherClassDetailsActivity activity;

    TeacherClassDetailsLoadThread(TeacherClassDetailsActivity activity, String url) {
        super();
        this.activity = activity;
        this.url = url;
    }

    public void run() {
        super.run();
        activity.unusedText = new ApiClient().httpGetText(url);
        activity.classDetail = new ApiClient().parseClassInfoDetail(activity.unusedText);
        activity.handler.post(activity.reloadTask);
    }
}
