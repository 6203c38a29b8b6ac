/*
 * Sends the text typed in the message dialog to the teacher whose id was captured when the dialog
 * opened. It checks the network, then trims and URL-encodes the text. It builds a GET URL with the
 * user id and the teacher id, each passed through DesCipher.encrypt, and stores it in the
 * adapter's shared url field. Finally it shows the loading dialog and starts MessageSendThread2,
 * which reads that field.
 */
package com.peldetra.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;

import java.net.URLEncoder;

class MessageSendClickListener implements View.OnClickListener {

    final TeacherListAdapter2 adapter;
    private final EditText text;
    private final String teacherId;

    MessageSendClickListener(final TeacherListAdapter2 adapter, final EditText text, final String teacherId){
        this.adapter = adapter;
        this.text = text;
        this.teacherId = teacherId;
    }

    @Override
    public void onClick(View v) {
        boolean hasNetwork = AppUtils.isNetworkConnected(adapter.context);
        if (!hasNetwork) {     
            Toast.makeText(adapter.context, R.string.intent_f, Toast.LENGTH_SHORT).show();
        } else {
            adapter.replyContent = text.getText().toString().trim();
            // After trimming, text made only of spaces becomes empty and gets the empty-content
            // toast instead of a request.
            if (adapter.replyContent != null && !adapter.replyContent.equals("")) {
                try {
                    // UTF-8 encoding stops spaces, & and non-ASCII text from breaking the query
                    // string. The encoded form replaces replyContent.
                    adapter.replyContent = URLEncoder.encode(adapter.replyContent, "utf-8");
                    adapter.url = "http://www.courses.example:8086/app/teacherInterface.do?leavemessage&userID=" +
                            DesCipher.encrypt(adapter.session.getUserId(), "YOUR_KEY") + "&toID=" +
                            DesCipher.encrypt(teacherId, "YOUR_KEY") + "&quesType=0&content=" + adapter.replyContent;
                    adapter.showLoading();
                    MessageSendThread2 sender = new MessageSendThread2(this);
                    sender.start();
                } catch(Exception e) {}
            } else {
                Toast.makeText(adapter.context, "内容不能为空！", Toast.LENGTH_SHORT).show();
            }
        }
    }      
}
