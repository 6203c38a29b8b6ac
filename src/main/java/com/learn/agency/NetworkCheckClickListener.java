/*
 * Calls the teacher screen's startSessionCheck on click when a network connection exists.
 * Otherwise it shows the intent_f toast and does nothing else.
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
class NetworkCheckClickListener implements View.OnClickListener {

	final AgencyTeacherActivity activity;

	NetworkCheckClickListener(final AgencyTeacherActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		if (!AppUtils.isNetworkConnected(this.activity))
        {
			Toast.makeText(this.activity, R.string.intent_f, Toast.LENGTH_LONG).show();
        }
		else
		{	
			this.activity.startSessionCheck();
		} 
		 
	}

}
