/*
 * Handles the ask-question button on the teacher details screen. It reads and trims the input text
 * into the activity's questionContent, and stops with a toast when offline or when the text is
 * empty. Otherwise it URL-encodes the text, builds the submission address into questionUrl and
 * starts a SubmitQuestionThread, which reads those fields. The activity's userSession and
 * teacherId must be set before a click.
 */
package com.peldetra;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

import java.net.URLEncoder;

class AskQuestionClickListener implements View.OnClickListener {

    final TeacherDetailsActivity activity;
    private final EditText input;
    private final TextView view;

    AskQuestionClickListener(TeacherDetailsActivity activity, TextView view,
                             EditText input) {
        this.activity = activity;
        this.view = view;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        view.getText().toString();
        activity.questionContent = input.getText().toString().trim();

        if (!AppUtils.isNetworkConnected(activity)) {
            Toast.makeText(
                    activity,
                    R.string.intent_f,
                    Toast.LENGTH_LONG).show();
            return;
        }
        if (activity.questionContent == null ||
                activity.questionContent.equals("")) {
            Toast.makeText(activity.getApplicationContext(),
                    "内容不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            //向老师提交问题
            String userId = "-1";
            // userId stays "-1" unless the session holds a non-null, non-empty id.
            if (activity.userSession.getUserId() != null
                    &&
                    !activity.userSession.getUserId().equals("")) {
                userId = activity.userSession.getUserId();
            }

            // UTF-8 encoding keeps spaces, ampersands and non-ASCII text from breaking the query
            // string; if encoding throws, the trimmed raw text is sent instead.
            try {
                activity.questionContent = URLEncoder.encode(activity.questionContent,
                        "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.questionUrl = "http://www.school.example:8086/schoolapp/" +
                    "teacherInterface.do?addQues&userID=" +
                    userId + "&toID=" + activity.teacherId + "&quesType=0"
                    + "&content=" + activity.questionContent;
            activity.showLoading();
            // The request runs off the UI thread, and its result comes back through the activity's
            // successHandler.
            new SubmitQuestionThread(this).start();

        }

    }

}
