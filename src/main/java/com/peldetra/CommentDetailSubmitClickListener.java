/*
 * Click handler that validates the comment input and starts CommentDetailPostThread. The thread
 * reaches the activity through this listener's commentDetailActivity field to store its result.
 */
package com.peldetra;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class CommentDetailSubmitClickListener implements
        android.view.View.OnClickListener {

    /**
     * Package-visible because CommentDetailPostThread reads it to reach the activity's session,
     * handler and result fields.
     */
    final CommentDetailActivity commentDetailActivity;
    private final EditText editText;

    CommentDetailSubmitClickListener(CommentDetailActivity commentdetailactivity,
                                     EditText edittext) {
        commentDetailActivity = commentdetailactivity;
        editText = edittext;
    }

    @Override
    public void onClick(View view) {
        // Checks run in order, first the network and then empty text, and each failure shows a
        // short toast. Only non-empty input with a network shows the loading dialog and starts the
        // post.
        if (!AppUtils.isNetworkConnected(commentDetailActivity)) {
            Toast.makeText(commentDetailActivity, R.string.intent_f, Toast.LENGTH_SHORT).show();
        } else if (editText.getText().toString() == null
                || editText.getText().toString().equals("")) {
            Toast.makeText(commentDetailActivity.getApplicationContext(), "\u5185\u5BB9\u4E0D\u80FD\u4E3A\u7A7A\uFF01", Toast.LENGTH_SHORT).show();
        } else {
            commentDetailActivity.showLoadingDialog();
            (new CommentDetailPostThread(this, editText)).start();
        }
    }


}
