/*
 * Switches NewsActivity to the comments tab. Offline, it only toasts. Otherwise it shows liveList,
 * hides the other two lists, sets the title, and recolours the three tab headers so only
 * liveLayout has the title background and white text.
 */
package com.peldetra;

import android.view.View;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class MyCommentTabListener implements View.OnClickListener {
    final NewsActivity activity;

    MyCommentTabListener(NewsActivity newsactivity) {
        activity = newsactivity;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils.isNetworkConnected(activity))
            Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
        else {
            // isLoadingTeacher makes the first visit start loadTeacherMessages and later visits
            // only refresh the empty state. The flag is set right after the load starts, so this
            // tab fetches the leave list at most once.
            if (!activity.isLoadingTeacher) {
                activity.loadTeacherMessages();
                activity.isLoadingTeacher = true;
            } else {
                activity.updateLeaveEmpty();
            }
            activity.titleView.setText("我的留言");
            activity.newsList.setVisibility(View.GONE);
            activity.liveList.setVisibility(View.VISIBLE);
            activity.answerList.setVisibility(View.GONE);
            activity.inLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            activity.liveLayout.setBackgroundColor(activity.getResources().getColor(R.color.title_bg));
            activity.answerLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            activity.inTitle.setTextColor(activity.getResources().getColor(R.color.new_gray));
            activity.liveTitle.setTextColor(activity.getResources().getColor(R.color.white));
            activity.answerTitle.setTextColor(activity.getResources().getColor(R.color.new_gray));
        }
    }
}
