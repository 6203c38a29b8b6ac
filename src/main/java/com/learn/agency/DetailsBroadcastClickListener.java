/*
 * Click handler that sends a broadcast with the action Constants.finishActivityAction. Receivers
 * registered for that action decide what happens; this handler takes no further step itself.
 */
package com.learn.agency;

import android.content.Intent;
import android.view.View;

import com.peldetra.utils.Constants;

class DetailsBroadcastClickListener implements View.OnClickListener {
    final AgencyClassDetailsActivity activity;

    DetailsBroadcastClickListener(AgencyClassDetailsActivity agencyClassDetailsActivity) {
        this.activity = agencyClassDetailsActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction(Constants.finishActivityAction);
        this.activity.sendBroadcast(intent);
    }
}
