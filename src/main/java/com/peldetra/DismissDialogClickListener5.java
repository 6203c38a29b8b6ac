/*
 * Close button of the comment dialog: it dismisses commentDialog and then sets it to close when
 * the user touches outside it.
 */
package com.peldetra;

import android.view.View;

class DismissDialogClickListener5 implements View.OnClickListener {
    final SubjectDetailsActivity activity;

    DismissDialogClickListener5(SubjectDetailsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.commentDialog != null) {
            activity.commentDialog.dismiss();
        }
        activity.commentDialog.setCanceledOnTouchOutside(true);
    }
}
