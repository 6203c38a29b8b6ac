/*
 * Behaves the same as DialogCancelListener: a click dismisses inputDialog, then lets it be
 * cancelled by a touch outside.
 */
package com.peldetra;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final AgencyDetailsActivity activity;
    DialogDismissListener(AgencyDetailsActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        if (activity.inputDialog != null) {
            activity.inputDialog.dismiss();
        }
        activity.inputDialog.setCanceledOnTouchOutside(true);
    }
}
