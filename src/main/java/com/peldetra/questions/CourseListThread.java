/*
 * Loads the subjects offered for activity.gradeId in the background. A signed GET query is built
 * from gradeid and a timestamp, and parseCategoryList turns the response into subjectOptions.
 * delayRunnable is then posted to uiHandler so the UI thread can show them.
 */
package com.peldetra.questions;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

class CourseListThread extends Thread {
	final TestPaperListActivity activity;

	CourseListThread(TestPaperListActivity owner) {
		activity = owner;
	}

	public void run() {
		super.run();
		try {
			long timestamp = System.currentTimeMillis();
			StringBuffer sb = new StringBuffer();
			sb
					.append("http://www.edu.example:8086/eduapp/examinationInterface.do?getCourseByGradeId&");
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("gradeid", activity.gradeId);
			paramsMap.put("timestamp", timestamp + "");

			String sign = AppUtils.buildSignedQuery(paramsMap);

			sb.append(sign);

			String res = "";
			// Offline, the empty string is parsed instead of a response.
			if (AppUtils.isNetworkConnected (activity))
				res = new ApiClient()
						.httpGetText(sb.toString());

			activity.subjectOptions = new ApiClient().parseCategoryList(res);
			activity.uiHandler.post(activity.delayRunnable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
