/*
 * Opens SubjectDetailsActivity for the tapped course of AgencyDetailsActivity, passing its
 * classId, when a network is connected; otherwise it shows the intent_f toast.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class CourseItemClickListener implements AdapterView.OnItemClickListener {
	final AgencyDetailsActivity activity;

	CourseItemClickListener(AgencyDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (AppUtils.isNetworkConnected(activity)) {
			Intent intent = new Intent(activity,
					SubjectDetailsActivity.class);
			// position is used directly as an index into activity.courses.
			intent.putExtra("classId", activity.courses.get(position)
					.getClassId());
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG)
					.show();
		}
	}
}
