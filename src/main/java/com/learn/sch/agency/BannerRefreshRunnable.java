/*
 * Loads the fetched banners into the carousel only when the list has items, then ends the
 * pull-to-refresh and scrolls the page to the top.
 */
package com.learn.sch.agency;

class BannerRefreshRunnable implements Runnable {
	final HomeFragment outer;

	BannerRefreshRunnable(HomeFragment homefragment) {
		this.outer = homefragment;
	}

	@Override
	public void run() {
		if (outer.banners != null && outer.banners.size() > 0) {
			outer.adView.setImageResources(outer.banners, outer.bannerListener);
		}
		outer.scrollView.onRefreshComplete();
		outer.scrollToTop();
	}
}
