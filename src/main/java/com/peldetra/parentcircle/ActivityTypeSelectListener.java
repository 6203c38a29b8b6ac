/*
 * Handles a pick in the all-tracks arc menu by switching the map to type filtering (menuType 0),
 * taking the track type from the tapped view's tag and reloading the track.
 */
package com.peldetra.parentcircle;

import android.view.View;
import android.widget.ImageView;

import com.peldetra.R;

import kankan.wheel.widget.ArcMenu_All;

class ActivityTypeSelectListener implements ArcMenu_All.OnMenuItemClickListener {
    final GrowthTrackMapActivity activity;

    ActivityTypeSelectListener(GrowthTrackMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v, int pos) {
        activity.menuType = 0;
        activity.trackType = (String) v.getTag();
        // Resets the icon of the menu's first child to circle_activity; the cast requires that
        // child to be an ImageView.
        ImageView monthsImg = (ImageView) activity.allMenu
                .getChildAt(0);
        monthsImg.setImageResource(R.drawable.circle_activity);
        activity.reloadTrack();
    }
}
