/*
 * Handles a tap in the systems list. It stores the tapped entry's id as systemId and sets
 * multiSelect, but never clears it, when the row's check box is checked. It then asks the activity
 * to load students for that system and repaints the row backgrounds.
 */
package com.peldetra;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.peldetra.model.ClassNameInfo;

import java.util.ArrayList;

/** Stores the id of the clicked system, loads its students and highlights the row. */
class TeacherNewsWriteClassItemClickListener implements AdapterView.OnItemClickListener {
  final TeacherNewsWriteActivity activity;
  private final ArrayList items;

  TeacherNewsWriteClassItemClickListener(
      TeacherNewsWriteActivity activity, ArrayList classes) {
    this.activity = activity;
    this.items = classes;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    activity.systemId = ((ClassNameInfo) items.get(position)).getId();
    CheckBox checkBox = (CheckBox) view.findViewById(R.id.atnl_cb);
    if (checkBox.isChecked()) {
      activity.multiSelect = true;
    }
    activity.loadStudentBySystem();
    for (int i = 0; i < parent.getCount(); i++) {
      View item = parent.getChildAt(i);
      if (item != null) {
        // Children are indexed from the first visible row, so with first visible 3 and position 5
        // only child 2 is highlighted.
        if (position == parent.getFirstVisiblePosition() + i) {
          item.setBackgroundColor(Color.parseColor("#9CCCF7"));
        } else {
          item.setBackgroundColor(Color.TRANSPARENT);
        }
      }
    }
  }
}
