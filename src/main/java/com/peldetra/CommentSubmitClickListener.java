/*
 * Send button of the comment dialog. It copies the typed text into the activity's pendingUrl and
 * stops without a network connection or with empty text. Otherwise it sets requestUrl to the
 * add-comment endpoint, shows the loading dialog and starts a CommentPostThread.
 */
package com.peldetra;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class CommentSubmitClickListener implements View.OnClickListener {
    final SubjectDetailsActivity activity;
    private final EditText commentText;

    CommentSubmitClickListener(SubjectDetailsActivity activity, EditText editText) {
        this.activity = activity;
        this.commentText = editText;
    }

    public void onClick(View view) {
        activity.pendingUrl = this.commentText.getText().toString();
        if (!AppUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
            return;
        }

        if (activity.pendingUrl != null && !activity.pendingUrl.equals("")) {
            // requestUrl and pendingUrl must both be set before the thread starts, because
            // CommentPostThread reads them from the activity.
            activity.requestUrl = "http://www.learning-app.example:8086/learningapp/agencyComment.do?addComment";
            activity.showLoadingDialog();
            (new CommentPostThread(this)).start();
        } else {
            Toast.makeText(activity.getApplicationContext(), "内容不能为空！", Toast.LENGTH_SHORT).show();
        }
    }
}
