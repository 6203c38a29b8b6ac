/*
 * Acts as the cancel button of the delete dialog: it dismisses deleteDialog if one exists and
 * sends no request.
 */
package com.peldetra;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final MyCollectionsActivity activity;

    DialogDismissClickListener(MyCollectionsActivity mycollectionsactivity) {
        activity = mycollectionsactivity;
    }

    public void onClick(View view) {
        if (activity.deleteDialog != null)
            activity.deleteDialog.dismiss();
    }


}
