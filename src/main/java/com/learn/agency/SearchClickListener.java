/*
 * Stores the search box text in keyword before the network check, so the keyword is kept even when
 * offline. loadTeachers runs only when a connection exists; offline, the intent_f toast is shown.
 */
package com.learn.agency;

import android.view.View;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.utils.AppUtils;

/**
 * 网络连接检测
 *
 */
class SearchClickListener implements View.OnClickListener {

	final AgencyTeacherActivity activity;

	SearchClickListener(final AgencyTeacherActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		this.activity.keyword = this.activity.searchEdit.getText().toString();
		System.out.println("classId===" + this.activity.classId);
		if (!AppUtils.isNetworkConnected(this.activity))
        {
			Toast.makeText(this.activity, R.string.intent_f, Toast.LENGTH_LONG).show();
        }
		else
		{	
			this.activity.loadTeachers();
		} 
		 
	}

}
