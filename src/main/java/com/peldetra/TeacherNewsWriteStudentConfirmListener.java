/*
 * Confirms the student selection. Each row checked in the student list's NewsCheckAdapter and not
 * yet recorded has its name and id appended, ';'-terminated, to selectedStudentNames and
 * selectedUserIds. With no names it toasts and returns, leaving the field cleared. Otherwise it
 * stores the names as selectedReceivers, shows them in the recipient field and dismisses the
 * student, class and grade dialogs.
 */
package com.peldetra;

import android.view.View;
import android.widget.Toast;

import com.peldetra.adapter.NewsCheckAdapter;
import com.peldetra.model.ClassNameInfo;

/** Collects the checked students as recipients and closes the selection dialogs. */
class TeacherNewsWriteStudentConfirmListener implements View.OnClickListener {
  final TeacherNewsWriteActivity activity;

  TeacherNewsWriteStudentConfirmListener(TeacherNewsWriteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.recipientEt.setText("");
    for (int i = 0; i < activity.students.size(); i++) {
      // The ";name;" containment check keeps a student from being added twice across repeated
      // confirms.
      if (((NewsCheckAdapter) activity.studentListView.getAdapter()).isChecked(i)
          && !(";" + activity.selectedStudentNames).contains(
              ";" + ((ClassNameInfo) activity.students.get(i)).getName() + ";")) {
        // The leading ';' makes the check match whole names: with "aa;bb;" stored, a checked "b"
        // is still added but "bb" is skipped.
        activity.selectedStudentNames = activity.selectedStudentNames
            + ((ClassNameInfo) activity.students.get(i)).getName()
            + ";";
        activity.selectedUserIds = activity.selectedUserIds
            + ((ClassNameInfo) activity.students.get(i)).getId()
            + ";";
      }
    }
    if (activity.selectedStudentNames.equals("")) {
      Toast.makeText(activity.getApplicationContext(), "你还没选择要发送信息的学员！", Toast.LENGTH_SHORT)
          .show();
      return;
    }
    // selectedReceivers keeps the full list even when the field text is cut short.
    activity.selectedReceivers = activity.selectedStudentNames;
    // Longer text keeps its first nine characters, so "aa;bb;cc;dd;" displays as "aa;bb;cc;...".
    if (activity.selectedStudentNames.length() > 9) {
      activity.recipientEt.setText(activity.selectedStudentNames.substring(0, 9) + "...");
    } else {
      activity.recipientEt.setText(activity.selectedStudentNames);
    }
    if (activity.studentDialog != null) {
      activity.studentDialog.dismiss();
    }
    if (activity.classDialog != null) {
      activity.classDialog.dismiss();
    }
    if (activity.gradeDialog != null) {
      activity.gradeDialog.dismiss();
    }
    if (activity.studentDialog != null) {
      activity.studentDialog.dismiss();
    }
  }
}
