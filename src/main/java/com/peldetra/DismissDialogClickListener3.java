/*
 * Click handler that closes MyCommentActivity's delete dialog, if one exists, without deleting
 * anything.
 */
package com.peldetra;

import android.view.View;

class DismissDialogClickListener3 implements View.OnClickListener {
    final MyCommentActivity activity;

    DismissDialogClickListener3(MyCommentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.deleteDialog != null) {
            activity.deleteDialog.dismiss();
        }
    }
}
