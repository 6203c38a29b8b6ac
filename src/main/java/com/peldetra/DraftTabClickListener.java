/*
 * Switches the news screen to its drafts tab. It sets the title, asks the activity to load draft
 * messages, then restyles the three tab backgrounds and labels so only the draft tab looks
 * selected and only the draft list is shown.
 */
package com.peldetra;

import android.view.View;

class DraftTabClickListener implements View.OnClickListener {

    final TeacherNewsActivity activity;

    DraftTabClickListener(TeacherNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.titleTv.setText("草稿箱");

        activity.loadDraftNews();

        // The drafts tab uses noneIvTwo for its empty state, so the sent list's empty image is
        // hidden here.
        activity.noneIv.setVisibility(View.GONE);
        activity.sendRl.setBackgroundResource(R.drawable.new_training_left_uncheck);
        activity.newRl.setBackgroundResource(R.drawable.new_training_mid_uncheck);
        activity.draftRl.setBackgroundResource(R.drawable.new_training_check);

        activity.sendTextTv.setTextColor(activity.getResources().getColor(R.color.new_gray));
        activity.newTv.setTextColor(activity.getResources().getColor(R.color.new_gray));
        activity.draftTextTv.setTextColor(activity.getResources().getColor(R.color.white));

        activity.newsListView.setVisibility(View.GONE);
        activity.newLl.setVisibility(View.GONE);
        activity.draftListView.setVisibility(View.VISIBLE);

    }

}
