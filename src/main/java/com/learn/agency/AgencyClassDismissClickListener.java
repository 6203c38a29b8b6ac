/*
 * Dismisses the class screen's type dialog on click. The null check makes a click before the
 * dialog is created a no-op.
 */
package com.learn.agency;

import android.view.View;

class AgencyClassDismissClickListener implements View.OnClickListener {

    final AgencyClassActivity activity;
    
    AgencyClassDismissClickListener(final AgencyClassActivity activity) {
	this.activity = activity;
    }
    @Override
    public void onClick(View v) {
	if (activity.typeDialog != null)
	    activity.typeDialog.dismiss();
    }
}
