/*
 * Turns message codes into actions on TeacherLiveActivity. Code 1 advances answeredPage and
 * restarts the session check, and code 2 advances unansweredPage and reloads the unanswered list.
 * Code 3 shows the overList view with its tab styled as selected and hides the answer list. Other
 * codes are ignored.
 */
package com.peldetra;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LiveHandler extends Handler {

    final TeacherLiveActivity activity;

    LiveHandler(TeacherLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The page counter is raised before the reload starts, so LiveListLoadRunnable
                // sees a value other than 1 and scrolls to the join.
                activity.answeredPage++;
                activity.startSessionCheck();
                break;
            case 2:
                activity.unansweredPage++;
                activity.loadUnanswered();
                break;
            case 3:
                activity.overListView.setVisibility(View.VISIBLE);
                activity.answerListView.setVisibility(View.GONE);

                activity.overLayout.setBackgroundResource(R.drawable.new_training_check);
                activity.answerLayout.setBackgroundResource(R.drawable.new_training_right_uncheck);

                activity.overText.setTextColor(activity.getResources().getColor(R.color.white));
                activity.answerText.setTextColor(activity.getResources().getColor(R.color.new_gray));
                break;
        }
    }
}
