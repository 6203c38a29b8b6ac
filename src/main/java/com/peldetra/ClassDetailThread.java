/*
 * Background fetch of a class system's detail by encrypted id: the raw text is cached in session
 * and parsed into classDetail, then loadTask is posted so the UI decides the next step.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class ClassDetailThread extends Thread
{
	final ClassSystemActivity activity;

	ClassDetailThread(ClassSystemActivity activity) {
		this.activity = activity;
	}

	public void run() {
		super.run();
		String url = "http://www.edu-app.example:8086/eduapp/agencyclass.do?classsystemdetail&systemid="
				+ activity.encryptedClassId;
		String result = new ApiClient().httpGetText(url);
		System.out.println("classsystemdetail=============" + result);
		activity.session.setClassSystemDetail(result);
		activity.classDetail = new ApiClient().parseSystemDetail(result);
		activity.loadHandler.post(activity.loadTask);
	}
}
