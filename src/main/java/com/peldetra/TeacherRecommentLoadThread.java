/*
 * Background thread that replaces activity.teachers with fetchTeachers(areaId, typeId), then sends
 * a message with what 1 to loadHandler. An exception skips the message and is printed. Either way
 * it dismisses the loading dialog from this thread.
 */
package com.peldetra;

import android.os.Message;

import java.util.ArrayList;

class TeacherRecommentLoadThread extends Thread {
  final TeacherRecommentActivity activity;

  TeacherRecommentLoadThread(TeacherRecommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    super.run();
    try {
      activity.teachers = new ArrayList<>();
      activity.teachers.clear();
      activity.teachers = activity.fetchTeachers(activity.areaId,
          activity.typeId);
      Message msg = new Message();
      msg.what = 1;
      activity.loadHandler.sendMessage(msg);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    if (activity.loadingDialog != null) {
      activity.loadingDialog.dismiss();
    }
  }
}
