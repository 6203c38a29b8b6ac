/*
 * Opens the enroll count screen from apply details with no network check. It passes the class
 * bean's activity id as "activityId" and a fixed label string as "activity".
 */
package com.learn.agency;

import android.content.Intent;
import android.view.View;

import com.peldetra.EnrollCountActivity;

class ApplyDetailsEnrollClickListener implements View.OnClickListener {

	final ApplyDetailsActivity activity;

	ApplyDetailsEnrollClickListener(final ApplyDetailsActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
     public void onClick(View v) {
		Intent intent = new Intent(this.activity, EnrollCountActivity.class);
		intent.putExtra("activity", "报名订单");
		intent.putExtra("activityId", this.activity.classBean.getActivityId());
		this.activity.startActivity(intent);
     }

}
