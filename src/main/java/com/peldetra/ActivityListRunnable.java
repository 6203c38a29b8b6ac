/*
 * Dismisses EnrollCountActivity's loading dialog and, only when reservationList holds entries,
 * binds them to enrollListView through an OrderEnrollAdapter; a null or empty list returns early
 * and leaves the list view's adapter as it was.
 */
package com.peldetra;

import com.peldetra.adapter.OrderEnrollAdapter;

class ActivityListRunnable implements Runnable{
	
	final EnrollCountActivity owner;
	
	ActivityListRunnable(EnrollCountActivity owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if(owner.loadingDialog != null)
			owner.loadingDialog.dismiss();
		if(owner.reservationList == null || owner.reservationList.size()==0){
			return;
		}
		
		if(owner.reservationList != null && owner.reservationList.size()>0){
			OrderEnrollAdapter orderAdapter = new OrderEnrollAdapter(owner, owner.reservationList);
			owner.enrollListView.setAdapter(orderAdapter);
		}
	}
}
