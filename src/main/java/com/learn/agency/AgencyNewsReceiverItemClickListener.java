/*
 * Records the tapped item's id as systemId and sets the checked flag when the row's atnl_cb box is
 * ticked. It then loads the students for that system.
 */
package com.learn.agency;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.peldetra.R;
import com.peldetra.model.ClassNameInfo;

import java.util.ArrayList;

class AgencyNewsReceiverItemClickListener implements AdapterView.OnItemClickListener {
  final AgencyNewsActivity activity;
  private final ArrayList items;

  AgencyNewsReceiverItemClickListener(AgencyNewsActivity activity, ArrayList items) {
    this.activity = activity;
    this.items = items;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
    activity.systemId = ((ClassNameInfo) items.get(position)).getId();
    CheckBox menuItemCheckbox = (CheckBox) v.findViewById(R.id.atnl_cb);
    if (menuItemCheckbox.isChecked()) {
      // The flag is only ever set to true here; an unticked box leaves whatever value was there
      // before.
      activity.checked = true;
    }
    activity.loadStudentsBySystem();
  }
}
