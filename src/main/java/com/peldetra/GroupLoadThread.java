/*
 * Background worker that requests the user's groups when the network is up, parses any response
 * into groupList and always posts loadTask afterwards. Offline, groupList keeps whatever value it
 * had before.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

class GroupLoadThread extends Thread {
	final MyGroupActivity activity;

	GroupLoadThread(MyGroupActivity activity) {
		this.activity = activity;
	}

	public void run() {
		super.run();
		String msg = null;
		String newUrl = "http://www.learnapp.example:8086/learnapp/chatapi.do?mygroup&userid=" + activity.userId
				+ "&abc=YOUR_API_TOKEN";

		if (AppUtils.isNetworkConnected(activity)) {
			msg = new ApiClient().httpGetText(newUrl);
		}
		if (msg != null) {
			activity.groupList = new ApiClient().parseMessageList(msg);
		}
		activity.handler.post(activity.loadTask);
	}
}
