/*
 * Background thread that posts the typed comment as a multipart request for the activity's agency
 * and user. It stores the reply's state field in resultText and then posts submitTask back to the
 * UI handler.
 */
package com.peldetra;

import android.widget.EditText;

import com.peldetra.utils.HttpMultipartUploader;

import org.json.JSONObject;

class CommentDetailPostThread extends Thread {

    final CommentDetailSubmitClickListener listener;
    private final EditText editText;

    CommentDetailPostThread(CommentDetailSubmitClickListener commentdetailsubmitclicklistener,
                            EditText edittext) {
        listener = commentdetailsubmitclicklistener;
        editText = edittext;
    }

    @Override
    public void run() {
        super.run();
        // Clearing resultText first means a failed or empty reply leaves it null, which
        // CommentDetailPostResultRunnable treats as failure.
        listener.commentDetailActivity.resultText = null;
        try {
            String content = editText.getText().toString();
            String result = HttpMultipartUploader.postShareContent(
                    "http://www.edu.example:8086/eduapp/agencyComment.do?addComment",
                    listener.commentDetailActivity.agencyId,
                    listener.commentDetailActivity.session.getUserId(), content, "1");
            if (result != null && !result.equals("")) {
                JSONObject json = new JSONObject(result);
                listener.commentDetailActivity.resultText = json.getString("state");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted outside the try block, so submitTask still runs when the request or the JSON
        // parsing throws, and the dialog still gets dismissed.
        listener.commentDetailActivity.submitHandler
                .post(listener.commentDetailActivity.submitTask);
    }
}
