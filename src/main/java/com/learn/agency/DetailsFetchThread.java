/*
 * Background thread that fetches teacher details from the URL. It stores the raw text in
 * agencyName and the parsed result in teacherDetails, then posts loadTask. Any exception skips the
 * post.
 */
package com.learn.agency;

import com.peldetra.utils.ApiClient;

class DetailsFetchThread extends Thread {

    private final String url;
    final AgencyTeacherDetailsActivity activity;

    DetailsFetchThread(final AgencyTeacherDetailsActivity activity, final String url)
    {
	super();
	this.activity = activity;
	this.url = url;

    }

    @Override
    public void run()
    {
	super.run();
	// 获取教师详情数据
	try
	{
	    this.activity.agencyName = new ApiClient().httpGetText(this.url);

	    this.activity.teacherDetails = new ApiClient().parseTeacherClasses(this.activity.agencyName);
	    this.activity.handler.post(this.activity.loadTask);
	}
	catch (Exception e)
	{

	}

    }
}
