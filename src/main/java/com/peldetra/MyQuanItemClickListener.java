/*
 * Opens the coupon detail screen for a tapped row of activity.pendingList. Each field of the entry
 * is copied into a named intent extra. The "id" key is the one CouponUseThread later reads from
 * the detail screen's intent.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class MyQuanItemClickListener implements AdapterView.OnItemClickListener {

	final MyQuanActivity activity;
	
	MyQuanItemClickListener(MyQuanActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Without a connection only a toast appears and no screen opens.
		if(!AppUtils.isNetworkConnected(activity)){
			Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
			return;
		}
		Intent intent=new Intent(activity, MyQuanDetailActivity.class);

		// list positions are shifted by one because of the list header
		intent.putExtra("AgencyName", activity.pendingList.get(position-1).getAgencyName());

		// For example, the first data row is position 1, which reads pendingList index 0.
		intent.putExtra("Title", activity.pendingList.get(position-1).getTitle());

		intent.putExtra("ActivityNo", activity.pendingList.get(position-1).getActivityNo());
	

		intent.putExtra("Starttime", activity.pendingList.get(position-1).getStartTime());

		intent.putExtra("Endtime", activity.pendingList.get(position-1).getEndTime());

		intent.putExtra("Status", activity.pendingList.get(position-1).getStatus());

		intent.putExtra("Description", activity.pendingList.get(position-1).getDescription());

		// The detail screen's coupon request is built from this extra.
		intent.putExtra("id", activity.pendingList.get(position-1).getId());
	
		activity.startActivity(intent);
	}

}
