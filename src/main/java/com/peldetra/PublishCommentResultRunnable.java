/*
 * Shows the outcome of posting a comment, on the UI thread. The reply in commentResponse is parsed
 * as JSON and its "state" is copied into pendingText. A state of "0", or an empty reply, is
 * reported as failure. Any other state closes the comment dialog, resets pageIndex to 1 and
 * reloads the comments.
 */
package com.peldetra;

import android.widget.Toast;

import org.json.JSONObject;

class PublishCommentResultRunnable implements Runnable {
    final SubjectDetailsActivity activity;

    PublishCommentResultRunnable(SubjectDetailsActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }

            if (activity.commentResponse != null && !activity.commentResponse.equals("")) {
                JSONObject object = new JSONObject(activity.commentResponse);
                activity.pendingText = object.getString("state");
                if (activity.pendingText.equals("0")) {
                    Toast.makeText(activity, "发表失败！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "发表成功！", Toast.LENGTH_SHORT).show();
                    if (activity.commentDialog != null) {
                        activity.commentDialog.dismiss();
                    }

                    // Resetting pageIndex before refreshComments makes the reload start from the
                    // first page instead of the next one.
                    activity.pageIndex = 1;
                    activity.refreshComments();
                }
            } else {
                Toast.makeText(activity, "发表失败！", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // A reply that is not JSON, or that lacks "state", is only logged to standard output,
            // and no toast is shown.
            System.out.println("发表机构评论出错了！");
        }

    }
}
