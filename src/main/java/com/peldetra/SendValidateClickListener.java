/*
 * Guards sending a new message. It checks the recipient field first and then the content, showing
 * a short toast for the first empty one, and calls sendMessage only when both hold text. Neither
 * field is trimmed, so spaces count as text.
 */
package com.peldetra;

import android.view.View;
import android.widget.Toast;

class SendValidateClickListener implements View.OnClickListener {

    final TeacherNewsActivity activity;

    SendValidateClickListener(TeacherNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.recipientEt.getText().toString() == null || activity.recipientEt.getText().toString().equals("")) {
            Toast.makeText(activity, "请选择发送对象!", Toast.LENGTH_SHORT).show();
        } else if (activity.contentEt.getText().toString() == null || activity.contentEt.getText().toString().equals("")) {
            Toast.makeText(activity, "请输入消息内容!", Toast.LENGTH_SHORT).show();
        } else {
            activity.sendMessage();
        }

    }

}
