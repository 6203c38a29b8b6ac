/*
 * Background thread that loads one page of apply entries for the agency, filtered by the keyword
 * box, into applyingOrders. applyingPage advances only after a successful parse. loadTask is
 * posted in finally, so the list refresh runs even when the request or the parse throws.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

import java.net.URLEncoder;

class HeadAgencyApplyFetchThread extends Thread {
	final HeadAgencyApplyOrdersActivity activity;

	HeadAgencyApplyFetchThread(HeadAgencyApplyOrdersActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		super.run();
		try {
			// An empty box sends an empty keyword; other text is URL-encoded as UTF-8, so a space
			// becomes "+".
			if (activity.keywordInput.getText() == null
					|| activity.keywordInput.getText().toString().equals("")) {
				activity.keyword = "";
			} else {
				activity.keyword = URLEncoder.encode(activity.keywordInput
						.getText().toString(), "utf-8");
			}
			String systemUrl = "http://www.eduapp.example:8086/eduapp/agencyclass.do?getAgencyRecruitClasssystem&agencyid="
					+ activity.encodedAgencyId + "&page="
					+ activity.applyingPage + "&size=100&status=1&abc=YOUR_SIGN_KEY"
					+ "&keyword=" + activity.keyword;
			System.out.println("url===" + systemUrl);
			activity.statusText = new ApiClient()
					.httpGetText(systemUrl);
			if (activity.applyingOrders != null) {
				activity.applyingOrders.clear();
			}
			activity.applyingOrders = new ApiClient()
					.parseSystemUsers(activity.statusText);
			activity.applyingPage++;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			activity.handler.post(activity.loadTask);
		}
	}
}
