/*
 * Sends the tapped entry of activitySortOptions back as "paixuName" with RESULT_OK and finishes
 * DialogActivity.
 */
package com.peldetra;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SortListItemClickListener implements AdapterView.OnItemClickListener{

	final DialogActivity owner;
	
	SortListItemClickListener(DialogActivity owner){
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// A position past the array end throws and is only printed, which leaves the dialog open.
		try {
			Intent intent = new Intent();
			intent.putExtra("paixuName", owner.activitySortOptions[arg2]);
			owner.setResult(Activity.RESULT_OK, intent);
			owner.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
