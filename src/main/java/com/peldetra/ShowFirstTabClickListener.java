/*
 * Switches the teacher answer screen to its first tab, the overList view. It refreshes that list's
 * empty state, shows its list view and hides the answer list. It also swaps the tab backgrounds
 * and text colours, so the selected tab gets the checked drawable and white text.
 */
package com.peldetra;

import android.view.View;

class ShowFirstTabClickListener implements View.OnClickListener {
    final TeacherAnswerActivity activity;

    ShowFirstTabClickListener(TeacherAnswerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.updateOverVisibility();
        activity.overListView.setVisibility(View.VISIBLE);
        activity.answerListView.setVisibility(View.GONE);
        activity.overTabLayout.setBackgroundResource(R.drawable.new_training_check);
        activity.answerTabLayout.setBackgroundResource(R.drawable.new_training_right_uncheck);
        activity.overTabTv.setTextColor(activity.getResources().getColor(R.color.white));
        activity.answerTabTv.setTextColor(activity.getResources().getColor(R.color.new_gray));
    }
}
