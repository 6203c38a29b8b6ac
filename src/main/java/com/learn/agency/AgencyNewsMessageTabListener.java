/*
 * Switches to the sent-messages tab. The title and page 1 are set whether or not the device is
 * online. Only with a network connection does it start the session check, highlight the left-hand
 * tab and show the sent list in place of the compose and draft views.
 */
package com.learn.agency;

import android.view.View;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.utils.AppUtils;

class AgencyNewsMessageTabListener implements View.OnClickListener {
  final AgencyNewsActivity activity;

  AgencyNewsMessageTabListener(AgencyNewsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.titleView.setText("消息管理");
    // The page is reset before the network check, so an offline tap still makes the next load
    // start from the first page.
    activity.page = 1;
    if (!AppUtils.isNetworkConnected(activity)) {
      Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
    } else {
      activity.startSessionCheck();
      activity.sendLayout.setBackgroundResource(R.drawable.new_training_check);
      activity.newLayout.setBackgroundResource(R.drawable.new_training_mid_uncheck);
      activity.draftLayout.setBackgroundResource(R.drawable.new_training_right_uncheck);
      activity.sendLabel.setTextColor(activity.getResources().getColor(R.color.white));
      activity.newLabel.setTextColor(activity.getResources().getColor(R.color.new_gray));
      activity.draftLabel.setTextColor(activity.getResources().getColor(R.color.new_gray));
      activity.newsListView.setVisibility(View.VISIBLE);
      activity.newContainer.setVisibility(View.GONE);
      activity.draftListView.setVisibility(View.GONE);
    }
  }
}
