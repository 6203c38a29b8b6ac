/*
 * Dismisses the activity's gradeDialog when clicked; a null gradeDialog is ignored.
 */
package com.learn.agency;

import android.view.View;

class AgencyNewsReceiverDialogCloseListener implements View.OnClickListener {
  final AgencyNewsActivity activity;

  AgencyNewsReceiverDialogCloseListener(AgencyNewsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.gradeDialog != null) {
      activity.gradeDialog.dismiss();
    }
  }
}
