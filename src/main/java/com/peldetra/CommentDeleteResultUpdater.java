/*
 * Runnable posted after a comment delete request; it reads the status left in tempValue and shows
 * a failure toast on "0". On "1" it removes the entry at commentCount and refreshes the adapter.
 */
package com.peldetra;

import android.view.View;
import android.widget.Toast;

class CommentDeleteResultUpdater implements Runnable {
    final MyCommentActivity activity;

    CommentDeleteResultUpdater(MyCommentActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Any status other than "0" or "1" changes nothing and shows no message.
        if (activity.tempValue.equals("0")) {
            Toast.makeText(activity, "删除评论失败！", Toast.LENGTH_SHORT).show();
        } else if (activity.tempValue.equals("1")) {
            activity.commentItems.remove(activity.commentCount);
            activity.commentAdapter.notifyDataSetChanged();
            // When the last comment is removed, the empty image is shown instead of the success
            // toast.
            if (activity.commentItems.size() == 0) {
                activity.noneImage.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(activity, "删除评论成功！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
