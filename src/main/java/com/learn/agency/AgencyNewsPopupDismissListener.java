/*
 * Dismisses the activity's classDialog when clicked and does nothing if it is null.
 */
package com.learn.agency;

import android.view.View;

class AgencyNewsPopupDismissListener implements View.OnClickListener {
  final AgencyNewsActivity activity;

  AgencyNewsPopupDismissListener(AgencyNewsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.classDialog != null) {
      activity.classDialog.dismiss();
    }
  }
}
