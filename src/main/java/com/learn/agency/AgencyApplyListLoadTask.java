/*
 * Background thread that downloads text from the given URL, parses it into the activity's booking
 * list, then posts the activity's booking task to its handler so the list is rendered on that
 * handler's thread.
 */
package com.learn.agency;

import com.peldetra.utils.ApiClient;

class AgencyApplyListLoadTask extends Thread {

    private final String url;
    final AgencyApplyActivity activity;
    
    AgencyApplyListLoadTask(final AgencyApplyActivity activity, final String url) {
	this.activity = activity;
	this.url = url;
    }
    
    @Override
    public void run() {
	super.run();
	System.out.println("url===" + this.url);
  	this.activity.otherUrl = new ApiClient().httpGetText(this.url);
  	this.activity.bookingList = new ApiClient().parseSystemOrders(activity.otherUrl);
  	// Posting comes last so otherUrl and bookingList are already set when bookingTask reads them.
  	this.activity.bookingHandler.post(activity.bookingTask);
   }
}
