/*
 * Fetches banners through fetchBanners on a background thread and posts runnableAd2. If fetching
 * fails, bannerList keeps its old value, but the task is still posted.
 */
package com.peldetra;

class InformationsLoadThread2 extends Thread {
    final InformationsActivity activity;

    InformationsLoadThread2(InformationsActivity informationsactivity) {
        super();
        activity = informationsactivity;
    }

    public void run() {
        try {
            activity.bannerList = activity.fetchBanners();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        activity.handlerAd.post(activity.runnableAd2);
    }


}
