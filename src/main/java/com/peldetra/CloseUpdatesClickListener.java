/*
 * Finishes UpdatesActivity on click, closing the updates screen and returning to the one below it.
 */
package com.peldetra;

import android.view.View;

/**
 * 关闭当前页面
 */
class CloseUpdatesClickListener implements View.OnClickListener {
    final UpdatesActivity activity;

    CloseUpdatesClickListener(UpdatesActivity updatesActivity) {
        activity = updatesActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
