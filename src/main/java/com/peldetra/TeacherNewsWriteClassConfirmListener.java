/*
 * Confirms the class selection by walking the systems list and asking the grade list's
 * NewsCheckAdapter, at the same index, whether each row is checked. Checked names and ids are
 * appended to the activity's strings, each followed by ';', so rows A and B give "A;B;". With no
 * names it shows a toast and returns; otherwise it copies the names to selectedReceivers and the
 * recipient field and dismisses the grade and class dialogs.
 */
package com.peldetra;

import android.view.View;
import android.widget.Toast;

import com.peldetra.adapter.NewsCheckAdapter;
import com.peldetra.model.ClassNameInfo;

/** Collects the checked classes as recipients and closes the selection dialogs. */
class TeacherNewsWriteClassConfirmListener implements View.OnClickListener {
  final TeacherNewsWriteActivity activity;

  TeacherNewsWriteClassConfirmListener(TeacherNewsWriteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The field is cleared before validation, so a rejected confirm leaves it empty.
    activity.recipientEt.setText("");
    for (int i = 0; i < activity.systems.size(); i++) {
      if (((NewsCheckAdapter) activity.gradeListView.getAdapter()).isChecked(i)) {
        activity.selectedClassNames = activity.selectedClassNames
            + ((ClassNameInfo) activity.systems.get(i)).getName()
            + ";";
        activity.selectedSystemIds = activity.selectedSystemIds
            + ((ClassNameInfo) activity.systems.get(i)).getId()
            + ";";
      }
    }
    if (activity.selectedClassNames.equals("")) {
      Toast.makeText(activity.getApplicationContext(), "你还没选择要发送信息的班级！", Toast.LENGTH_SHORT)
          .show();
      return;
    }
    activity.selectedReceivers = activity.selectedClassNames;
    activity.recipientEt.setText(activity.selectedClassNames);
    if (activity.gradeDialog != null) {
      activity.gradeDialog.dismiss();
    }
    if (activity.classDialog != null) {
      activity.classDialog.dismiss();
    }
    if (activity.gradeDialog != null) {
      activity.gradeDialog.dismiss();
    }
  }
}
