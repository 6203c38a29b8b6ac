/*
 * Reports the result of a send from the status code in note. "1" clears the form and opens the
 * sent tab, "-1" reports that the recipient list is empty, and any other value reports failure.
 * The loading dialog is dismissed first, and any exception is caught and dropped without a
 * message.
 */
package com.learn.agency;

import android.view.View;
import android.widget.Toast;

import com.peldetra.R;

class AgencyNewsSendResultTask implements Runnable {
  final AgencyNewsActivity activity;

  AgencyNewsSendResultTask(AgencyNewsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    try {
      if (activity.loadingDialog != null) {
        activity.loadingDialog.dismiss();
      }
      // note holds the code parsed by parseStatusCode. If note is null, equals throws and the
      // empty catch below takes it, so no toast is shown.
      if (activity.note.equals("1")) {
        // On success the form and the chosen recipients are cleared and the screen switches to
        // the sent tab at page 1. This matches the message-tab listener.
        activity.recipientEdit.setText("");
        activity.pendingText = "";
        activity.systemInfo = "";
        activity.studentInfo = "";
        activity.userInfo = "";
        activity.contentEdit.setText("");
        Toast.makeText(activity.getApplicationContext(), "发送消息成功！", Toast.LENGTH_SHORT).show();
        activity.titleView.setText("消息管理");
        activity.page = 1;
        activity.startSessionCheck();
        activity.sendLayout.setBackgroundResource(R.drawable.new_training_check);
        activity.newLayout.setBackgroundResource(R.drawable.new_training_mid_uncheck);
        activity.draftLayout.setBackgroundResource(R.drawable.new_training_right_uncheck);
        activity.sendLabel.setTextColor(activity.getResources().getColor(R.color.white));
        activity.newLabel.setTextColor(activity.getResources().getColor(R.color.new_gray));
        activity.draftLabel.setTextColor(activity.getResources().getColor(R.color.new_gray));
        activity.newsListView.setVisibility(View.VISIBLE);
        activity.newContainer.setVisibility(View.GONE);
        activity.draftListView.setVisibility(View.GONE);
      } else if (activity.note.equals("-1")) {
        // Asks the user to choose recipients again; the typed content and recipient field are left
        // as they are.
        Toast.makeText(activity.getApplicationContext(), "收件人为空，请重新选择！", Toast.LENGTH_SHORT)
            .show();
      } else {
        // Any code other than "1" or "-1" gives the generic failure toast, and the form is kept.
        Toast.makeText(activity.getApplicationContext(), "发送消息失败！", Toast.LENGTH_SHORT).show();
      }
    } catch (Exception e) {
    }
  }
}
