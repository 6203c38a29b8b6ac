/*
 * Handler that treats every message the same, whatever its what value. It dismisses the loading
 * dialog, ends the teacher list's refresh state and calls updateList; exceptions are printed, not
 * rethrown.
 */
package com.peldetra;

import android.os.Handler;
import android.os.Message;

class TeacherRecommentHandler extends Handler {
  final TeacherRecommentActivity activity;

  TeacherRecommentHandler(TeacherRecommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    try {
      if (activity.loadingDialog != null) {
        activity.loadingDialog.dismiss();
      }
      activity.teacherList.stopRefresh();
      activity.updateList();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
