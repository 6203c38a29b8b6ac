/*
 * Saves the typed message as a draft through the activity when the content field has text. An
 * empty field only shows a short toast asking for message content.
 */
package com.learn.agency;

import android.view.View;
import android.widget.Toast;

class AgencyEditReplyClickListener implements View.OnClickListener {
  final AgencyEditActivity activity;

  AgencyEditReplyClickListener(AgencyEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.contentEditText.getText().toString() != null
        && !activity.contentEditText.getText().toString().equals("")) {
      activity.saveDraft();
    } else {
      Toast.makeText(activity, "请输入消息内容!", Toast.LENGTH_SHORT).show();
    }
  }
}
