/*
 * Item click handler for the teacher favorites list. Online it opens TeacherDetailsActivity with
 * the clicked teacher's id as the "teacherId" extra. Offline it only shows the no-network toast.
 * The position indexes teacherItems directly, with no header offset.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class TeacherItemClickListener3 implements AdapterView.OnItemClickListener {
	final TeacherListUpdater outer;

	TeacherItemClickListener3(TeacherListUpdater outer) {
		this.outer = outer;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!AppUtils.isNetworkConnected(outer.activity)) {
			Toast.makeText(outer.activity, R.string.intent_f,
					Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(outer.activity,
					TeacherDetailsActivity.class);
			intent.putExtra("teacherId", outer.activity.teacherItems.get(position)
					.getTeacherId());
			outer.activity.startActivity(intent);
		}
	}
}
