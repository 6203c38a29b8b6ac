/*
 * Click handler that dismisses the comment activity's message dialog and then sets it to be
 * cancelled when the user touches outside it.
 */
package com.peldetra;

import android.view.View;

class CommentDetailDialogCancelListener implements android.view.View.OnClickListener {

    final CommentDetailActivity activity;

    CommentDetailDialogCancelListener(CommentDetailActivity commentdetailactivity) {
        activity = commentdetailactivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.messageDialog != null)
            activity.messageDialog.dismiss();
        activity.messageDialog.setCanceledOnTouchOutside(true);
    }
}
