/*
 * Send-button handler that checks the recipient field and then the content field. At the first
 * empty one it shows a toast and returns. Only when both hold text does it call sendMessage on the
 * activity.
 */
package com.peldetra;

import android.view.View;
import android.widget.Toast;

/** Validates input then dispatches the actual send. */
class TeacherNewsWriteConfirmClickListener implements View.OnClickListener {
  final TeacherNewsWriteActivity activity;

  TeacherNewsWriteConfirmClickListener(
      TeacherNewsWriteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.recipientEt.getText().toString() == null
        || activity.recipientEt.getText().toString().equals("")) {
      Toast.makeText(activity, "请选择收件人！", Toast.LENGTH_SHORT).show();
      return;
    }
    if (activity.contentEt.getText().toString() == null
        || activity.contentEt.getText().toString().equals("")) {
      Toast.makeText(activity, "请输入消息内容!", Toast.LENGTH_SHORT).show();
      return;
    }
    activity.sendMessage();
  }
}
