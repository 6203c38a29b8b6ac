/*
 * Background thread that fetches teacher details from url. It caches a fresh reply through
 * userSession, or falls back to the cached copy. It then parses the reply into teacherInfo and
 * courseList and posts dismissRunnable to the activity's handler.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class TeacherDetailsLoadThread extends Thread {
    private final String url;
    final TeacherDetailsActivity activity;

    TeacherDetailsLoadThread(TeacherDetailsActivity activity, String url) {
        super();
        this.activity = activity;
        this.url = url;
    }

    public void run() {
        super.run();
        activity.teacherResponse = new ApiClient().httpGetText(url);

        // cache a fresh response, fall back to the cached one otherwise
        if (activity.teacherResponse != null) {
            activity.userSession.saveTeacherDetail(activity.teacherResponse);
        } else {
            activity.teacherResponse = activity.userSession.getCachedTeacherDetail();
        }

        // All fields are set before the post, so the runnable reads complete data. An exception
        // while parsing ends the thread and nothing is posted.
        activity.teacherInfo = new ApiClient().parseTeacherDetail(activity.teacherResponse);
        activity.courseList = activity.teacherInfo.getCourses();
        activity.handler.post(activity.dismissRunnable);
    }
}
