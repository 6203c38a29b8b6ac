/*
 * Reports the result of a coupon use on the UI thread, after closing the progress dialog.
 */
package com.peldetra;

import android.widget.Toast;

class CouponUseResultRunnable implements Runnable {

	final MyQuanDetailActivity activity;
	
	CouponUseResultRunnable(MyQuanDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {

		if(activity.progressDialog != null){
			activity.progressDialog.dismiss();
		}
		
		try{
			// couponStatus is parsed as an integer, and only a value above zero counts as success.
			// A null value fails. A non-numeric value throws, the exception is caught and printed,
			// and no toast appears.
			if(activity.couponStatus != null){
				if(Integer.parseInt(activity.couponStatus) > 0){
					Toast.makeText(activity, "优惠券使用成功", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(activity, "优惠券使用失败", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(activity, "优惠券使用失败", Toast.LENGTH_LONG).show();
			}

		} catch(Exception e) {
			e.printStackTrace();
		}
	}

}
