/*
 * Fetches the saved collection list from the given URL on a background thread. It parses the list
 * into activity.areaList and posts activity.listTask to the UI handler.
 */
package com.peldetra;

import java.util.ArrayList;

import com.peldetra.utils.ApiClient;
import com.baidu.mapapi.bean.findAgBean;

class CollectionLoadThread extends Thread {

	final MymapActivity activity;
	
	private final String url;
	
	CollectionLoadThread(MymapActivity activity, String url){
		this.activity = activity;
		this.url = url;
	}
	
	@Override
	public void run() {
		
		super.run();
		
		// The list starts empty, so a null response leaves it empty rather than holding old
		// contents.
		activity.areaList = new ArrayList<findAgBean>();
		activity.areaList.clear();
		
		ApiClient apiClient = new ApiClient();
		String results = apiClient.httpGetText(url);
		
		if(results != null){
			ApiClient apiClient2 = new ApiClient();
			activity.areaList = apiClient2.parseFindAgencies("VZEStore", results);
		}
		
		// This is posted even when the request fails.
		activity.listHandler.post(activity.listTask);
	}

	}
