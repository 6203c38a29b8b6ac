/*
 * Cancel action for the delete dialog: it only dismisses NewsActivity's deleteDialog when one
 * exists, and no record is touched.
 */
package com.peldetra;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final NewsActivity activity;

    DismissClickListener(NewsActivity newsactivity) {
        activity = newsactivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.deleteDialog != null)
            activity.deleteDialog.dismiss();
    }
}
