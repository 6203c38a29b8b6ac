/*
 * On click, dismisses NoteDetailsActivity's message dialog when one exists, then sets that same
 * dialog to cancel on a touch outside it.
 */
package com.peldetra;

import android.view.View;

class CancelableClickListener implements View.OnClickListener {
    final NoteDetailsActivity activity;

    CancelableClickListener(NoteDetailsActivity notedetailsactivity) {
        activity = notedetailsactivity;
    }

    @Override
    public void onClick(View paramView) {
        if (activity.messageDialog != null) {
            activity.messageDialog.dismiss();
        }
        activity.messageDialog.setCanceledOnTouchOutside(true);
    }
}
