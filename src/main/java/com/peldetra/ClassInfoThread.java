/*
 * Background fetch of class detail for the encrypted user and class ids: the response is parsed
 * into agencyDetail, and showDataTask is posted to showDataHandler to render it on the UI thread.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class ClassInfoThread extends Thread
{
	final ClassSystemActivity activity;

	ClassInfoThread(ClassSystemActivity activity) {
		this.activity = activity;
	}

	public void run() {
		super.run();
		String url = "http://www.edu-app.example:8086/eduapp/agencyclass.do?classdetail&userID="
				+ activity.encryptedUserId
				+ "&classid="
				+ activity.encryptedId
				+ "&abc=YOUR_API_KEY";
		String result = new ApiClient().httpGetText(url);
		System.out.println("classdetail=============" + result);
		activity.agencyDetail = new ApiClient().parseClassDetail(result);

		activity.showDataHandler.post(activity.showDataTask);
	}
}
