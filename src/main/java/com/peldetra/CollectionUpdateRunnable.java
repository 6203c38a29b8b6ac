/*
 * Runs on the UI thread after a collection load. It closes the loading dialog, sets the
 * empty-state icons, binds activity.areaList to a new adapter and attaches click and long-click
 * listeners. Those listeners reach the activity through this object.
 */
package com.peldetra;

import android.view.View;

import com.peldetra.adapter.AgencyListAdapter3;

class CollectionUpdateRunnable implements Runnable {

	final MymapActivity activity;
	
	CollectionUpdateRunnable(MymapActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		
		if(activity.loadingDialog != null){
			activity.loadingDialog.dismiss();
		}
		
		// A null or empty list shows toListIcon and hides noneSearchIcon.
		if(activity.areaList == null
				|| activity.areaList.size() <= 0){
			activity.toListIcon.setVisibility(View.VISIBLE);
			activity.noneSearchIcon.setVisibility(View.GONE);
		} else {
			activity.toListIcon.setVisibility(View.GONE);
		}
		
		activity.cityAdapter = new AgencyListAdapter3(activity, activity.areaList);
		activity.myListView.setAdapter(activity.cityAdapter);
		activity.myListView.setOnItemClickListener(new CollectionItemClickListener2(this));
		activity.myListView.setOnItemLongClickListener(new CollectionItemLongClickListener2(this));
	}

}
