/*
 * Loads the subject details in the background from requestUrl, falling back to the copy cached in
 * the session when the request returns null. A fresh reply is cached first, then parsed into
 * classDetail and its comment items. loadTask is then posted to the UI thread.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class SubjectDetailsLoadThread extends Thread {
    final SubjectDetailsActivity activity;

    SubjectDetailsLoadThread(SubjectDetailsActivity activity) {
        this.activity = activity;
    }

    public void run() {
        super.run();

        try {
            activity.commentResponse = (new ApiClient()).httpGetText(activity.requestUrl);
            if (activity.commentResponse != null) {
                activity.session.saveSubjectDetails(activity.commentResponse);
            } else {
                activity.commentResponse = activity.session.getSubjectDetails();
            }

            activity.classDetail = (new ApiClient()).parseClassDetail(activity.commentResponse);

            // Nested catch, so a failure reading the comment items still lets loadTask run; an
            // error in the fetch or parse skips it.
            try {
                activity.commentItems = activity.classDetail.getCommentItems();
            } catch (Exception e) {
                e.printStackTrace();
            }

            activity.loadHandler.post(activity.loadTask);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
