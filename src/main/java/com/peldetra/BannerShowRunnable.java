/*
 * Runs on the activity's handler to give fetched banners and their click listener to the ad view;
 * a null or empty list leaves the view as it was.
 */
package com.peldetra;

class BannerShowRunnable implements Runnable {
    final InformationsActivity activity;

    BannerShowRunnable(InformationsActivity informationsactivity) {
        activity = informationsactivity;
    }

    public void run() {
        if (activity.bannerList != null && activity.bannerList.size() > 0)
            activity.adView.setImageResources(activity.bannerList, activity.adListener);
    }


}
