/*
 * Runnable that binds the activity's teachers to teacherList through a new TeacherItemListAdapter.
 * The no-search icon is shown only when the list is null or empty. Exceptions are caught and
 * ignored, so a failure leaves the list as it was.
 */
package com.learn.agency;

import android.view.View;

import com.peldetra.adapter.TeacherItemListAdapter;

class TeacherListUpdater implements Runnable {

	final AgencyTeacherActivity activity;

	TeacherListUpdater(final AgencyTeacherActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
     public void run() {
		try {
			if (this.activity.teachers != null && this.activity.teachers.size() > 0)
			{
				this.activity.noSearchIcon.setVisibility(View.GONE);
			}
			else
			{
				this.activity.noSearchIcon.setVisibility(View.VISIBLE);
			}
			
			TeacherItemListAdapter systemAdapter = new TeacherItemListAdapter(this.activity, this.activity.teachers);
			this.activity.teacherList.setAdapter(systemAdapter);
		} catch (Exception e) {
			
		}
	}

}
