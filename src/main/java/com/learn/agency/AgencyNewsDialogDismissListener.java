/*
 * Dismisses the activity's dialog on any click and does nothing when it is null. It behaves the
 * same as the close listener.
 */
package com.learn.agency;

import android.view.View;

class AgencyNewsDialogDismissListener implements View.OnClickListener {
  final AgencyNewsActivity activity;

  AgencyNewsDialogDismissListener(AgencyNewsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.dialog != null) {
      activity.dialog.dismiss();
    }
  }
}
