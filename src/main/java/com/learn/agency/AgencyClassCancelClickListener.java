/*
 * Dismisses the class screen's type dialog on click. The null check makes a click before the
 * dialog exists do nothing.
 */
package com.learn.agency;

import android.view.View;

class AgencyClassCancelClickListener implements View.OnClickListener {

    final AgencyClassActivity activity;
    
    AgencyClassCancelClickListener(final AgencyClassActivity activity) {
	this.activity = activity;
    }
    @Override
    public void onClick(View v) {
	if (activity.typeDialog != null)
	    activity.typeDialog.dismiss();
    }
}
