/*
 * Shows the result of posting a comment: it dismisses the progress dialog and reads resultText,
 * which CommentDetailPostThread sets from the server's state field.
 */
package com.peldetra;

import android.widget.Toast;

class CommentDetailPostResultRunnable implements Runnable {

    final CommentDetailActivity activity;

    CommentDetailPostResultRunnable(CommentDetailActivity commentdetailactivity) {
        activity = commentdetailactivity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null)
            activity.progressDialog.dismiss();
        try {
            // A null resultText, meaning no reply or a failed parse, and the value "0" both show
            // the failure toast; any other value counts as success.
            if (activity.resultText != null)
                if (activity.resultText.equals("0")) {
                    Toast.makeText(activity, "\u8BC4\u8BBA\u5931\u8D25\uFF01", Toast.LENGTH_SHORT).show();
                } else {
                    if (activity.messageDialog != null)
                        activity.messageDialog.dismiss();
                    Toast.makeText(activity, "\u8BC4\u8BBA\u6210\u529F\uFF01", Toast.LENGTH_SHORT).show();
                    // On success the list is cleared and loading restarts from page 1, so the new
                    // comment shows up in a fresh first page.
                    activity.comments.clear();
                    activity.page = 1;
                    activity.loadComments();
                }
            else
                Toast.makeText(activity, "\u8BC4\u8BBA\u5931\u8D25\uFF01", Toast.LENGTH_SHORT).show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
