/*
 * Switches to the compose tab, titled as a new message. It highlights the middle tab, shows only
 * the compose container and hides both the sent list and the draft list along with the empty
 * image.
 */
package com.learn.agency;

import android.view.View;

import com.peldetra.R;

class AgencyNewsInboxTabListener implements View.OnClickListener {
  final AgencyNewsActivity activity;

  AgencyNewsInboxTabListener(AgencyNewsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.titleView.setText("新消息");
    // With page back at 1, the next sent-message load replaces the list instead of appending to
    // it.
    activity.page = 1;
    activity.emptyImage.setVisibility(View.GONE);
    activity.sendLayout.setBackgroundResource(R.drawable.new_training_left_uncheck);
    activity.newLayout.setBackgroundResource(R.drawable.new_training_check);
    activity.draftLayout.setBackgroundResource(R.drawable.new_training_right_uncheck);
    activity.sendLabel.setTextColor(activity.getResources().getColor(R.color.new_gray));
    activity.newLabel.setTextColor(activity.getResources().getColor(R.color.white));
    activity.draftLabel.setTextColor(activity.getResources().getColor(R.color.new_gray));
    activity.newsListView.setVisibility(View.GONE);
    activity.newContainer.setVisibility(View.VISIBLE);
    activity.draftListView.setVisibility(View.GONE);
  }
}
