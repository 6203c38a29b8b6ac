/*
 * Hands the fetched banners and bannerListener to the ImageCycleView adView; with a null or empty
 * banner list, the view is left as it was.
 */
package com.peldetra;

/**
 * 异步响应Banner读取任务
 * 
 */
class PreferentialBannerRunnable implements Runnable {
	final ActivityPreferentialActivity activity;

	PreferentialBannerRunnable(ActivityPreferentialActivity activityPreferential) {
		activity = activityPreferential;
	}

	@Override
	public void run() {
		// 如果有banner，交给轮播控件显示
		if (activity.banners != null && activity.banners.size() > 0) {
			activity.adView.setImageResources(activity.banners, activity.bannerListener);
		}
	}
}
