/*
 * Stores the tapped class's id on the activity as classId. When status is "5" it then loads that
 * class's users; for any other status it loads the class's systems.
 */
package com.learn.agency;

import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.ClassNameInfo;

import java.util.ArrayList;

class AgencyNewsListItemClickListener implements AdapterView.OnItemClickListener {
  final AgencyNewsActivity activity;
  private final ArrayList items;

  AgencyNewsListItemClickListener(AgencyNewsActivity activity, ArrayList items) {
    this.activity = activity;
    this.items = items;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
    // status is set by the type-list listener, where a tap on position 2 gives "5".
    if (activity.status.equals("5")) {
      activity.classId = ((ClassNameInfo) items.get(position)).getId();
      activity.loadClassUsers();
    } else {
      activity.classId = ((ClassNameInfo) items.get(position)).getId();
      activity.loadSystems();
    }
  }
}
