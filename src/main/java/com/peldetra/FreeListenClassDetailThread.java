/*
 * Background thread that fetches class detail for decodedClassId. A non-null reply is cached in
 * userSession, and a null reply falls back to the cached copy; either way it is parsed into
 * classInfo before pollRunnable is posted.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class FreeListenClassDetailThread extends Thread {
	final FreeListenActivity activity;

	FreeListenClassDetailThread(FreeListenActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		super.run();
		String urlCode = "http://www.eduapp.example:8086/eduapp/agencyclass.do?classdetail&classid="
				+ activity.decodedClassId;

		ApiClient apiClient = new ApiClient();
		String bindResult = apiClient.httpGetText(urlCode);
		if (bindResult != null) {
			activity.userSession.saveCache(bindResult);
		} else {
			// no response: fall back to the cached copy
			bindResult = activity.userSession.loadCache();
		}
		// classInfo is set before the post, so pollRunnable reads the parsed result.
		activity.classInfo = new ApiClient().parseClassDetail(bindResult);
		activity.handler.post(activity.pollRunnable);
	}
}
