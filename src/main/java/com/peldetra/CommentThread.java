/*
 * Posts the comment from CommentClickListener on a background thread through
 * HttpMultipartUploader.postShareContent. It sends the agency id, the session user id (or "-1"
 * when not logged in), the text in pendingUrl and "1", then posts teacherTaskRef to
 * teacherHandler.
 */
package com.peldetra;

import com.peldetra.utils.HttpMultipartUploader;

class CommentThread extends Thread {
    final CommentClickListener activity;
    CommentThread(CommentClickListener activity) {
        this.activity = activity;
    }
    public void run() {
        super.run();
        try {
            String userID = "-1";
            if (activity.activity.session.isLogin()) {
                userID = activity.activity.session.getUserId();
            }
            activity.activity.response = HttpMultipartUploader.postShareContent(activity.activity.url,
                    activity.activity.agencyId, userID, activity.activity.pendingUrl, "1");
            activity.activity.teacherHandler
                    .post(activity.activity.teacherTaskRef);
        } catch (Exception e) {
            // Errors skip the post, so the loading dialog is closed here; loading is reset in both
            // cases.
            if (activity.activity.loadingDialog != null) {
                activity.activity.loadingDialog.dismiss();
            }
            System.out.println("AgencyDetailsActivity--->showCommentDialog"
                    + e.getMessage());
        }
        activity.activity.loading = false;
    }
}
