/*
 * Click handler that checks only the content field. Empty text shows a toast and stops, and any
 * text calls startSessionCheck on the activity; the recipient field is not examined here.
 */
package com.peldetra;

import android.view.View;
import android.widget.Toast;

/** Calls startSessionCheck once the content field is filled in. */
class TeacherNewsWriteSendClickListener implements View.OnClickListener {
  final TeacherNewsWriteActivity activity;

  TeacherNewsWriteSendClickListener(TeacherNewsWriteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.contentEt.getText().toString() == null
        || activity.contentEt.getText().toString().equals("")) {
      Toast.makeText(activity, "请输入消息内容!", Toast.LENGTH_SHORT).show();
      return;
    }
    activity.startSessionCheck();
  }
}
