/*
 * Opens the comment dialog on the subject details screen when the bound view is clicked.
 */
package com.peldetra;

import android.view.View;

class SubjectActionClickListener implements View.OnClickListener {
    final SubjectDetailsActivity activity;

    SubjectActionClickListener(SubjectDetailsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.showCommentDialog();
    }
}
