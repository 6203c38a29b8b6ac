/*
 * Handles the send reply after dismissing the loading dialog. On status "1" it clears both fields,
 * toasts success and finishes both TeacherNewsDetailsActivity.instance and this activity. Any
 * other status toasts a failure. Exceptions, such as from a null sendResult, are printed and
 * ignored.
 */
package com.peldetra;

import android.widget.Toast;

class TeacherNewsWriteSendResultRunnable implements Runnable {
  final TeacherNewsWriteActivity activity;

  TeacherNewsWriteSendResultRunnable(TeacherNewsWriteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    try {
      if (activity.loadingDialog != null) {
        activity.loadingDialog.dismiss();
      }
      if (activity.sendResult.equals("1")) {
        activity.recipientEt.setText("");
        activity.contentEt.setText("");
        Toast.makeText(activity, "消息发送成功!", Toast.LENGTH_SHORT).show();
        TeacherNewsDetailsActivity.instance.finish();
        activity.finish();
      } else {
        Toast.makeText(activity.getApplicationContext(), "消息发送失败，请稍后再试!", Toast.LENGTH_SHORT)
            .show();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
