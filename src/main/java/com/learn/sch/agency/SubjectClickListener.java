/*
 * Opens the course detail screen for a tapped course list row, passing its class id, or shows a
 * no-network toast when offline.
 */
package com.learn.sch.agency;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.SubjectDetailsActivity;
import com.peldetra.model.ClassInfo;
import com.peldetra.utils.AppUtils;
import com.learn.assisteducation.HomeActivity;

/**
 * 课程项点击
 */
class SubjectClickListener implements AdapterView.OnItemClickListener {
	final CourseListFragment fragment;

	SubjectClickListener(CourseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (AppUtils.isNetworkConnected(HomeActivity.instance)) {

			try {
				Intent intent = new Intent(HomeActivity.instance,
						SubjectDetailsActivity.class);
				intent.putExtra("classId",
						((ClassInfo) fragment.visibleCourses.get(position - 1)).getClassId());
				fragment.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(HomeActivity.instance, R.string.intent_f,
					Toast.LENGTH_LONG).show();
		}
	}
}
