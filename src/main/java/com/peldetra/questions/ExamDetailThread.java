/*
 * Fetches the detail of activity.examId for the current user in the background, signing examid,
 * userid and a timestamp with buildSignedQuery. The parsed result is stored in paperDetail before
 * refreshRunnable is posted to uiHandler.
 */
package com.peldetra.questions;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

class ExamDetailThread extends Thread {
	final TestIntroduceActivity activity;

	ExamDetailThread(TestIntroduceActivity owner) {
		activity = owner;
	}

	public void run() {
		super.run();
		try {
			long timestamp = System.currentTimeMillis();
			StringBuffer sb = new StringBuffer();
			sb
					.append("http://www.edu.example:8086/eduapp/examinationInterface.do?getExamDetail&");
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("examid", activity.examId);
			paramsMap.put("userid", activity.userSession.getUserId());
			paramsMap.put("timestamp", timestamp + "");

			String sign = AppUtils.buildSignedQuery(paramsMap);

			sb.append(sign);

			String res = "";
			// Offline, parseExamInfo is given the empty string.
			if (AppUtils.isNetworkConnected (activity))
				res = new ApiClient()
						.httpGetText(sb.toString());

			activity.paperDetail = new ApiClient().parseExamInfo(res);

			activity.uiHandler.post(activity.refreshRunnable);
		} catch (Exception e) {
			// On failure refreshRunnable is never posted, so the loading dialog is closed here
			// instead.
			if (activity.loadingDialog != null)
				activity.loadingDialog.dismiss();
			e.printStackTrace();
		}
	}
}
