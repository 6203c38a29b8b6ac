/*
 * Fetches one page of prizes on a background thread. It requests activity.page at 20 per page,
 * parses the reply into activity.signinRecords and posts activity.refreshRunnable.
 */
package com.peldetra;

import java.util.ArrayList;

import com.peldetra.adapter.Trophy;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

class PrizeListThread extends Thread {

	final MySigninActivity activity;
	
	PrizeListThread(MySigninActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		super.run();
		
		try{
			
		// The list is reset to empty, so being offline, an empty reply or an exception leaves an
		// empty page rather than the previous one.
		activity.signinRecords = new ArrayList<Trophy>();
		activity.signinRecords.clear();
		
		// The size of 20 matches the full-page test in SigninUpdateRunnable.
		String requestUrl = "http://www.server.example:8086/app/trainInterface.do?exchangeprizes&page="+activity.page+"&size=20";
		
		String results = null;
		
		if(AppUtils.isNetworkConnected(activity)){
			ApiClient apiClient = new ApiClient();
			results = apiClient.httpGetText(requestUrl);
		}
		
		if(results != null && !results.equals("")){
			ApiClient apiClient = new ApiClient();
			activity.signinRecords = apiClient.parsePrizes(results);
			
		} 
		} catch (Exception e){
			e.printStackTrace();
		}
		
		// This is posted after the try, so the UI update runs even on failure.
		activity.refreshHandler.post(activity.refreshRunnable);

	}

	}
