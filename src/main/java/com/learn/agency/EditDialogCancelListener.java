/*
 * Click handler that dismisses categoryDialog on the edit screen when it exists; a click before
 * that dialog is created does nothing.
 */
package com.learn.agency;

import android.view.View;

class EditDialogCancelListener implements View.OnClickListener {
    final AgencyEditActivity activity;

    EditDialogCancelListener(AgencyEditActivity agencyEditActivity) {
        this.activity = agencyEditActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.activity.categoryDialog != null) {
            this.activity.categoryDialog.dismiss();
        }
    }
}
