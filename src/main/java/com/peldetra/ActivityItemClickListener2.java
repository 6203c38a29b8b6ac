/*
 * Handles taps in the activity's moreList: the tapped row's activity id replaces activityId, and
 * loadData then reloads the detail for it.
 */
package com.peldetra;

import android.view.View;
import android.widget.AdapterView;

class ActivityItemClickListener2 implements AdapterView.OnItemClickListener
{
	final ActivityDetailActivity owner;

	ActivityItemClickListener2(ActivityDetailActivity activity) {
		this.owner = activity;
	}

	public void onItemClick(AdapterView arg0, View arg1, int position, long id) {
		owner.activityId = owner.moreList.get(position).getActivityId();
		owner.loadData();
	}
}
