/*
 * Loads the users of one activity off the UI thread. The "activityId" intent extra is
 * DES-encrypted into the request, the text is fetched only when the network is connected, and a
 * non-empty reply is parsed with parseActivityUsers into activityList.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;

import java.util.ArrayList;

class LoadEnrollListThread extends Thread{
	
	final EnrollCountActivity owner;
	
	LoadEnrollListThread(EnrollCountActivity owner){
		this.owner = owner;
	}
	
	public void run(){				
		super.run();		
		try {
			// Resetting first means a skipped or failed request leaves an empty list.
			owner.activityList = new ArrayList<>();
			owner.activityList.clear();
			String activityURL = "http://www.learnhub.example:8086/learnapp/activityInterface.do?acusers&activity="+DesCipher.encrypt(owner.getIntent().getStringExtra("activityId"), "YOUR_DES_KEY");
		
			String jsonData = null;
			if(AppUtils.isNetworkConnected(owner)){				
				ApiClient apiClient = new ApiClient();
				jsonData = apiClient.httpGetText(activityURL);
			}
			if(jsonData !=null  && !jsonData.equals("")){
				ApiClient apiClient = new ApiClient();
				owner.activityList = apiClient.parseActivityUsers(jsonData);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Placed after the try, so initTask is posted even when loading failed.
		owner.uiHandler.post(owner.initTask);
	}

}
