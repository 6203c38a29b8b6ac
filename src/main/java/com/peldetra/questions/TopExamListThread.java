/*
 * Fetches one page of 20 recommended top exams in the background, paging by
 * activity.recommendPage. The signed GET result is parsed into recommendResults, and loadRunnable
 * is posted to dataHandler.
 */
package com.peldetra.questions;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

class TopExamListThread extends Thread {
	final TestPaperListActivity activity;

	TopExamListThread(TestPaperListActivity owner) {
		activity = owner;
	}

	public void run() {
		super.run();
		try {
			long timestamp = System.currentTimeMillis();
			// 获取对应的考试
			StringBuffer sb = new StringBuffer();
			sb
					.append("http://www.edu.example:8086/eduapp/examinationInterface.do?getAllTopExamData&");
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("userid", activity.storage.getUserId());
			// This endpoint pages with the pageindex key, while the exam list threads send
			// startindex.
			paramsMap.put("pageindex", activity.recommendPage + "");
			paramsMap.put("pagecount", "20");
			paramsMap.put("timestamp", timestamp + "");

			String sign = AppUtils.buildSignedQuery(paramsMap);

			sb.append(sign);

			String res = "";
			// Offline, parseExamList receives the empty string.
			if (AppUtils.isNetworkConnected (activity))
				res = new ApiClient()
						.httpGetText(sb.toString());

			activity.recommendResults = new ApiClient().parseExamList(res);
			activity.dataHandler.post(activity.loadRunnable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
