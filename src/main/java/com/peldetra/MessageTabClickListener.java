/*
 * Switches the news screen to the sent-messages tab. It resets paging to page 1, empties the
 * accumulated sendedList so the coming load starts fresh, and starts the session check. It then
 * restyles the tabs so only the sent list is visible.
 */
package com.peldetra;

import android.view.View;

class MessageTabClickListener implements View.OnClickListener {

    final TeacherNewsActivity activity;

    MessageTabClickListener(TeacherNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.titleTv.setText("消息管理");
        activity.page = 1;
        // The list is cleared rather than replaced because NewsListRunnable appends to the
        // existing object and only creates one when it is null.
        if (activity.sendedList != null) {
            activity.sendedList.clear();
        }
        activity.startSessionCheck();

        activity.sendRl.setBackgroundResource(R.drawable.new_training_check);
        activity.newRl.setBackgroundResource(R.drawable.new_training_mid_uncheck);
        activity.draftRl.setBackgroundResource(R.drawable.new_training_right_uncheck);

        activity.sendTextTv.setTextColor(activity.getResources().getColor(R.color.white));
        activity.newTv.setTextColor(activity.getResources().getColor(R.color.new_gray));
        activity.draftTextTv.setTextColor(activity.getResources().getColor(R.color.new_gray));

        activity.newsListView.setVisibility(View.VISIBLE);
        activity.newLl.setVisibility(View.GONE);
        activity.draftListView.setVisibility(View.GONE);
        activity.noneIvTwo.setVisibility(View.GONE);

    }

}
