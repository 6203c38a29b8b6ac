/*
 * Opens the course detail screen for a tapped recommended-course row and passes its class id. It
 * checks the network first; when offline it shows a long toast and stops.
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

class SubjectItemClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment outer;

	SubjectItemClickListener(HomeFragment homefragment) {
		this.outer = homefragment;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int position,
			long id) {
		if (!AppUtils.isNetworkConnected(outer.getActivity())) {
			Toast.makeText(outer.getActivity(), R.string.intent_f,
					Toast.LENGTH_LONG).show();
			return;
		}
		Intent i = new Intent(outer.getActivity(), SubjectDetailsActivity.class);

		// Positions index subjects directly, the same list showSubjectList hands to the adapter;
		// there is no header offset here.
		i.putExtra("classId", ((ClassInfo) outer.subjects.get(position)).getClassId());

		outer.startActivity(i);
	}
}
