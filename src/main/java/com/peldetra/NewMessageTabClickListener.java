/*
 * Switches the news screen to the compose tab. It clears the recipient field and the four strings
 * holding the chosen names and ids, then styles the middle tab as selected and shows only the
 * compose layout.
 */
package com.peldetra;

import android.view.View;

class NewMessageTabClickListener implements View.OnClickListener {

    final TeacherNewsActivity activity;

    NewMessageTabClickListener(TeacherNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.titleTv.setText("新消息");

        // The visible recipient text and the hidden selection strings are reset together to keep
        // them in step; SendValidateClickListener blocks sending while the recipient field is
        // empty.
        activity.recipientEt.setText("");
        activity.selectedStudentNames = "";
        activity.selectedUserIds = "";
        activity.selectedClassNames = "";
        activity.selectedSystemIds = "";
        activity.noneIv.setVisibility(View.GONE);
        activity.sendRl.setBackgroundResource(R.drawable.new_training_left_uncheck);
        activity.newRl.setBackgroundResource(R.drawable.new_training_check);
        activity.draftRl.setBackgroundResource(R.drawable.new_training_right_uncheck);

        activity.sendTextTv.setTextColor(activity.getResources().getColor(R.color.new_gray));
        activity.newTv.setTextColor(activity.getResources().getColor(R.color.white));
        activity.draftTextTv.setTextColor(activity.getResources().getColor(R.color.new_gray));

        activity.newsListView.setVisibility(View.GONE);
        activity.newLl.setVisibility(View.VISIBLE);
        activity.draftListView.setVisibility(View.GONE);
        activity.noneIvTwo.setVisibility(View.GONE);

    }

}
