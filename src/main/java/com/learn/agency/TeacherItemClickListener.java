/*
 * Opens the details screen for the tapped teacher when a network connection exists. The teacher id
 * is read from teachers at the tapped position, saved in searchText and passed as the "teacherId"
 * extra. Offline, a toast is shown and searchText is left unchanged.
 */
package com.learn.agency;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.utils.AppUtils;

class TeacherItemClickListener implements AdapterView.OnItemClickListener {

	final AgencyTeacherActivity activity;

	TeacherItemClickListener(final AgencyTeacherActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
     public void onItemClick(AdapterView parent, View view, int position, long id) {
		
		if (!AppUtils.isNetworkConnected(this.activity))
        {
			Toast.makeText(this.activity, R.string.intent_f, Toast.LENGTH_LONG).show();
        }
		else
		{
			this.activity.searchText = this.activity.teachers.get(position).getTeacherId();
			Intent intent = new Intent(this.activity, AgencyTeacherDetailsActivity.class);
			intent.putExtra("teacherId", this.activity.searchText);
			this.activity.startActivity(intent); 
			
		}
	}

}
