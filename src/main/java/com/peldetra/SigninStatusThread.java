/*
 * Asks the server on a background thread whether the user may check in. The request carries the
 * encrypted user ID. The reply is parsed into activity.pendingItems, and then
 * activity.loadMoreRunnable is posted, the same runnable that SigninCheckThread posts.
 */
package com.peldetra;

import java.util.ArrayList;

import com.peldetra.model.UserInfo;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;

class SigninStatusThread extends Thread {

	final MySigninActivity activity;
	
	SigninStatusThread(MySigninActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		super.run();
		
		try{
			
		// The list is reset to empty rather than null, so a failed request reaches the result
		// runnable as an empty list.
		activity.pendingItems = new ArrayList<UserInfo>();
		activity.pendingItems.clear();
		
		String requestUrl = "http://www.server.example:8086/app/userInterface.do?cansignin&userid="+
				DesCipher.encrypt(activity.session.getUserId(), "YOUR_DES_KEY")+
				"&abc=&abc=YOUR_API_KEY";
		
		String results = null;
		
		if(AppUtils.isNetworkConnected(activity)){
			ApiClient apiClient = new ApiClient();
			results = apiClient.httpGetText(requestUrl);
		}
		if(results != null && !results.equals("")){
			ApiClient apiClient = new ApiClient();
			activity.pendingItems = apiClient.parseSignInfo(results);
			
		} 
		} catch (Exception e){
			e.printStackTrace();
		}
		
		// This is posted after the try, so it runs whether or not the request succeeds.
		activity.loadMoreHandler.post(activity.loadMoreRunnable);

	}

	}
