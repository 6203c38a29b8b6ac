/*
 * Loads orders of type "1" for the class named by the "activityId" intent extra. Both values are
 * DES-encrypted into the request, and a non-empty reply is parsed with parseOrderInfoList into
 * reservationList. There is no network check here.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.DesCipher;

import java.util.ArrayList;

class LoadOrdersByTypeOneThread extends Thread{

	final EnrollCountActivity owner;
	
	LoadOrdersByTypeOneThread(EnrollCountActivity owner){
		this.owner = owner;
	}
	
	public void run(){			
		super.run();
		try {			
			// Reset first, so a failed request leaves an empty list.
			owner.reservationList = new ArrayList<>();
			owner.reservationList.clear();
			
			String loadCommentsURL = "http://www.learnhub.example:8086/learnapp/agencyclass.do?getOrderListBySysClassId&type="+DesCipher.encrypt("1", "YOUR_DES_KEY")
			+"&classid="+DesCipher.encrypt(owner.getIntent().getStringExtra("activityId"), "YOUR_DES_KEY");
		
			ApiClient apiClient = new ApiClient();
			String json = apiClient.httpGetText(loadCommentsURL);
			if(json != null && !json.equals("")){
			
				apiClient = new ApiClient();
				owner.reservationList = apiClient.parseOrderInfoList(json);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
		// Outside the try, so messageTask is posted after failures too.
		owner.messageHandler.post(owner.messageTask);
	}
}
