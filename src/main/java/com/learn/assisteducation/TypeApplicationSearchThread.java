/*
 * Runs one keyword search on a background thread. It builds the fullsearch GET URL from keyword
 * and page, fetches it when the network is connected, and parses the reply into results. It then
 * posts updateRunnable. On an exception the progress dialog is dismissed and nothing is posted.
 */
package com.learn.assisteducation;

import java.util.ArrayList;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

class TypeApplicationSearchThread extends Thread {

	final TypeApplicationActivity activity;

	TypeApplicationSearchThread(TypeApplicationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		try {
			activity.results = new ArrayList<>();
			activity.results.clear();
			StringBuffer url = new StringBuffer(
					"http://www.eduserver.example:8086/eduapp/agencyInterface.do?fullsearch");
			url.append("&area=1");
			// A non-empty typeId only adds the fixed type=6 parameter. The value of typeId itself
			// is not sent.
			if (activity.typeId != null && !activity.typeId.equals(""))
				url.append("&type=6");
			// keyword has already been URL-encoded by the search listener, so it is appended as
			// is.
			url.append("&keyword=" + activity.keyword);
			url.append("&page=" + activity.page + "&size=20");
			url.append("&devicetype=0");
			String result = "";
			// Offline, result stays empty and is still passed to parseAppListAlt.
			if (AppUtils.isNetworkConnected(activity))
				result = new ApiClient().httpGetText(url.toString());
			activity.results = new ApiClient().parseAppListAlt(result);
			// page advances only when items come back. For example, page 1 with 20 results becomes
			// 2 for the next request.
			if (activity.results != null && activity.results.size() > 0) {
				activity.page++;
			}
			activity.handler.post(activity.updateRunnable);
		} catch (Exception e) {
			if (activity.progressDialog != null)
				activity.progressDialog.dismiss();
			e.printStackTrace();
		}
	}

}
