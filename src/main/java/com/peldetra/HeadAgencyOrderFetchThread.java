/*
 * Background thread that loads one page of up to 100 booking orders, filtered by the keyword box,
 * into bookingOrders, advances bookingPage and posts secondTask. An exception skips both the
 * increment and the post, so no list refresh runs. The loading dialog is dismissed from this
 * thread in both cases.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

import java.net.URLEncoder;

class HeadAgencyOrderFetchThread extends Thread {
	final HeadAgencyApplyOrdersActivity activity;

	HeadAgencyOrderFetchThread(HeadAgencyApplyOrdersActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		super.run();
		try {
			if (activity.keywordInput.getText() == null
					|| activity.keywordInput.getText().toString().equals("")) {
				activity.keyword = "";
			} else {
				activity.keyword = URLEncoder.encode(activity.keywordInput
						.getText().toString(), "utf-8");
			}
			String typeUrl = "http://www.eduapp.example:8086/eduapp/agencyclass.do?agencyordertclass&agencyid="
					+ activity.encodedAgencyId + "&page="
					+ activity.bookingPage + "&size=100&status=2&abc=YOUR_SIGN_KEY"
					+ "&keyword=" + activity.keyword;
			System.out.println("url===" + typeUrl);
			activity.typeText = new ApiClient().httpGetText(typeUrl);
			if (activity.bookingOrders != null) {
				activity.bookingOrders.clear();
			}
			// The parse replaces the cleared list, so bookingOrders holds only this page when the
			// refresh copies it.
			activity.bookingOrders = new ApiClient()
					.parseSystemOrders(activity.typeText);
			activity.bookingPage++;

			activity.secondHandler.post(activity.secondTask);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
	}
}
