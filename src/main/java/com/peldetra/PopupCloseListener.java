/*
 * Closes callDialog on a click. It checks both that the dialog exists and that it is showing, so a
 * repeat click does nothing.
 */
package com.peldetra;

import android.view.View;

class PopupCloseListener implements View.OnClickListener {
    final AgencyDetailsActivity activity;
    PopupCloseListener(AgencyDetailsActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        if ((activity.callDialog != null) && (activity.callDialog.isShowing()))
            activity.callDialog.dismiss();
    }
}
