/*
 * Switches the apply screen to its booking tab on click. The title text changes first, whatever
 * the connectivity. Without a network only a toast is shown, and the tab highlight and list
 * visibility stay as they were. When connected it calls loadBookingClasses, swaps the checked and
 * unchecked backgrounds and text colors, and shows the booking list in place of the applying list.
 */
package com.learn.agency;

import android.view.View;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.utils.AppUtils;

class AgencyApplyPreorderTabClickListener implements View.OnClickListener {

    final AgencyApplyActivity activity;
    
    AgencyApplyPreorderTabClickListener(final AgencyApplyActivity activity) {
	this.activity = activity;
    }
    @Override
    public void onClick(View v) {
	this.activity.titleText.setText("预订订单");
	if (!AppUtils.isNetworkConnected(this.activity))
	{
	    Toast.makeText(this.activity, R.string.intent_f, Toast.LENGTH_LONG).show();
	}
	else
	{
	    this.activity.loadBookingClasses();
	    this.activity.applyingLayout.setBackgroundResource(R.drawable.new_training_uncheck);
	    this.activity.bookingLayout.setBackgroundResource(R.drawable.new_training_check);
	    this.activity.applyingTabText.setTextColor(activity.getResources().getColor(R.color.new_gray));
	    this.activity.bookingTabText.setTextColor(activity.getResources().getColor(R.color.white));
	    this.activity.applyingListView.setVisibility(View.GONE);
	    this.activity.bookingListView.setVisibility(View.VISIBLE);
	} 
    }
}
