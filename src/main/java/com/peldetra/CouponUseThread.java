/*
 * Marks a coupon as used on a background thread. The GET URL carries the encrypted user ID and the
 * encrypted id extra from the launching intent. The parsed status code goes into
 * activity.couponStatus, and activity.loadTask is posted every time.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;

class CouponUseThread extends Thread {

	final MyQuanDetailActivity activity;
	
	CouponUseThread(MyQuanDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {

		super.run();
		
		String results = null;
		
		try{
		
		String id = activity.getIntent().getStringExtra("id");
		
		String requestUrl = "http://www.server.example:8086/app/activityInterface.do?usecoupons"+
				"&user="+DesCipher.encrypt(activity.session.getUserId(), "YOUR_DES_KEY")+
				"&coupon="+DesCipher.encrypt(id, "YOUR_DES_KEY")+
				"&abc=YOUR_API_KEY";
		
		// When offline, results stays null and couponStatus keeps its previous value.
		if(AppUtils.isNetworkConnected(activity)){
			ApiClient apiClient = new ApiClient();
			results = apiClient.httpGetText(requestUrl);
		}
		
		if(results != null && !results.equals("")){
			ApiClient apiClient = new ApiClient();
			activity.couponStatus = apiClient.parseStatusCode(results);
		} 
		
		} catch (Exception e){
			e.printStackTrace();
		}
		
		// This is outside the try, so the result runnable runs even when encryption or the request
		// throws.
		activity.handler.post(activity.loadTask);
		
	}

}
