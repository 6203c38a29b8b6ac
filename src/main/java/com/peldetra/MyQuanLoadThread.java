/*
 * Loads the coupon list off the UI thread through activity.startSessionCheck. It stores the list
 * in activity.couponList, posts activity.loadTask and then dismisses the progress dialog.
 */
package com.peldetra;

import java.util.ArrayList;

class MyQuanLoadThread extends Thread {

	final MyQuanActivity activity;
	
	MyQuanLoadThread(MyQuanActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		
		super.run();
		
		// This empty list is replaced at once by the result of startSessionCheck.
		activity.couponList = new ArrayList<>();
		activity.couponList.clear();
		
		activity.couponList = activity.startSessionCheck();
		
		activity.handler.post(activity.loadTask);
		
		if(activity.progressDialog != null){
			activity.progressDialog.dismiss();
		}
		
	}

}
