/*
 * Closes the edit activity by calling finish on it, whatever view was clicked.
 */
package com.learn.agency;

import android.view.View;

class AgencyEditFinishListener implements View.OnClickListener {
  final AgencyEditActivity activity;

  AgencyEditFinishListener(AgencyEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
