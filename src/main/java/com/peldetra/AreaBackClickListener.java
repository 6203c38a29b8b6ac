/*
 * Closes the area screen by finishing its activity when the back button is clicked.
 */
package com.peldetra;

import android.view.View;

class AreaBackClickListener implements View.OnClickListener {
    final AreaActivity activity;

    AreaBackClickListener(AreaActivity areaactivity) {
        activity = areaactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
