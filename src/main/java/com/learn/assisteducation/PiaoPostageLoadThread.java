/*
 * Fetches all postage prices and areas with a signed, timestamped query and parses them into
 * activity.cityList for the area picker. No handler is posted, so readers of cityList must wait
 * until this thread has finished. A failed request or parse is printed, and cityList keeps its
 * previous value.
 */
package com.learn.assisteducation;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

class PiaoPostageLoadThread extends Thread {
	final EnrollPiaoActivity activity;

	PiaoPostageLoadThread(EnrollPiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();

		try {
			// The timestamp is in milliseconds, unlike the seconds value used for the online
			// report.
			long timestamp = System.currentTimeMillis();
			StringBuffer requestUrl = new StringBuffer();
			requestUrl
					.append("http://www.edu-service.example:8086/eduapp/activityInterface.do?getAllPostageAndAreas&");

			Map<String, String> params = new HashMap<String, String>();
			params.put("timestamp", timestamp + "");

			// buildSignedQuery turns the parameter map into the query string that follows the
			// trailing "&" of the base URL.
			String queryString = AppUtils.buildSignedQuery(params);
			requestUrl.append(queryString);

			if (AppUtils.isNetworkConnected(activity)) {
				// The response to this request, sent only when connected, is not used.
				new ApiClient().httpGetText(requestUrl.toString());
			}

			// This request runs whether or not a connection was detected, and its response is the
			// one parsed into cityList.
			String response = new ApiClient().httpGetText(requestUrl
					.toString());

			activity.cityList = new ApiClient().parsePrices(response);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
