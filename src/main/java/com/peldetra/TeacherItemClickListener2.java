/*
 * Opens TeacherDetailsActivity for the tapped teacher of AgencyDetailsActivity when a network is
 * connected; otherwise it shows the intent_f toast.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class TeacherItemClickListener2 implements AdapterView.OnItemClickListener {
	final AgencyDetailsActivity activity;

	TeacherItemClickListener2(AgencyDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (AppUtils.isNetworkConnected(activity)) {
			// A tap is ignored when the teacher list is null or the tapped teacher has no id;
			// position indexes teachers directly.
			if (activity.teachers != null
					&& activity.teachers.get(position).getTeacherId() != null) {
				Intent intent = new Intent(activity,
						TeacherDetailsActivity.class);
				intent.putExtra("teacherId", activity.teachers.get(position)
						.getTeacherId());
				activity.startActivity(intent);
			}
		} else {
			Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG)
					.show();
		}
	}
}
