/*
 * Opens the enroll count screen for a booking only when the class bean's enroll status is "0". Any
 * other status shows a short toast instead. Unlike the apply variant, it passes the class id, not
 * an activity id, as "activityId".
 */
package com.learn.agency;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.peldetra.EnrollCountActivity;

class BookDetailsEnrollClickListener implements View.OnClickListener {

	final BookDetailsActivity activity;

	BookDetailsEnrollClickListener(final BookDetailsActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
     public void onClick(View v) {
		// equals is called on the returned status, so a null enroll status throws here.
		if (!this.activity.classBean.getEnrollStatus().equals("0"))
			Toast.makeText(this.activity, "暂无报名", Toast.LENGTH_SHORT).show();
		else
		{
			Intent intent = new Intent(this.activity, EnrollCountActivity.class);
			intent.putExtra("activity", "预订订单");
			intent.putExtra("activityId", this.activity.classBean.getClassId());
			this.activity.startActivity(intent);
		}
     }

}
