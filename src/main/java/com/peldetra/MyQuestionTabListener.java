/*
 * Switches NewsActivity to the questions tab. Offline, it only toasts. Otherwise it shows
 * answerList, hides the other two lists, sets the title, and recolours the three headers so only
 * answerLayout has the title background and white text.
 */
package com.peldetra;

import android.view.View;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class MyQuestionTabListener implements View.OnClickListener {
    final NewsActivity activity;

    MyQuestionTabListener(NewsActivity newsactivity) {
        activity = newsactivity;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils.isNetworkConnected(activity))
            Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
        else {
            // isLoadingNews makes the first visit call loadAnswers and later visits only refresh
            // the empty state. The flag is set right after the call, so this tab fetches the
            // answers at most once.
            if (!activity.isLoadingNews) {
                activity.loadAnswers();
                activity.isLoadingNews = true;
            } else {
                activity.updateAnswerEmpty();
            }
            activity.titleView.setText("我的问答");
            activity.newsList.setVisibility(View.GONE);
            activity.liveList.setVisibility(View.GONE);
            activity.answerList.setVisibility(View.VISIBLE);
            activity.inLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            activity.liveLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            activity.answerLayout.setBackgroundColor(activity.getResources().getColor(R.color.title_bg));
            activity.inTitle.setTextColor(activity.getResources().getColor(R.color.new_gray));
            activity.liveTitle.setTextColor(activity.getResources().getColor(R.color.new_gray));
            activity.answerTitle.setTextColor(activity.getResources().getColor(R.color.white));
        }
    }
}
