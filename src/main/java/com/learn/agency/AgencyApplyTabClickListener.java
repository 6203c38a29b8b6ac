/*
 * Counterpart of the booking tab listener for the applying tab. It sets the title, and only when
 * connected does it call startSessionCheck, highlight the applying tab, grey out the booking tab
 * and show the applying list instead of the booking list.
 */
package com.learn.agency;

import android.view.View;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.utils.AppUtils;

class AgencyApplyTabClickListener implements View.OnClickListener {

    final AgencyApplyActivity activity;
    
    AgencyApplyTabClickListener(final AgencyApplyActivity activity) {
	this.activity = activity;
    }
    @Override
    public void onClick(View v) {
	// Runs even when offline, so the title can change while the visible list does not.
	this.activity.titleText.setText("报名订单");
	if (!AppUtils.isNetworkConnected(this.activity))
	{
	    Toast.makeText(this.activity, R.string.intent_f, Toast.LENGTH_LONG).show();
	}
	else
	{
	    this.activity.startSessionCheck();
	    this.activity.applyingLayout.setBackgroundResource(R.drawable.new_training_check);
	    this.activity.bookingLayout.setBackgroundResource(R.drawable.new_training_uncheck);
	    this.activity.applyingTabText.setTextColor(activity.getResources().getColor(R.color.white));
	    this.activity.bookingTabText.setTextColor(activity.getResources().getColor(R.color.new_gray));
	    this.activity.applyingListView.setVisibility(View.VISIBLE);
	    this.activity.bookingListView.setVisibility(View.GONE);
	} 
    }
}
