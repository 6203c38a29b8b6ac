/*
 * Fetches banners on a background thread, then posts refreshTask to refreshHandler; a failed fetch
 * is printed, banners stays unchanged, and the task is still posted.
 */
package com.peldetra;

/**
 * 加载Banner数据
 * 
 */
class PreferentialLoadThread extends Thread {
    final ActivityPreferentialActivity activity;

    PreferentialLoadThread(ActivityPreferentialActivity activityPreferential) {
        activity = activityPreferential;
    }

    @Override
    public void run() {
        try {
            activity.banners = activity.fetchBanners();
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.refreshHandler.post(activity.refreshTask);
    }
}
