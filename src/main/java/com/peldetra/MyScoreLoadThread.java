/*
 * Fetches sign-in data off the main thread, stores the parsed list in the activity's scoreItems,
 * and then posts the activity's updateTask.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;

class MyScoreLoadThread extends Thread {

	final MyScoreActivity activity;

	MyScoreLoadThread(MyScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		try {
			String requestUrl = "http://www.server.example:8086/app/userInterface.do?cansignin&userid="
					+ DesCipher.encrypt(activity.session.getUserId(), "YOUR_DES_KEY") + "&abc=YOUR_API_KEY";
			String results = null;
			// With no network the request is skipped, results stays null and scoreItems is not
			// changed.
			if (AppUtils.isNetworkConnected(activity)) {
				results = new ApiClient().httpGetText(requestUrl);
			}
			if (results != null && !results.equals("")) {
				activity.scoreItems = new ApiClient().parseSignInfo(results);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs outside the try, so the updater runs and closes the dialog even when the
		// request or parsing fails.
		activity.handler.post(activity.updateTask);
	}
}
