/*
 * Checks the message body before calling loadNews: an empty content field shows a short toast and
 * nothing is sent. The text is not trimmed, so whitespace-only content still goes through.
 */
package com.peldetra;

import android.view.View;
import android.widget.Toast;

class SendMessageClickListener implements View.OnClickListener {

    final TeacherNewsActivity activity;

    SendMessageClickListener(TeacherNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.contentEt.getText().toString() == null
                ||
                activity.contentEt.getText().toString().equals("")) {
            Toast.makeText(activity, "请输入消息内容!", Toast.LENGTH_SHORT).show();
        } else {
            activity.loadNews();
        }

    }

}
