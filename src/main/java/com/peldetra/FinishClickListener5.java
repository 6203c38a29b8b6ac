/*
 * Closes NewsActivity on click without setting a result code.
 */
package com.peldetra;

import android.view.View;

class FinishClickListener5 implements View.OnClickListener {
    final NewsActivity activity;

    FinishClickListener5(NewsActivity newsactivity) {
        activity = newsactivity;
    }

    @Override
    public void onClick(View paramView) {
        activity.finish();
    }
}
