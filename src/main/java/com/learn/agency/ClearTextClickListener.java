package com.learn.agency;

import android.view.View;

/**
 * Clears only the recipient field. The stored name and id strings are kept.
 */
class ClearTextClickListener implements View.OnClickListener {
    final AgencyEditActivity activity;

    ClearTextClickListener(AgencyEditActivity agencyEditActivity) {
        this.activity = agencyEditActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.recipientEditText.setText("");
    }
}
