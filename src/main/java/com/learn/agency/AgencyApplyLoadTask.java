/*
 * Background thread that fetches the given URL, parses the text into the activity's applying list
 * with parseSystemUsers, and posts applyingTask to uiHandler once both fields are set.
 */
package com.learn.agency;

import com.peldetra.utils.ApiClient;

class AgencyApplyLoadTask extends Thread {

    private final String url;
    final AgencyApplyActivity activity;
    
    AgencyApplyLoadTask(final AgencyApplyActivity activity, final String url) {
	this.activity = activity;
	this.url = url;
    }
    
    @Override
    public void run() {
	super.run();
	System.out.println("url===" + this.url);
	this.activity.lastUrl = new ApiClient().httpGetText(this.url);
	this.activity.applyingList = new ApiClient().parseSystemUsers(activity.lastUrl);
	this.activity.uiHandler.post(activity.applyingTask);
    }
}
