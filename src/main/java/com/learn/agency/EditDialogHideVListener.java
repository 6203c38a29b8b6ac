/*
 * Click handler that dismisses classDialog on the edit screen if it has been created; a click
 * while it is null does nothing.
 */
package com.learn.agency;

import android.view.View;

class EditDialogHideVListener implements View.OnClickListener {
    final AgencyEditActivity activity;

    EditDialogHideVListener(AgencyEditActivity agencyEditActivity) {
        this.activity = agencyEditActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.activity.classDialog != null) {
            this.activity.classDialog.dismiss();
        }
    }
}
