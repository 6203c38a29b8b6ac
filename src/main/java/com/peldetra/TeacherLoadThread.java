/*
 * Background worker that fetches teacher favorites from the given url and, when a response
 * arrives, replaces teacherItems with the parsed list. It always posts testTask through
 * testHandler, and a null response keeps the old list.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class TeacherLoadThread extends Thread {
    final MyCollectionsActivity activity;

    private final String url;

    TeacherLoadThread(MyCollectionsActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public void run() {
        super.run();
        String msg = new ApiClient().httpGetText(url);
        if (msg != null) {
            activity.teacherItems = new ApiClient().parseTeacherList(msg);
        }
        activity.testHandler.post(activity.testTask);
    }
}
