/*
 * Checks a send tap in a fixed order: network, then a non-empty recipient field, then non-empty
 * content. When all three pass it starts the activity's session check. The first check that fails
 * shows its own toast, the R.string.intent_f text or a prompt for recipient or content, and stops
 * there.
 */
package com.learn.agency;

import android.view.View;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.utils.AppUtils;

class AgencyEditSendClickListener implements View.OnClickListener {
  final AgencyEditActivity activity;

  AgencyEditSendClickListener(AgencyEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (!AppUtils.isNetworkConnected(activity)) {
      Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
    } else {
      if (activity.recipientEditText.getText().toString() != null
          && !activity.recipientEditText.getText().toString().equals("")) {
        if (activity.contentEditText.getText().toString() != null
            && !activity.contentEditText.getText().toString().equals("")) {
          activity.startSessionCheck();
        } else {
          Toast.makeText(activity, "请输入消息内容!", Toast.LENGTH_SHORT).show();
        }
      } else {
        Toast.makeText(activity, "请选择收件人!", Toast.LENGTH_SHORT).show();
      }
    }
  }
}
