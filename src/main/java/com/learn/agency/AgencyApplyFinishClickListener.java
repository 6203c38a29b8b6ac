/*
 * Closes the owning apply activity by calling finish when its view is clicked.
 */
package com.learn.agency;

import android.view.View;

class AgencyApplyFinishClickListener implements View.OnClickListener {

    final AgencyApplyActivity activity;
    
    AgencyApplyFinishClickListener(final AgencyApplyActivity activity) {
	this.activity = activity;
    }
    
	@Override
    public void onClick(View v) {
	    this.activity.finish();
	}

}
