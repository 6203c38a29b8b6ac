/*
 * Closes the map screen when the back button is clicked; finishing the activity is its only
 * action.
 */
package com.peldetra;

import android.view.View;

class MapBackClickListener implements View.OnClickListener{
    final AgencyMapActivity activity;

    MapBackClickListener(AgencyMapActivity agencymapactivity) {
        activity = agencymapactivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
