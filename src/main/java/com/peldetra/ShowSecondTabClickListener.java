/*
 * Counterpart of the first-tab handler for the second tab, the answerList view. It refreshes that
 * list's empty state, shows its list view and hides the first one. It then swaps the backgrounds,
 * so the first tab gets its left unchecked drawable and grey text.
 */
package com.peldetra;

import android.view.View;

class ShowSecondTabClickListener implements View.OnClickListener {
    final TeacherAnswerActivity activity;

    ShowSecondTabClickListener(TeacherAnswerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.updateAnswerVisibility();
        activity.overListView.setVisibility(View.GONE);
        activity.answerListView.setVisibility(View.VISIBLE);
        activity.overTabLayout.setBackgroundResource(R.drawable.new_training_left_uncheck);
        activity.answerTabLayout.setBackgroundResource(R.drawable.new_training_check);
        activity.overTabTv.setTextColor(activity.getResources().getColor(R.color.new_gray));
        activity.answerTabTv.setTextColor(activity.getResources().getColor(R.color.white));
    }
}
