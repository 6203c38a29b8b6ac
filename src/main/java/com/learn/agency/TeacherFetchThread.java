/*
 * Background thread that fetches the agency's classes, parses them into the activity's classes
 * list and inserts an extra first entry with class id "-1". It then posts loadTeachersTask and
 * dismisses the loading dialog.
 */
package com.learn.agency;

import com.peldetra.model.Course;
import com.peldetra.utils.ApiClient;

class TeacherFetchThread extends Thread {

    private final String url;
    private final AgencyTeacherActivity activity;

    TeacherFetchThread(final AgencyTeacherActivity activity, final String url)
    {
	super();
	this.activity = activity;
	this.url = url;
    }

    @Override
    public void run()
    {
	super.run();
	// 获取课程列表，并在首位加入“全部”

	this.activity.selectedAgency = new ApiClient().httpGetText(this.url);  
	this.activity.classes = new ApiClient().parseAgencyClassSystems(activity.selectedAgency);

	Course c = new Course();
	c.setClassId("-1");
	c.setClassName("全部");
	// Index 0 is this inserted entry, so each parsed class sits one position later than in the
	// parser's result.
	this.activity.classes.add(0, c);

	this.activity.handler.post(this.activity.loadTeachersTask);
	if (this.activity.loadingDialog != null) {
	    this.activity.loadingDialog.dismiss();
	}
    }

}
