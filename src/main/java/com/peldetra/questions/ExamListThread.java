/*
 * Runs a keyword search over all exams in the background for TestPaperListActivity. Unlike the
 * other list threads, it sends a form POST. The parameters are signed with AppUtils.signMap and
 * then repeated as form fields with the sign added, so both sets must hold the same keys and
 * values. Results go to searchResults, and pageRunnable is posted to dataHandler.
 */
package com.peldetra.questions;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class ExamListThread extends Thread {
	final TestPaperListActivity activity;

	ExamListThread(TestPaperListActivity owner) {
		activity = owner;
	}

	public void run() {
		super.run();
		try {
			long timestamp = System.currentTimeMillis();
			// 获取对应的考试
			StringBuffer sb = new StringBuffer();
			// There is no trailing '&' because the parameters travel in the POST body, not the
			// URL.
			sb.append("http://www.edu.example:8086/eduapp/examinationInterface.do?getallExams");
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("userid", activity.storage.getUserId());
			paramsMap.put("gradeid", "");// 年级
			paramsMap.put("courseid", "");// 科目
			paramsMap.put("startindex", activity.searchPage + "");
			paramsMap.put("pagecount", "20");
			paramsMap.put("timestamp", timestamp + "");
			paramsMap.put("examname", activity.keyword);

			String sign = AppUtils.signMap(paramsMap);

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("userid", activity.storage.getUserId()));
			params.add(new BasicNameValuePair("gradeid", ""));
			params.add(new BasicNameValuePair("courseid", ""));
			params.add(new BasicNameValuePair("startindex", activity.searchPage
					+ ""));
			params.add(new BasicNameValuePair("pagecount", "20"));
			params.add(new BasicNameValuePair("timestamp", timestamp + ""));
			params.add(new BasicNameValuePair("examname", activity.keyword));
			// The signature is sent as one more form field alongside the values it was computed
			// from.
			params.add(new BasicNameValuePair("sign", sign));

			String res = "";
			if (AppUtils.isNetworkConnected (activity))
				res = new ApiClient().postForm(sb.toString(), params);

			activity.searchResults = new ApiClient().parseExamList(res);
			activity.dataHandler.post(activity.pageRunnable);
		} catch (Exception e) {
			// If anything throws, pageRunnable is never posted. This posted runnable therefore
			// closes the dialog and ends paperList's load-more state on the UI thread.
			activity.dataHandler.post(new Runnable() {
				public void run() {
					if (activity.loadingDialog != null)
						activity.loadingDialog.dismiss();
					activity.paperList.stopLoadMore();
				}
			});
			e.printStackTrace();
		}
	}
}
