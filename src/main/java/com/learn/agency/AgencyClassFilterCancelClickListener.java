/*
 * Dismisses the class screen's area dialog on click. The null check makes a click before the
 * dialog has been created do nothing.
 */
package com.learn.agency;

import android.view.View;

class AgencyClassFilterCancelClickListener implements View.OnClickListener {

    final AgencyClassActivity activity;
    
    AgencyClassFilterCancelClickListener(final AgencyClassActivity activity) {
	this.activity = activity;
    }
    @Override
    public void onClick(View v) {
	if (activity.areaDialog != null)
	    activity.areaDialog.dismiss();
    }
}
