/*
 * Dismisses the class screen's area dialog on click. The null check makes a click before that
 * dialog has been created a no-op.
 */
package com.learn.agency;

import android.view.View;

class AgencyClassFilterDismissClickListener implements View.OnClickListener {

    final AgencyClassActivity activity;
    
    AgencyClassFilterDismissClickListener(final AgencyClassActivity activity) {
	this.activity = activity;
    }
    @Override
    public void onClick(View v) {
	if (activity.areaDialog != null)
	    activity.areaDialog.dismiss();
    }
}
