/*
 * Maps the checked bottom-tab radio button to a tab index from 0 to 3 and switches the activity to
 * that tab.
 */
package com.learn.assisteducation;

import android.widget.RadioGroup;

import com.peldetra.R;

class HomeTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final HomeActivity activity;

	HomeTabCheckedListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// An id that matches no case leaves pendingTab unchanged, so switchTab re-applies the
		// previously selected tab.
		switch (checkedId) {
		case R.id.home_rb:
			activity.pendingTab = 0;
			break;
		case R.id.agency_rb:
			activity.pendingTab = 1;
			break;
		case R.id.sub_rb:
			activity.pendingTab = 2;
			break;
		case R.id.mine_rb:
			activity.pendingTab = 3;
			break;
		}
		activity.switchTab(activity.pendingTab);
	}
}
