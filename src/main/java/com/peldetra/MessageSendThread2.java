/*
 * Background thread that sends the request already stored in the listener's activity.questionUrl.
 * It parses the reply status into submitResult and posts submitResultRunnable to submitHandler, so
 * the result is shown on that handler's thread. Failures are only printed and nothing is posted.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class MessageSendThread2 extends Thread {
  final MessageSendClickListener2 listener;

  MessageSendThread2(MessageSendClickListener2 listener) {
    super();
    this.listener = listener;
  }

  public void run() {
    super.run();
    try {
      MessageSendClickListener2 listener2 = this.listener;
      TeacherDetailsActivity activity = listener2.activity;
      String url = listener2.activity.questionUrl;
      activity.questionResponse = new ApiClient().httpGetText(url);
      this.listener.activity.submitResult = new ApiClient().parseStatus(listener.activity.questionResponse);
      this.listener.activity.submitHandler.post(this.listener.activity.submitResultRunnable);
    } catch (Exception e) {
      System.out
              .println("TeacherDetailsActivity--->showMessageDialog" + e.getMessage());
    }
  }
}
