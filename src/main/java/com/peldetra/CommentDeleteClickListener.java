/*
 * Click handler on the delete confirmation. When the network is reachable it asks
 * MyCommentActivity to delete the comment whose id was given at construction and then closes the
 * delete dialog. Offline it only shows the no-network toast and leaves the dialog open.
 */
package com.peldetra;

import android.view.View;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class CommentDeleteClickListener implements View.OnClickListener {
    final MyCommentActivity activity;

    private final String commentId;

    CommentDeleteClickListener(MyCommentActivity activity, String commentId) {
        this.activity = activity;
        this.commentId = commentId;
    }

    public void onClick(View arg0) {
        if (!AppUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
        } else {
            activity.deleteComment(commentId);
            if (activity.deleteDialog != null) {
                activity.deleteDialog.dismiss();
            }
        }
    }
}
