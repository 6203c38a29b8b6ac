/*
 * Runnable that shows a loaded teacher's details. It dismisses the loading dialog, fills the
 * teacher fields through bindTeacher, and lists the class list of the first teacherDetails entry.
 * A null or empty teacherDetails makes get(0) throw; the exception is logged and the detail list
 * is left unchanged.
 */
package com.learn.agency;

import android.util.Log;

import com.peldetra.adapter.TeacherDetailListAdapter;

class TeacherDetailsUpdater implements Runnable {

	final AgencyTeacherDetailsActivity activity;

	TeacherDetailsUpdater(final AgencyTeacherDetailsActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	    public void run() {
			try
			{
				if (this.activity.loadingDialog != null)
				{
					this.activity.loadingDialog.dismiss();
				}
				
				this.activity.bindTeacher();
				
				TeacherDetailListAdapter detailAdapter = new TeacherDetailListAdapter(this.activity, this.activity.teacherDetails.get(0).getClassList());
				this.activity.detailList.setAdapter(detailAdapter);
				
				
			}
			catch (Exception e)
			{
				Log.e("TeacherDetailsUpdater", "Unable to show teacher details", e);
			}
			
	}

}
