/*
 * Background thread that builds the information-list request for the current area and page, with
 * 20 items per page. Online, it fetches the list; a non-empty reply is saved as news.txt, and an
 * empty one falls back to that file. Offline, it reads the saved file. The text in regionCode is
 * parsed into pageResults before runnableTypes is posted.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.Constants;

class InformationsLoadThread extends Thread {
	final InformationsActivity activity;

	InformationsLoadThread(InformationsActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		try {
				// Without a keyword, typeFilter is sent as infoType; with a keyword, infoType is
				// sent empty.
				if (activity.searchKeyword.equals("")) {
					activity.cityCode = "http://www.eduapp.example:8086/eduapp/informationInterface.do?getInformations&city="
							+ activity.areaId + "&pageindex=" + activity.pageNumber
							+ "&pagecount=20&infoType=" + activity.typeFilter;
				} else {
					activity.cityCode = "http://www.eduapp.example:8086/eduapp/informationInterface.do?getInformations&city="
							+ activity.areaId + "&pageindex=" + activity.pageNumber
							+ "&pagecount=20&keyword="
							+ activity.searchKeyword + "&infoType=";
				}
			System.out.println("资讯列表--》" + activity.cityCode);
			if (AppUtils.isNetworkConnected(activity)) {
				ApiClient apiClient = new ApiClient();
				activity.regionCode = apiClient
						.httpGetText(activity.cityCode);
				System.out.println("资讯--》" + activity.regionCode);
				if (activity.regionCode == null
						|| activity.regionCode.equals("")) {
					activity.regionCode = ApiClient
							.readFileText(Constants.learnDir + "news.txt");
				} else {
					// The name and extension are passed separately and match the news.txt path
					// read in the fallback branches.
					ApiClient.saveTextToFile("news", activity.regionCode, ".txt");
				}
			} else {
				activity.regionCode = ApiClient
						.readFileText(Constants.learnDir + "news.txt");
				System.out.println("news==" + activity.regionCode);
			}
			activity.pageResults = new ApiClient()
					.parseInformationList(activity.regionCode);
			activity.handlerTypes.post(activity.runnableTypes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
