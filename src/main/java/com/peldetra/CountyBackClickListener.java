/*
 * Click handler that ends CountyActivity with finish(), returning to the screen beneath it in the
 * back stack.
 */
package com.peldetra;

import android.view.View;

class CountyBackClickListener
        implements android.view.View.OnClickListener {

    final CountyActivity activity;

    CountyBackClickListener(CountyActivity countyactivity) {
        activity = countyactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
