/*
 * Dismisses EnrollCountActivity's loading dialog and, only when activityList holds entries, binds
 * them to enrollListView through an EnrollCountAdapter3; a null or empty list returns early and
 * leaves the view unchanged.
 */
package com.peldetra;

import com.peldetra.adapter.EnrollCountAdapter3;

class EnrollListRunnable implements Runnable{

	final EnrollCountActivity owner;
	
	EnrollListRunnable(EnrollCountActivity owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if(owner.loadingDialog != null)
			owner.loadingDialog.dismiss();
		
		if(owner.activityList == null || owner.activityList.size()==0){
			return;
		}
		
		if(owner.activityList != null && owner.activityList.size()>0){
			EnrollCountAdapter3 enrollAdapter = new EnrollCountAdapter3(owner, owner.activityList);
			owner.enrollListView.setAdapter(enrollAdapter);
		}
	}
}
