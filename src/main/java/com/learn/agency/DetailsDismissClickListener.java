/*
 * Click handler that closes classDialog on the details activity when it exists. The null check
 * makes a click before the dialog is created do nothing.
 */
package com.learn.agency;

import android.view.View;

class DetailsDismissClickListener implements View.OnClickListener {
    final AgencyClassDetailsActivity activity;

    DetailsDismissClickListener(AgencyClassDetailsActivity agencyClassDetailsActivity) {
        this.activity = agencyClassDetailsActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.activity.classDialog != null) {
            this.activity.classDialog.dismiss();
        }
    }
}
