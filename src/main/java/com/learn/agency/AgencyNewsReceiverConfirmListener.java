/*
 * Confirms the choice in the grade list. The name and id of each checked row are appended, each
 * followed by ";", to pendingText and systemInfo. The names become the recipient text and every
 * open dialog is closed.
 */
package com.learn.agency;

import android.view.View;
import android.widget.Toast;

import com.peldetra.adapter.NewsCheckAdapter;
import com.peldetra.model.ClassNameInfo;

class AgencyNewsReceiverConfirmListener implements View.OnClickListener {
  final AgencyNewsActivity activity;

  AgencyNewsReceiverConfirmListener(AgencyNewsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.recipientEdit.setText("");
    for (int i = 0; i < activity.grades.size(); i++) {
      if (((NewsCheckAdapter) activity.gradeListView.getAdapter()).isChecked(i)) {
        // Appends to any earlier text, so with empty strings, checked rows named A and B give
        // "A;B;". The clear listener resets these strings.
        activity.pendingText += ((ClassNameInfo) activity.grades.get(i)).getName() + ";";
        activity.systemInfo += ((ClassNameInfo) activity.grades.get(i)).getId() + ";";
      }
    }
    // This tests the accumulated text, so an uncleared earlier selection counts as a choice and no
    // toast appears.
    if (activity.pendingText.equals("")) {
      Toast.makeText(activity.getApplicationContext(), "您还没选择要发送信息的班级！", Toast.LENGTH_SHORT).show();
    } else {
      activity.extraInfo = activity.pendingText;
      activity.recipientEdit.setText(activity.pendingText);
      if (activity.dialog != null) {
        activity.dialog.dismiss();
      }
      if (activity.classDialog != null) {
        activity.classDialog.dismiss();
      }
      if (activity.gradeDialog != null) {
        activity.gradeDialog.dismiss();
      }
    }
  }
}
