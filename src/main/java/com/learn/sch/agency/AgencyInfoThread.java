/*
 * Background thread that loads HomeFragment's banners and then posts refreshRunnable. The post
 * also happens when the fetch throws an exception, so the refresh step runs either way.
 */
package com.learn.sch.agency;

class AgencyInfoThread extends Thread {
	final HomeFragment fragment;
	
	AgencyInfoThread(HomeFragment homefragment) {
		fragment = homefragment;
	}

	@Override
	public void run() {
		try {
            fragment.banners = fragment.fetchBanners();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		fragment.refreshHandler.post(fragment.refreshRunnable);
	}
}
