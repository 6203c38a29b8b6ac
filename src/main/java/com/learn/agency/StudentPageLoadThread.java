/*
 * Background loader for one page of students: it builds the query URL from the activity's filters,
 * fetches and parses it, records the refresh time, increments the page number and posts the load
 * task; on any exception it only dismisses the loading dialog.
 */
package com.learn.agency;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.DesCipher;

import java.net.URLEncoder;
import java.util.Date;

class StudentPageLoadThread extends Thread {
	final AgencyStudentActivity activity;

	StudentPageLoadThread(AgencyStudentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();

		try {
			// The query carries agency id, status, URL-encoded keyword, page number, a fixed page
			// size of 20, the class filter encrypted with DesCipher and the URL-encoded last
			// refresh time.
			String url = "http://www.agency-api.example:8086/mobileapp/userInterface.do?getagencystudents&agencyId=" + activity.agencyId
					+"&status="+activity.statusFilter+"&keyword="
					+URLEncoder.encode(String.valueOf(activity.teacherIdFilter)) + "&pages="
					+activity.pageNumber + "&lines=20&system="
					+ DesCipher.encrypt(activity.classIdFilter, "YOUR_KEY")
					+"&date="+URLEncoder.encode(activity.userInfo.getLastRefreshTime());
			System.out.println("url===" + url);
			activity.keyword = new ApiClient().httpGetText(url);
			// The time is updated only after the fetch, so each request sends the previous refresh
			// time.
			activity.userInfo.setLastRefreshTime(activity.fullDateFormat
					.format(new Date()));

			if (activity.students != null && activity.students.size() > 0) {
				activity.students.clear();
			}

			activity.students = new ApiClient()
					.parseUsersBasic(activity.keyword);
			// Incremented after parsing, so it already names the next page when the load task
			// runs.
			activity.pageNumber += 1;
			activity.loadHandler.post(activity.loadTask);
		} catch (Exception e) {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			e.printStackTrace();
		}
	}

}
