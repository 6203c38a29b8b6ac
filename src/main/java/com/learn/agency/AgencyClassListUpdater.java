/*
 * Runnable that renders loadedClasses into the class list view. It shows the no-search image when
 * the list is null or empty and hides it otherwise, and each run replaces the previous adapter
 * with a new ClassListAdapter.
 */
package com.learn.agency;

import android.view.View;

import com.peldetra.adapter.ClassListAdapter;

class AgencyClassListUpdater implements Runnable {

    final AgencyClassActivity activity;
    
    AgencyClassListUpdater(final AgencyClassActivity activity) {
	this.activity = activity;
    }
    
    @Override
    public void run() {
	
	if (this.activity.loadedClasses != null && this.activity.loadedClasses.size() > 0)
	{
	    
	    activity.noSearchImage.setVisibility(View.GONE);
	}
	else
	    activity.noSearchImage.setVisibility(View.VISIBLE);
	
	
	ClassListAdapter systemAdapter = new ClassListAdapter(this.activity, this.activity.loadedClasses);
	this.activity.classListView.setAdapter(systemAdapter);
    }

}
