/*
 * Click handler that closes CountyActivity with finish(), acting the same as the back handler.
 */
package com.peldetra;

import android.view.View;

class CountyCloseClickListener
        implements android.view.View.OnClickListener {

    final CountyActivity activity;

    CountyCloseClickListener(CountyActivity countyactivity) {
        activity = countyactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
