/*
 * Closes the delete confirmation dialog if it is showing; when it is null or already hidden
 * nothing happens, so repeated taps have no effect.
 */
package com.peldetra.parentcircle;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final GrowthTrackListActivity activity;

    DialogDismissClickListener(GrowthTrackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.deleteDialog != null && activity.deleteDialog.isShowing()) {
            activity.deleteDialog.dismiss();
        }
    }
}
