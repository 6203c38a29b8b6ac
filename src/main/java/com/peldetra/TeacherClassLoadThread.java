/*
 * Fetches the class list from the given url off the UI thread, keeps the raw reply in unusedText,
 * parses it into classList and posts refreshTask to the UI thread.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class TeacherClassLoadThread extends Thread {
    final TeacherClassActivity activity;
    private final String url;

    TeacherClassLoadThread(TeacherClassActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public void run() {
        super.run();

        this.activity.unusedText = (new ApiClient()).httpGetText(this.url);
        this.activity.classList = (new ApiClient()).parseClassInfo(this.activity.unusedText);
        this.activity.handler.post(this.activity.refreshTask);
    }
}
