/*
 * Closes the map screen when clicked; it finishes the activity, just as the back button does.
 */
package com.peldetra;

import android.view.View;

class MapCloseClickListener implements View.OnClickListener {
    final AgencyMapActivity activity;

    MapCloseClickListener(AgencyMapActivity agencymapactivity) {
        activity = agencymapactivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
