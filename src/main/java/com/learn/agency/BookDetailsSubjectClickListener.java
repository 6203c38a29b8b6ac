/*
 * Opens the subject details screen for the booked class, passing its class id as "classId".
 * Offline, it shows the intent_f toast and starts nothing.
 */
package com.learn.agency;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.SubjectDetailsActivity;
import com.peldetra.utils.AppUtils;

class BookDetailsSubjectClickListener implements View.OnClickListener {

	final BookDetailsActivity activity;
	BookDetailsSubjectClickListener(final BookDetailsActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
     public void onClick(View v) {
		if (AppUtils.isNetworkConnected(this.activity)) {
			Intent intent = new Intent(this.activity, SubjectDetailsActivity.class);
			intent.putExtra("classId", this.activity.classBean.getClassId());
			this.activity.startActivity(intent);
		}
		else
		{
			Toast.makeText(this.activity, R.string.intent_f, Toast.LENGTH_LONG).show();
		}
     }

}
