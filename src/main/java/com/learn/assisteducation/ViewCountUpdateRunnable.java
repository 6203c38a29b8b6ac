/*
 * Reports a view of the current item to the server with a GET request whose response is ignored.
 */
package com.learn.assisteducation;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.DesCipher;

class ViewCountUpdateRunnable implements Runnable{

	final AssistEducationActivity activity;
	
	ViewCountUpdateRunnable(AssistEducationActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {					
			// The stored user id replaces defaultId only when it is non-null and non-empty;
			// otherwise the existing default is sent.
			if(activity.settingsStore.getUserId() != null && !activity.settingsStore.getUserId().toString().equals(""))
			{				
				activity.defaultId = activity.settingsStore.getUserId();
			}
			// Both ids are encrypted with DesCipher before being placed in the query, while
			// materialType is sent as plain text.
			String URL = "http://www.eduapp.example:8086/eduapp/trainInterface.do?updateViewcount&tag="+activity.materialType
					+ "&userid="
					+ DesCipher.encrypt(activity.defaultId, "YOUR_KEY")
					+ "&targetid="
					+ DesCipher.encrypt(activity.lastKeyword, "YOUR_KEY");
			ApiClient apiClient = new ApiClient();
			apiClient.httpGetText(URL);
		} catch (Exception e) {
			// Failures, including those in encryption, are only logged.
			e.printStackTrace();
		}
	}

}
