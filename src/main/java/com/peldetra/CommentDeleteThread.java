/*
 * Background worker that sends the delete request for one comment and stores the parsed status in
 * tempValue. It then posts deleteTask to act on that status and dismisses loadingDialog.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class CommentDeleteThread extends Thread {
    final MyCommentActivity activity;

    private final String commentId;

    CommentDeleteThread(MyCommentActivity activity, String commentId) {
        this.activity = activity;
        this.commentId = commentId;
    }

    public void run() {
        String newUrl = "http://www.learnapp.example:8086/learnapp/userInterface.do?deleteAgencyCommentByID&commentID=" + commentId
                + "&userid=" + activity.userId;
        String msg = new ApiClient().httpGetText(newUrl);
        // tempValue must be set before the post below, because the posted task reads it.
        activity.tempValue = new ApiClient().parseStatus(msg);
        activity.deleteHandler.post(activity.deleteTask);
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        super.run();
    }
}
