/*
 * Background thread that fetches class names as raw text into selectedClassIds, parses them into
 * classNames and posts teacherRunnable to teacherHandler. SendAnswerRunnable passes that
 * classNames list to showCourseDialog.
 */
package com.learn.agency;

import com.peldetra.utils.ApiClient;

class RecipientLoadThread extends Thread {
    final AgencyEditActivity activity;
    private final String requestParam;

    RecipientLoadThread(AgencyEditActivity agencyEditActivity, String requestParam) {
        this.activity = agencyEditActivity;
        this.requestParam = requestParam;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        super.run();
        ApiClient apiClient = new ApiClient();
        this.activity.selectedClassIds = apiClient.httpGetText(this.requestParam);
        ApiClient apiClient2 = new ApiClient();
        this.activity.classNames = apiClient2.parseClassNames(this.activity.selectedClassIds);
        this.activity.teacherHandler.post(this.activity.teacherRunnable);
    }
}
