/*
 * Item click handler for the course favorites list. Online it opens SubjectDetailsActivity with
 * the clicked course's class id as the "classId" extra. Offline it shows only the no-network
 * toast. The list position indexes subjectItems directly, with no header offset.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class SubjectItemClickListener2 implements AdapterView.OnItemClickListener {
	final SubjectListUpdater outer;

	SubjectItemClickListener2(SubjectListUpdater outer) {
		this.outer = outer;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!AppUtils.isNetworkConnected(outer.activity)) {
			Toast.makeText(outer.activity, R.string.intent_f,
					Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(outer.activity,
					SubjectDetailsActivity.class);
			intent.putExtra("classId", outer.activity.subjectItems.get(position)
					.getClassId());
			outer.activity.startActivity(intent);
		}
	}
}
