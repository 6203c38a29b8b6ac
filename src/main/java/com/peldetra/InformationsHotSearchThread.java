/*
 * Background thread that requests the first ten hot keywords for type 7, with a signed query that
 * includes the current timestamp. It keeps the raw reply in cityName, parses it into
 * hotSearchItems and posts runnableHot. An exception is only printed, so runnableHot is then not
 * posted.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

class InformationsHotSearchThread extends Thread {
	final InformationsActivity activity;

	InformationsHotSearchThread(InformationsActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		try {
			long timestamp = System.currentTimeMillis();
			StringBuffer sb = new StringBuffer();
			sb.append("http://www.eduapp.example:8086/eduapp/recommendInterface.do?getHotkeywords&");
			Map<String, String> params = new HashMap<String, String>();
			params.put("typeid", "7");
			params.put("pageindex", "1");
			params.put("pagecount", "10");
			params.put("timestamp", timestamp + "");
			// buildSignedQuery receives the timestamp together with the other parameters and
			// appends the result after the base address.
			sb.append(AppUtils.buildSignedQuery(params));
			System.out.println("热搜--》" + sb.toString());
			ApiClient apiClient = new ApiClient();
			activity.cityName = apiClient.httpGetText(sb.toString());
			System.out.println("资讯热搜--》" + activity.cityName);
			activity.hotSearchItems = new ApiClient()
					.parseListWords(activity.cityName);
			activity.handlerHot.post(activity.runnableHot);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
