/*
 * Fetches the given URL on a background thread, parses the text into subjectItems and posts
 * teacherTask to teacherHandler. A null response leaves subjectItems unchanged, but the task is
 * still posted.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class MyCollectionsInfoThread extends Thread {
    final MyCollectionsActivity activity;
    private final String url;

    MyCollectionsInfoThread(MyCollectionsActivity mycollectionsactivity, String url) {
        super();
        activity = mycollectionsactivity;
        this.url = url;
    }

    public void run() {
        super.run();
        String s = (new ApiClient()).httpGetText(url);
        if (s != null) {
            activity.subjectItems = (new ApiClient()).parseClassList(s);
        }
        activity.teacherHandler.post(activity.teacherTask);
    }


}
