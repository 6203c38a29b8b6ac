/*
 * Dismisses the shared static loading dialog if one exists, then rebuilds the hot-agency list from
 * the fragment's current data.
 */
package com.learn.sch.agency;

class AgencyListUpdater implements Runnable {
	final HomeFragment outer;

	AgencyListUpdater(HomeFragment homefragment) {
		this.outer = homefragment;
	}

	@Override
	public void run() {
		if (HomeFragment.loadingDialog != null) {
			HomeFragment.loadingDialog.dismiss();
		}
		outer.showHotAgencyList();
	}
}
