/*
 * Click handler that closes courseDialog on the edit screen when it exists; when it is still null,
 * nothing happens on click.
 */
package com.learn.agency;

import android.view.View;

class EditDialogHideListener implements View.OnClickListener {
    final AgencyEditActivity activity;

    EditDialogHideListener(AgencyEditActivity agencyEditActivity) {
        this.activity = agencyEditActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.activity.courseDialog != null) {
            this.activity.courseDialog.dismiss();
        }
    }
}
