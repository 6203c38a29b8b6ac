/*
 * Dismisses the activity's dialog when one has been created; a null dialog is ignored.
 */
package com.learn.agency;

import android.view.View;

class AgencyNewsDialogCloseListener implements View.OnClickListener {
  final AgencyNewsActivity activity;

  AgencyNewsDialogCloseListener(AgencyNewsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.dialog != null) {
      activity.dialog.dismiss();
    }
  }
}
