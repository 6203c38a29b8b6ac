/*
 * Selects the live screen's overList tab by setting tabMode to 1. It starts the first load only
 * when that list has never been filled, and styles the two tab headers so this one looks checked.
 */
package com.peldetra;

import android.view.View;

class LiveTabClickListener implements View.OnClickListener {

    final TeacherLiveActivity activity;

    LiveTabClickListener(TeacherLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tabMode = 1;

        // Only a null list triggers a load; an empty but non-null list is not fetched again.
        if (activity.overListItems == null) {
            activity.startSessionCheck();
        }

        // On a first visit the list is still null here, so the empty image shows until
        // LiveListLoadRunnable, seeing tabMode 1, updates visibility.
        if (activity.overListItems == null ||
                activity.overListItems.size() <= 0) {
            activity.overListView.setVisibility(View.GONE);
            activity.noneIv.setVisibility(View.VISIBLE);
        } else {
            activity.noneIv.setVisibility(View.GONE);
            activity.overListView.setVisibility(View.VISIBLE);
        }

        activity.answerListView.setVisibility(View.GONE);
        activity.overLayout.setBackgroundResource(R.drawable.new_training_check);
        activity.answerLayout.setBackgroundResource(R.drawable.new_training_right_uncheck);

        activity.overText.setTextColor(activity.getResources().getColor(R.color.white));
        activity.answerText.setTextColor(activity.getResources().getColor(R.color.new_gray));
    }

}
