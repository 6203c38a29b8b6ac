/*
 * Background worker that fetches the current user's bank card details for MyFanxianActivity and
 * replaces its itemList with the parsed accounts. It posts secondTask through secondHandler after
 * the try block, so the follow-up runs even when offline or after an exception.
 */
package com.peldetra;

import com.peldetra.model.UserInfo;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;

import java.util.ArrayList;

class BankInfoLoadThread2 extends Thread {
	final MyFanxianActivity activity;

	BankInfoLoadThread2(MyFanxianActivity activity) {
		this.activity = activity;
	}

	public void run() {
		super.run();
		try {
			// Resetting the list first means a failed or skipped request leaves an empty list
			// rather than entries from an earlier load.
			activity.itemList = new ArrayList<UserInfo>();
			activity.itemList.clear();
			String msg = null;
			String newUrl = "http://www.learnapp.example:8086/learnapp/trainInterface.do?mybankinfo&userid="
					+ DesCipher.encrypt(activity.session.getUserId(),
							"YOUR_DES_KEY");// 我的银行卡信息

			if (AppUtils.isNetworkConnected(activity)) {
				msg = new ApiClient().httpGetText(newUrl);
			}
			if (msg != null && !msg.equals("")) {
				activity.itemList = new ApiClient().parseBankAccount(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.secondHandler.post(activity.secondTask);
	}
}
