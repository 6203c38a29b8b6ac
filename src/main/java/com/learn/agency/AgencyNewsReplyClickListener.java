/*
 * Uploads the typed content as a draft through the activity when the field is not empty. An empty
 * field only shows a toast asking for message content.
 */
package com.learn.agency;

import android.view.View;
import android.widget.Toast;

class AgencyNewsReplyClickListener implements View.OnClickListener {
  final AgencyNewsActivity activity;

  AgencyNewsReplyClickListener(AgencyNewsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.contentEdit.getText().toString() != null && !activity.contentEdit.getText().toString().equals("")) {
      activity.uploadDraft();
    } else {
      Toast.makeText(activity, "请输入消息内容!", Toast.LENGTH_SHORT).show();
    }
  }
}
