/*
 * Checks, in this order, network, a non-empty recipient field and non-empty content, and then
 * calls sendNews. The first check that fails shows its own toast and stops.
 */
package com.learn.agency;

import android.view.View;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.utils.AppUtils;

class AgencyNewsSendClickListener implements View.OnClickListener {
  final AgencyNewsActivity activity;

  AgencyNewsSendClickListener(AgencyNewsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (!AppUtils.isNetworkConnected(activity)) {
      Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
    } else {
      if (activity.recipientEdit.getText().toString() != null
          && !activity.recipientEdit.getText().toString().equals("")) {
        if (activity.contentEdit.getText().toString() != null && !activity.contentEdit.getText().toString().equals("")) {
          activity.sendNews();
        } else {
          Toast.makeText(activity, "请输入消息内容!", Toast.LENGTH_SHORT).show();
        }
      } else {
        Toast.makeText(activity, "请选择收件人!", Toast.LENGTH_SHORT).show();
      }
    }
  }
}
