/*
 * Sends a broadcast with the shared finish-activity action when the view is clicked, so every
 * receiver registered for that action can react.
 */
package com.learn.agency;

import android.content.Intent;
import android.view.View;

class AgencyApplyBroadcastClickListener implements View.OnClickListener {

    final AgencyApplyActivity activity;
    
    AgencyApplyBroadcastClickListener(final AgencyApplyActivity activity) {
	this.activity = activity;
    }
    @Override
    public void onClick(View v) {
	Intent intent = new Intent();
	intent.setAction(com.peldetra.utils.Constants.finishActivityAction);
	this.activity.sendBroadcast(intent);
    }
}
