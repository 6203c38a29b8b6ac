/*
 * Selects the live screen's removedItems tab by setting tabMode to 0 and hiding the overList view.
 * It shows either the answer list or the empty image and styles the headers so this tab looks
 * checked. Unlike the other tab, it never starts a load.
 */
package com.peldetra;

import android.view.View;

class RecordTabClickListener implements View.OnClickListener {

    final TeacherLiveActivity activity;

    RecordTabClickListener(TeacherLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tabMode = 0;

        activity.overListView.setVisibility(View.GONE);
        if (activity.removedItems == null ||
                activity.removedItems.size() <= 0) {
            activity.answerListView.setVisibility(View.GONE);
            activity.noneIv.setVisibility(View.VISIBLE);
        } else {
            activity.answerListView.setVisibility(View.VISIBLE);
            activity.noneIv.setVisibility(View.GONE);
        }

        activity.overLayout.setBackgroundResource(R.drawable.new_training_left_uncheck);
        activity.answerLayout.setBackgroundResource(R.drawable.new_training_check);

        activity.overText.setTextColor(activity.getResources().getColor(R.color.new_gray));
        activity.answerText.setTextColor(activity.getResources().getColor(R.color.white));
    }

}
