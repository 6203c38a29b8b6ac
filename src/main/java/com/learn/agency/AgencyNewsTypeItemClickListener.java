/*
 * Turns the tapped row of the type list into a status code and then loads classes for it:
 * positions 0 to 5 give "1", "4", "5", "3", "6" and "2".
 */
package com.learn.agency;

import android.view.View;
import android.widget.AdapterView;

class AgencyNewsTypeItemClickListener implements AdapterView.OnItemClickListener {
  final AgencyNewsActivity activity;

  AgencyNewsTypeItemClickListener(AgencyNewsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
    // A position outside 0 to 5 leaves status unchanged, and classes are still loaded with the
    // previous value.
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
    activity.loadClasses();
  }
}
