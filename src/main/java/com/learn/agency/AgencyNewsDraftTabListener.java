/*
 * Switches the screen to the drafts tab. It sets the title, reloads the locally stored drafts,
 * highlights the right-hand tab and hides the sent list and the compose container.
 */
package com.learn.agency;

import android.view.View;

import com.peldetra.R;

class AgencyNewsDraftTabListener implements View.OnClickListener {
  final AgencyNewsActivity activity;

  AgencyNewsDraftTabListener(AgencyNewsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.titleView.setText("草稿箱");
    // Drafts must be loaded before the size check below, which reads activity.drafts to choose
    // between the list and the empty image.
    activity.loadLocalDrafts();
    activity.updateDraftEmptyView();
    activity.sendLayout.setBackgroundResource(R.drawable.new_training_left_uncheck);
    activity.newLayout.setBackgroundResource(R.drawable.new_training_mid_uncheck);
    activity.draftLayout.setBackgroundResource(R.drawable.new_training_check);
    activity.sendLabel.setTextColor(activity.getResources().getColor(R.color.new_gray));
    activity.newLabel.setTextColor(activity.getResources().getColor(R.color.new_gray));
    activity.draftLabel.setTextColor(activity.getResources().getColor(R.color.white));
    activity.newsListView.setVisibility(View.GONE);
    activity.newContainer.setVisibility(View.GONE);
    // The draft list is shown here and hidden again below when drafts is null or empty, in which
    // case the none_draft image takes its place.
    activity.draftListView.setVisibility(View.VISIBLE);
    if (activity.drafts != null && activity.drafts.size() > 0) {
      activity.draftListView.setVisibility(View.VISIBLE);
      activity.emptyImage.setVisibility(View.GONE);
    } else {
      activity.draftListView.setVisibility(View.GONE);
      activity.emptyImage.setVisibility(View.VISIBLE);
      activity.emptyImage.setImageResource(R.drawable.none_draft);
    }
  }
}
