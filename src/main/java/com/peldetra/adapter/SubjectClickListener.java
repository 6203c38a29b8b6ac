/*
 * Click handler for a course row's enroll image. With no network it shows a short toast; otherwise
 * it opens SubjectDetailsActivity with the clicked item's classId. It reads the adapter's
 * package-private context and items at click time, using the position captured when the row was
 * bound.
 */
package com.peldetra.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.SubjectDetailsActivity;
import com.peldetra.model.ClassInfo;
import com.peldetra.utils.AppUtils;

class SubjectClickListener implements View.OnClickListener {
	final CoursesAdapter adapter;
	private final int position;
	
	SubjectClickListener(CoursesAdapter coursesAdapter, int position) {
		adapter = coursesAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		boolean hasConnected = AppUtils.isNetworkConnected(adapter.context);
		if (!hasConnected) {
			Toast.makeText(adapter.context, R.string.intent_f, Toast.LENGTH_SHORT).show();
		} else {
			try {
				Intent intent = new Intent(adapter.context,
						SubjectDetailsActivity.class);
				intent.putExtra("classId", ((ClassInfo) adapter.items
						.get(position)).getClassId());
				// Any failure while building or starting the intent is printed, and the click does
				// nothing more.
				adapter.context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
