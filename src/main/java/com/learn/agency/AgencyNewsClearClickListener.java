/*
 * Empties the recipient field along with the pending names and the system, student and user id
 * strings. The next receiver selection then builds them from scratch instead of appending to
 * earlier choices.
 */
package com.learn.agency;

import android.view.View;

class AgencyNewsClearClickListener implements View.OnClickListener {
  final AgencyNewsActivity activity;

  AgencyNewsClearClickListener(AgencyNewsActivity activity) {
    this.activity = activity;
  }

  /**
   * Clears the recipient text and the chosen classes and students.
   */
  @Override
  public void onClick(View v) {
    if (activity.recipientEdit.getText().toString().trim() != null) {
      activity.recipientEdit.setText("");
      activity.pendingText = "";
      activity.systemInfo = "";
      activity.studentInfo = "";
      activity.userInfo = "";
    }
  }
}
