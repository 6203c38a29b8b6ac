/*
 * Switches NewsActivity to the messages tab. Offline, it only toasts. Otherwise it refreshes the
 * empty state, shows newsList, hides the other two lists, sets the title, and recolours the
 * headers so only inLayout is highlighted.
 */
package com.peldetra;

import android.view.View;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class MyMessageTabListener implements View.OnClickListener {
    final NewsActivity activity;

    MyMessageTabListener(NewsActivity newsactivity) {
        activity = newsactivity;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils.isNetworkConnected(activity))
            Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
        else {
            // No load starts here; the tab shows whatever inItems already holds.
            activity.updateNewsEmpty();
            activity.titleView.setText("我的消息");
            activity.newsList.setVisibility(View.VISIBLE);
            activity.answerList.setVisibility(View.GONE);
            activity.liveList.setVisibility(View.GONE);
            activity.inLayout.setBackgroundColor(activity.getResources().getColor(R.color.title_bg));
            activity.liveLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            activity.answerLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            activity.inTitle.setTextColor(activity.getResources().getColor(R.color.white));
            activity.liveTitle.setTextColor(activity.getResources().getColor(R.color.new_gray));
            activity.answerTitle.setTextColor(activity.getResources().getColor(R.color.new_gray));
        }
    }
}
