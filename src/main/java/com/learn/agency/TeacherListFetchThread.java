/*
 * Background thread that fetches the teacher list, keeps the raw text in selectedAgency and the
 * parsed teachers in teachers, then posts loadClassesTask to classHandler and dismisses the
 * loading dialog.
 */
package com.learn.agency;

import com.peldetra.utils.ApiClient;

class TeacherListFetchThread extends Thread {

    private final String url;
    private final AgencyTeacherActivity activity;

    TeacherListFetchThread(final AgencyTeacherActivity activity, final String url)
    {
	super();
	this.activity = activity;
	this.url = url;
    }

    @Override
    public void run()
    {
	super.run();
	// 获取教师列表数据

	this.activity.selectedAgency = new ApiClient().httpGetText(this.url);
	System.out.println("json_str=" + this.activity.selectedAgency);
	this.activity.teachers = new ApiClient().parseTeachers(activity.selectedAgency);

	this.activity.classHandler.post(this.activity.loadClassesTask);
	if (this.activity.loadingDialog != null) {
	    this.activity.loadingDialog.dismiss();
	}
    }

}
