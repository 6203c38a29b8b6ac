/*
 * Background request for an order alias number. It builds a signed query with orderid taken from
 * activity.classType, type 4 and the current millisecond timestamp, fetches it when the network is
 * up, parses the result into activity.classDetail and posts refreshTask to the handler.
 */
package com.peldetra;

import java.util.HashMap;
import java.util.Map;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

class OrderDetailsOrderThread extends Thread {
	final OrderDetailsActivity activity;

	OrderDetailsOrderThread(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		try {
			long timestamp = System.currentTimeMillis();
			StringBuffer orderUrlBuilder = new StringBuffer();
			orderUrlBuilder.append("http://api.example:8086/eduapp/orderPayInterface.do?generateOrderAliasNum");
			orderUrlBuilder.append("&");
			Map<String, String> orderParams = new HashMap<String, String>();
			orderParams.put("orderid", activity.classType);
			orderParams.put("type", "4");
			orderParams.put("timestamp", new StringBuilder(String.valueOf(timestamp))
					.toString());
			orderUrlBuilder.append(AppUtils.buildSignedQuery(orderParams));
			// Offline, the empty string is parsed, so classDetail is replaced from an empty
			// response rather than kept, and refreshTask still runs.
			String pendingTitle = "";
			if (AppUtils.isNetworkConnected(activity)) {
				pendingTitle = new ApiClient()
						.httpGetText(orderUrlBuilder.toString());
			}
			activity.classDetail = new ApiClient().parseAliasNum(pendingTitle);
			activity.handler.post(activity.refreshTask);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
