/*
 * Runnable posted after the group load. It dismisses the progress dialog. It then binds groupList
 * to a new GroupListAdapter and hides the empty image, or shows the empty image when the list is
 * null or empty.
 */
package com.peldetra;

import android.view.View;

import com.peldetra.adapter.GroupListAdapter;

class GroupListUpdater implements Runnable {
	final MyGroupActivity activity;

	GroupListUpdater(MyGroupActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		if (activity.groupList != null && activity.groupList.size() > 0) {
			activity.noneImage.setVisibility(View.GONE);

			GroupListAdapter mGroupAdapter = new GroupListAdapter(activity,
					activity.groupList);

			activity.groupListView.setAdapter(mGroupAdapter);
		} else {
			activity.noneImage.setVisibility(View.VISIBLE);
		}
	}
}
