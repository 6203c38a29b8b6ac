/*
 * Dismisses EnrollCountActivity's loading dialog and, only when signupList holds entries, binds
 * them to enrollListView through an EnrollCountAdapter2; a null or empty list returns early and
 * leaves the view unchanged.
 */
package com.peldetra;

import com.peldetra.adapter.EnrollCountAdapter2;

class ClassListRunnable implements Runnable{

	final EnrollCountActivity owner;
	
	ClassListRunnable(EnrollCountActivity owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if(owner.loadingDialog != null)
			owner.loadingDialog.dismiss();
		if(owner.signupList == null || owner.signupList.size()==0){
			return;
		}
		
		if(owner.signupList != null && owner.signupList.size()>0){
			EnrollCountAdapter2 enrollAdapter = new EnrollCountAdapter2(owner, owner.signupList);
			owner.enrollListView.setAdapter(enrollAdapter);
		}
	}
}
