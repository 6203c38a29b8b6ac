/*
 * Click handler that closes studentDialog on the edit screen when it exists; a click before the
 * dialog is created is ignored.
 */
package com.learn.agency;

import android.view.View;

class EditDialogWHideListener implements View.OnClickListener {
    final AgencyEditActivity activity;

    EditDialogWHideListener(AgencyEditActivity agencyEditActivity) {
        this.activity = agencyEditActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.activity.studentDialog != null) {
            this.activity.studentDialog.dismiss();
        }
    }
}
