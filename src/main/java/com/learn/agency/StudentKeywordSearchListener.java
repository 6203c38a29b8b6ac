/*
 * Click handler that stores the search box text as the keyword filter and, when the network is up,
 * reloads classes; offline it shows a toast.
 */
package com.learn.agency;

import android.view.View;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.utils.AppUtils;

class StudentKeywordSearchListener implements View.OnClickListener {
	final AgencyStudentActivity activity;

	StudentKeywordSearchListener(AgencyStudentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The filter is stored even when offline, so a later load still uses it.
		activity.teacherIdFilter = activity.searchEdit
				.getText().toString();
		System.out.println("keyWord====" + activity.teacherIdFilter);

		if (!AppUtils.isNetworkConnected(activity)) {
			Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG)
					.show();
		} else {
			// 把页数重置为1
			activity.pageNumber = 1;
			activity.loadClasses();
		}
	}
}
