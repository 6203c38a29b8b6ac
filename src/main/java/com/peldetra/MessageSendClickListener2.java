/*
 * Send button of the leave-message dialog. It trims the typed text and checks connectivity and
 * emptiness. It then URL-encodes the text into the request stored in activity.questionUrl, shows
 * loading and starts MessageSendThread2. The thread reads the URL from that activity field, so the
 * URL must be set before start().
 */
package com.peldetra;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

import java.net.URLEncoder;

final class MessageSendClickListener2 implements View.OnClickListener {
    private final String toId;
    private final EditText input;
    final TeacherDetailsActivity activity;

    MessageSendClickListener2(TeacherDetailsActivity activity, EditText input, String toId) {
        this.activity = activity;
        this.input = input;
        this.toId = toId;
    }

    public void onClick(View view) {
        activity.message = input.getText().toString().trim();

        // Connectivity is checked before content, so an offline user sees the network toast even
        // when the message is empty.
        if (!AppUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
        } else if (activity.message == null || activity.message.equals("")) {
            Toast.makeText(activity.getApplicationContext(), "内容不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // UTF-8 encoding keeps spaces, & and non-ASCII text from breaking the query
                // string; for example, a space becomes +.
                activity.message = URLEncoder.encode(activity.message, "utf-8");
                activity.questionUrl = "http://www.edu-app.example:8086/mobileapp/teacherInterface.do?leavemessage&userID=" + activity.userToken + "&toID=" + toId + "&quesType=0&content=" + activity.message;
                activity.showLoading();

                MessageSendThread2 thread = new MessageSendThread2(this);
                thread.start();
            } catch (Exception e) {
                System.out.println("TeacherDetailsActivity--->showMessageDialog" + e.getMessage());
            }
        }
    }
}
