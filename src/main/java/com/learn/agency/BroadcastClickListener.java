/*
 * Sends a broadcast with the shared finish-activity action from the teacher screen, so every
 * receiver registered for that action can react.
 */
package com.learn.agency;

import android.content.Intent;
import android.view.View;

class BroadcastClickListener implements View.OnClickListener {

	final AgencyTeacherActivity activity;

	BroadcastClickListener(final AgencyTeacherActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
    public void onClick(View v) {
	    Intent intent = new Intent(); 
	    intent.setAction(com.peldetra.utils.Constants.finishActivityAction); 
	    this.activity.sendBroadcast(intent);	
    }

}
