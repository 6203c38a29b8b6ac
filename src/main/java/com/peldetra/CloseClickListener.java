/*
 * Sets result code 110 and finishes NewsActivity, so the activity that started it receives that
 * code in its result callback.
 */
package com.peldetra;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final NewsActivity activity;

    CloseClickListener(NewsActivity newsactivity) {
        activity = newsactivity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(110);
        activity.finish();
    }
}
