package com.learn.agency;

import android.view.View;

class AgencyNewsClearClickListener implements View.OnClickListener {
  final AgencyNewsActivity activity;

  AgencyNewsClearClickListener(AgencyNewsActivity activity) {
    this.activity = activity;
  }

  /**
   * Clears only the recipient text. The stored recipient ids are not touched here.
   */
  @Override
  public void onClick(View v) {
    if (activity.recipientEdit.getText().toString().trim() != null) {
      activity.recipientEdit.setText("");
    }
  }
}
