/*
 * Validates the follow-up text, URL-encodes it, writes the answer request URL into the adapter and
 * starts SubmitAnswerThread behind a loading dialog. encodedContent and requestUrl are written on
 * the adapter before the thread starts, because the thread and the result runnable read them from
 * there.
 */
package com.peldetra.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;

class SubmitAnswerClickListener implements View.OnClickListener {
    final AgencyQuestionAdapter owner;
    private final EditText input;
    private final String questionId;

    SubmitAnswerClickListener(AgencyQuestionAdapter outer, EditText content, String qid) {
        owner = outer;
        input = content;
        questionId = qid;
    }

    @Override
    public void onClick(View view) {
        owner.encodedContent = input.getText().toString().trim();

        // Trimming turns input that is only whitespace into "", so such input gets the toast and
        // no request is sent.
        if (owner.encodedContent == null || owner.encodedContent.equals("")) {
            Toast.makeText(owner.context, "内容不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            // "-1" is sent as fromID when no user id is stored.
            String uid = "-1";
            if (owner.userInfo.getUserId() != null && !owner.userInfo.getUserId().equals("")) {
                uid = owner.userInfo.getUserId();
            }

            try {
                // Encoding stops characters such as '&' and '=' in the text from splitting the
                // query; for example, "a&b" becomes "a%26b". If encoding fails, the trimmed text
                // stays unencoded.
                owner.encodedContent = java.net.URLEncoder.encode(owner.encodedContent, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            owner.requestUrl = "http://www.edu-app.example:8086/eduapp/teacherInterface.do?addQuesAnswer&fromID=" + uid +
                    "&quesID=" + questionId + "&userType=0&content=" + owner.encodedContent +
                    "&answerType=1";

            // The loading dialog is shown before the thread starts, so it already exists when the
            // result runnable or the failure path dismisses it.
            owner.showLoadingDialog();

            new SubmitAnswerThread(this).start();
        }
    }
}
