/*
 * Handles a tap in the type list. It maps the row position to a status code, repaints the visible
 * rows with the tapped one highlighted, and then asks the activity to load classes for that
 * status.
 */
package com.peldetra;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

/** Stores the status code of the clicked row, highlights it and reloads the classes. */
class TeacherNewsWriteTypeItemClickListener implements AdapterView.OnItemClickListener {
  final TeacherNewsWriteActivity activity;

  TeacherNewsWriteTypeItemClickListener(TeacherNewsWriteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView parent, View v, int position, long id) {
    // Rows 0 to 5 map to "1", "4", "5", "3", "6" and "2"; any other position leaves status
    // unchanged.
    switch (position) {
      case 0:
        activity.status = "1";
        break;
      case 1:
        activity.status = "4";
        break;
      case 2:
        activity.status = "5";
        break;
      case 3:
        activity.status = "3";
        break;
      case 4:
        activity.status = "6";
        break;
      case 5:
        activity.status = "2";
        break;
    }
    for (int j = 0; j < parent.getCount(); j++) {
      View item = parent.getChildAt(j);
      if (item != null) {
        if (position == j) {
          item.setBackgroundColor(Color.parseColor("#9CCCF7"));
        } else {
          item.setBackgroundColor(Color.TRANSPARENT);
        }
      }
    }
    // Loading runs after status is assigned, so it sees the new code.
    activity.loadClassByStatus();
  }
}
