/*
 * Dismisses EnrollCountActivity's loading dialog and, only when trainList holds entries, binds
 * them to enrollListView through an EnrollCountAdapter; a null or empty list returns early and
 * leaves the view unchanged.
 */
package com.peldetra;

import com.peldetra.adapter.EnrollCountAdapter;

class OrderListRunnable implements Runnable{

	final EnrollCountActivity owner;
	
	OrderListRunnable(EnrollCountActivity owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if(owner.loadingDialog != null)
			owner.loadingDialog.dismiss();
		if(owner.trainList == null || owner.trainList.size()==0){
			return;
		}
		
		if(owner.trainList != null && owner.trainList.size()>0){
			EnrollCountAdapter enrollAdapter = new EnrollCountAdapter(owner, owner.trainList);
			owner.enrollListView.setAdapter(enrollAdapter);
		}
	}
}
