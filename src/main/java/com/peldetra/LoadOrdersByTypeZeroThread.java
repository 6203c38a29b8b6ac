/*
 * Loads orders of type "0" for the class named by the "activityId" intent extra. Both values are
 * DES-encrypted into the request, and a non-empty reply is parsed with parseOrderList into
 * trainList. No network check is made first.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.DesCipher;

import java.util.ArrayList;

class LoadOrdersByTypeZeroThread extends Thread{

	final EnrollCountActivity owner;
	
	LoadOrdersByTypeZeroThread(EnrollCountActivity owner){
		this.owner = owner;
	}
	
	public void run(){			
		super.run();
		try {			
			// Reset first, so a failed request leaves an empty list.
			owner.trainList = new ArrayList<>();
			owner.trainList.clear();			
			
			String loadCommentsURL = "http://www.learnhub.example:8086/learnapp/agencyclass.do?getOrderListBySysClassId&type="+DesCipher.encrypt("0", "YOUR_DES_KEY")
			+"&classid="+DesCipher.encrypt(owner.getIntent().getStringExtra("activityId"), "YOUR_DES_KEY");
			
			ApiClient apiClient = new ApiClient();
			String json = apiClient.httpGetText(loadCommentsURL);
			if(json != null && !json.equals("")){
		
				apiClient = new ApiClient();
				owner.trainList = apiClient.parseOrderList(json);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
		// Outside the try, so refreshTask is posted after failures too.
		owner.refreshHandler.post(owner.refreshTask);
	}
}
