/*
 * Fetches one page of exams for the chosen grade and subject off the UI thread and hands them to
 * TestPaperListActivity. The parameters, including a millisecond timestamp, go through
 * AppUtils.buildSignedQuery and are appended after the trailing '&' of the base URL. The parsed
 * list lands in searchResults, and pageRunnable is posted to dataHandler.
 */
package com.peldetra.questions;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

class CourseExamListThread extends Thread {
	final TestPaperListActivity activity;

	CourseExamListThread(TestPaperListActivity owner) {
		activity = owner;
	}

	public void run() {
		super.run();
		try {
			long timestamp = System.currentTimeMillis();
			// 获取对应的考试
			StringBuffer sb = new StringBuffer();
			sb.append("http://www.edu.example:8086/eduapp/examinationInterface.do?getallExams&");
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("userid", activity.storage.getUserId());
			paramsMap.put("gradeid", activity.gradeId);// 年级
			paramsMap.put("courseid", activity.subjectId);// 科目
			paramsMap.put("startindex", activity.searchPage + "");
			paramsMap.put("pagecount", "20");
			paramsMap.put("timestamp", timestamp + "");

			String sign = AppUtils.buildSignedQuery(paramsMap);

			sb.append(sign);

			String res = "";
			// With no network, res stays empty and parseExamList still runs on it.
			if (AppUtils.isNetworkConnected (activity))
				res = new ApiClient().httpGetText(sb.toString());

			activity.searchResults = new ApiClient().parseExamList(res);
			activity.dataHandler.post(activity.pageRunnable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
