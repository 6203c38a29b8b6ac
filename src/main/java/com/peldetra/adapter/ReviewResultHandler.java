/*
 * Receives the result of a review request as a Message. It first closes any loading dialog and
 * comment dialog. When arg1 is 1, obj must be a String: "1" shows a success toast and any other
 * value shows a failure toast. Any other arg1 only closes the dialogs.
 */
package com.peldetra.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ReviewResultHandler extends Handler {
    final ReviewListAdapter owner;

    ReviewResultHandler(ReviewListAdapter outer) {
        owner = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        if (owner.loadingDialog != null) { owner.loadingDialog.dismiss(); }
        if (owner.commentDialog != null) { owner.commentDialog.dismiss(); }

        switch (msg.arg1) {
          case 1:
              if (((String)msg.obj).equals("1")) {
                  Toast.makeText(owner.context, "申请提交成功", Toast.LENGTH_SHORT).show();
              } else {
                  Toast.makeText(owner.context, "申请提交失败", Toast.LENGTH_SHORT).show();
              }
              break;
        }
    }
}
