/*
 * Asks the server for a payment alias number for the order recordId on a background thread, parses
 * the reply into orderInfo and posts payTask to payHandler. Without network no request is made and
 * an empty reply is parsed instead; an exception skips the post.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求后台生成订单的支付别名号
 * 
 */
class OrderAliasThread extends Thread {
	final ActivityPiaoOrderDetailActivity activity;

	OrderAliasThread(ActivityPiaoOrderDetailActivity activityPiaoOrderDetail) {
		activity = activityPiaoOrderDetail;
	}

	@Override
	public void run() {
		super.run();
		try {
			long timestamp = System.currentTimeMillis();// 时间戳
			StringBuffer aliasUrl = new StringBuffer();
			aliasUrl.append("http://www.service.example:8086/app/orderPayInterface.do?generateOrderAliasNum&");

			// Order id, type 1 and the timestamp go through buildSignedQuery, whose result is
			// appended to the base address.
			Map<String, String> authParams = new HashMap<String, String>();
			authParams.put("orderid", activity.recordId);
			authParams.put("type", "1");
			authParams.put("timestamp", timestamp + "");
			aliasUrl.append(AppUtils.buildSignedQuery(authParams));

			String aliasBack = "";
			if (AppUtils.isNetworkConnected(activity)) {
				aliasBack = new ApiClient().httpGetText(aliasUrl.toString());
			}

			activity.orderInfo = new ApiClient().parseAliasNum(aliasBack);
			// orderInfo is set first so that payTask reads the new result.
			activity.payHandler.post(activity.payTask);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
