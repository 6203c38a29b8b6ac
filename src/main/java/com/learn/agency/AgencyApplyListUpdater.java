/*
 * Runnable posted after a booking fetch. It dismisses the progress dialog, shows the no-data image
 * when bookingList is null or empty, and binds a fresh BookOrderAdapter and item-click listener to
 * the booking list view.
 */
package com.learn.agency;

import android.view.View;

import com.peldetra.R;
import com.peldetra.adapter.BookOrderAdapter;

class AgencyApplyListUpdater implements Runnable {

    final AgencyApplyActivity activity;
    
    AgencyApplyListUpdater(final AgencyApplyActivity activity) {
	this.activity = activity;
    }
    
    @Override
    public void run() {
	try{
	    if (this.activity.progressDialog != null) {
		this.activity.progressDialog.dismiss();
	    }
	    // Null and empty lists both show the placeholder image, and the adapter below is still
	    // built over that same list.
	    if (this.activity.bookingList!= null && this.activity.bookingList.size() > 0)
	    {
		this.activity.noDataImage.setVisibility(View.GONE);
	    }
	    else
	    {
		this.activity.noDataImage.setVisibility(View.VISIBLE);
		this.activity.noDataImage.setImageResource(R.drawable.none_info);
	    }
	    BookOrderAdapter adapter = new BookOrderAdapter(this.activity, this.activity.bookingList);
	    this.activity.bookingListView.setAdapter(adapter);
	    this.activity.bookingListView.setOnItemClickListener(new BookListItemClickListener(this.activity));
	}
	catch (Exception e)
	{
	    e.printStackTrace();
	}
    }
}
