/*
 * Dismisses the activity's classDialog on click; a null classDialog is skipped.
 */
package com.learn.agency;

import android.view.View;

class AgencyNewsPopupCloseListener implements View.OnClickListener {
  final AgencyNewsActivity activity;

  AgencyNewsPopupCloseListener(AgencyNewsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.classDialog != null) {
      activity.classDialog.dismiss();
    }
  }
}
