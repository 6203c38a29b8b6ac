/*
 * Fetches the agency user record for agencyId and the URL-encoded lastDate, keeping the raw text
 * in baseInfo. It stores the first agency's type, name and photo in prefs, then posts timerTask to
 * timerHandler on success or failure.
 */
package com.peldetra;

import java.net.URLEncoder;

import com.peldetra.utils.ApiClient;

class AgencyUserLoadThread extends Thread {
	final AgencenterActivity activity;

	AgencyUserLoadThread(AgencenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		try {
			activity.lastText = "http://api.learning.example:8086/app/userInterface.do?agencyuserbyid&userid="
					+ activity.agencyId
					+ "&date=" + URLEncoder.encode(activity.lastDate);
			activity.baseInfo = new ApiClient().httpGetText(activity.lastText);
			activity.agencyList = new ApiClient()
					.parseAgencyWithSubs(activity.baseInfo);
			if (activity.agencyList != null && activity.agencyList.size() > 0) {
				// A server type of 0 is stored as "1" and any other number as "2", so 3 gives "2".
				// A non-numeric type throws, which skips the remaining prefs writes.
				if (Integer
						.parseInt(activity.agencyList.get(0).getType()) == 0) {
					activity.prefs.setAgencyType("1");
				} else {
					activity.prefs.setAgencyType("2");
				}
				activity.prefs.setAgencyName(activity.agencyList.get(0)
						.getName());
				if (activity.agencyList.get(0).getSubList() != null
						&& activity.agencyList.get(0).getSubList().size() > 0) {
					// The raw response is cached to a text file only when the first agency has
					// sub-items.
					ApiClient.saveTextToFile("agency_detail_sut",
							activity.baseInfo, ".txt");
					activity.prefs.setAgencyPhoto(activity.agencyList.get(0)
							.getPhoto());
				}
			}
			activity.timerHandler.post(activity.timerTask);
		} catch (Exception e) {
			e.printStackTrace();
			activity.timerHandler.post(activity.timerTask);
		}
	}
}
