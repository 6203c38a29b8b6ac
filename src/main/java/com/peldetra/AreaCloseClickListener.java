/*
 * Closes the area screen on click; like the back button, it simply finishes the activity.
 */
package com.peldetra;

import android.view.View;

class AreaCloseClickListener implements View.OnClickListener {
    final AreaActivity activity;

    AreaCloseClickListener(AreaActivity areaactivity) {
        activity = areaactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
