/*
 * On the UI thread, closes the loading dialog, shows a success toast without checking any result
 * and finishes the payment activity.
 */
package com.peldetra;

import android.widget.Toast;

class PayResultRunnable implements Runnable {

	final ActivityOrderPayActivity activity;
	
	PayResultRunnable(ActivityOrderPayActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
			
			if(activity.loadingDialog != null){
				activity.loadingDialog.dismiss();
			}
			
			
			
			Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
			activity.finish();	
		}


	}
