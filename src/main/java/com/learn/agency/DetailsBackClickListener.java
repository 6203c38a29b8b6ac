/*
 * Back-button handler that finishes the class details activity, returning control to the screen
 * below it on the stack.
 */
package com.learn.agency;

import android.view.View;

class DetailsBackClickListener implements View.OnClickListener {
    final AgencyClassDetailsActivity activity;

    DetailsBackClickListener(AgencyClassDetailsActivity agencyClassDetailsActivity) {
        this.activity = agencyClassDetailsActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.finish();
    }
}
