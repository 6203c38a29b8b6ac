/*
 * Deletes one saved collection on a background thread. It encrypts the user ID and the target ID,
 * sends a GET request, stores the parsed status in activity.areaName and posts activity.mapTask to
 * the UI handler.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.DesCipher;

class CollectionDeleteThread extends Thread {

	final MymapActivity activity;
	private final String typeId;
	
	CollectionDeleteThread(MymapActivity activity, String typeId){
		this.activity = activity;
		this.typeId = typeId;
	}
	
	@Override
	public void run() {
		
		try {
			// The encrypted values are kept in the activity fields typeName and keyword and then
			// read into the URL. If encryption throws, whatever those fields held before is sent.
			activity.typeName = DesCipher.encrypt(activity.settings.getUserId(), "YOUR_DES_KEY");
			
			activity.keyword = DesCipher.encrypt(typeId, "YOUR_DES_KEY");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String url = "http://www.server.example:8086/app/myCenterInterface.do?deleteCollections&userID="+
    			activity.typeName+"&targetID="+activity.keyword+"&collectType=3";
    	
		ApiClient apiClient = new ApiClient();
		String results = apiClient.httpGetText(url);
		activity.areaName = apiClient.parseStatus(results);
		// The UI thread reads areaName in the posted runnable.
		activity.mapHandler.post(activity.mapTask);
		super.run();
	}

	}
