/*
 * Background worker that downloads the user's cashback detail records, keeps the raw response in
 * the session and replaces detailList with the parsed orders. It posts submitTask through handler
 * after the try block, so the follow-up runs even when offline or after an exception.
 */
package com.peldetra;

import com.peldetra.model.OrderItem;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;

import java.util.ArrayList;

class CashbackLoadThread extends Thread {
	final MyFanxianActivity activity;

	CashbackLoadThread(MyFanxianActivity activity) {
		this.activity = activity;
	}

	public void run() {
		super.run();
		try {
			activity.detailList = new ArrayList<OrderItem>();
			activity.detailList.clear();
			String msg = null;
			String newUrl = "http://www.learnapp.example:8086/learnapp/trainInterface.do?mycashback&userid="
					+ DesCipher.encrypt(activity.session.getUserId(),
							"YOUR_DES_KEY");// 我的返现明细

			if (AppUtils.isNetworkConnected(activity)) {
				msg = new ApiClient().httpGetText(newUrl);
			}
			if (msg != null && !msg.equals("")) {
				// The raw text is stored before parsing, so the session keeps it even if
				// parseOrders throws.
				activity.session.setCashbackJson(msg);
				activity.detailList = new ApiClient()
						.parseOrders(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.handler.post(activity.submitTask);
	}
}
