/*
 * Tapping the splash ad cancels the countdown, so it cannot fire later, and opens the first entry
 * of adList as an ad page.
 */
package com.peldetra;

import android.view.View;

import com.peldetra.model.BannerItem;

class SplashSkipClickListener implements View.OnClickListener {
    final LoadingActivity activity;

    SplashSkipClickListener(LoadingActivity loadingactivity) {
        activity = loadingactivity;
    }

    public void onClick(View view) {
        activity.adCountDown.cancel();
        activity.gotoAdPage((BannerItem) activity.adList.get(0));
    }


}
