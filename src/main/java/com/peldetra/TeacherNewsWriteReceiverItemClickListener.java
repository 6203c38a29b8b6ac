/*
 * Handles a tap in the class list. It takes the tapped entry's id as classId from the list given
 * at construction, asks the activity to load systems for that class, then highlights the tapped
 * row.
 */
package com.peldetra;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.ClassNameInfo;

import java.util.ArrayList;

/** Stores the id of the clicked class, loads its systems and highlights the row. */
class TeacherNewsWriteReceiverItemClickListener implements AdapterView.OnItemClickListener {
  final TeacherNewsWriteActivity activity;
  private final ArrayList items;

  TeacherNewsWriteReceiverItemClickListener(
      TeacherNewsWriteActivity activity, ArrayList classes) {
    this.activity = activity;
    this.items = classes;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    activity.classId = ((ClassNameInfo) items.get(position)).getId();
    activity.loadSystemByClass();
    for (int i = 0; i < parent.getCount(); i++) {
      View item = parent.getChildAt(i);
      if (item != null) {
        // Child index i maps to position firstVisible + i, so with first visible 2 and position 4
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
