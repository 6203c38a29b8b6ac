/*
 * Loads the users for one class off the UI thread. The "classId" intent extra is DES-encrypted
 * into the request, the text is fetched only when the network is connected, and a non-empty reply
 * is parsed with parseAcUsers into signupList.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;

import java.util.ArrayList;

class LoadClassListThread extends Thread{
	
	final EnrollCountActivity owner;
	
	LoadClassListThread(EnrollCountActivity owner){
		this.owner = owner;
	}
	
	public void run(){				
		super.run();		
		try {
			// Resetting first means a skipped or failed request leaves an empty list rather than
			// an older result.
			owner.signupList = new ArrayList<>();
			owner.signupList.clear();
			String sysCourseUserUrl = "http://www.learnhub.example:8086/learnapp/activityInterface.do?shitingcusers&classid="
			+DesCipher.encrypt(owner.getIntent().getStringExtra("classId"), "YOUR_DES_KEY");
		
			String jsonData = null;
			if(AppUtils.isNetworkConnected(owner)){				
				ApiClient apiClient = new ApiClient();
				jsonData = apiClient.httpGetText(sysCourseUserUrl);
			}
			if(jsonData !=null  && !jsonData.equals("")){
				ApiClient apiClient = new ApiClient();
				owner.signupList = apiClient.parseAcUsers(jsonData);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// This post sits outside the try, so updateTask runs after failures as well.
		owner.updateHandler.post(owner.updateTask);
	}
}
