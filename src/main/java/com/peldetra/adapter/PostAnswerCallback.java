/*
 * Runs through the adapter's handler after an answer request and turns submitResult into UI
 * feedback. On "1" it toasts, closes the follow-up dialog and broadcasts the question-commit
 * action. It then appends a local Answer stamped with the current time to the shared replies,
 * rebinds answerList and adds one to the row's reply count. Any other non-null value toasts
 * failure.
 */
package com.peldetra.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.Toast;

import com.peldetra.model.Answer;
import com.peldetra.model.Question;
import com.peldetra.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

class PostAnswerCallback implements Runnable {
	
	final QuestionsAdapter owner;
	
	PostAnswerCallback(QuestionsAdapter questionsadapter) {
		owner = questionsadapter;
	}

	@SuppressLint("SimpleDateFormat")
	public void run() {
		try {
			// A null result does nothing.
			if (owner.submitResult != null) {
				if (owner.submitResult.equals("1")) {
					Toast.makeText(owner.context, "提交成功！", Toast.LENGTH_SHORT)
							.show();
					owner.askDialog.dismiss();
					Intent intent = new Intent();
					intent.setAction("android.question.commit");
					owner.context.sendBroadcast(intent);
					Answer answer = new Answer();
					// The user name is taken from the first question in the list, whichever row
					// was answered.
					answer.setUserName(((Question) owner.questions.get(0))
							.getUserName());
					answer.setContent(owner.answerContent);
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					answer.setTime(df.format(new Date()));
					owner.replies.add(answer);
					AnswerListAdapter2 repliesAdapter = new AnswerListAdapter2(
							owner.context, owner.replies);
					owner.answerList.setAdapter(repliesAdapter);
					AppUtils.setListViewHeightForEntries(owner.answerList,
							owner.replies);
					// Counts up from the shown text, so "2" becomes "3"; a non-numeric value
					// throws and is ignored.
					owner.replyCountView.setText((Integer.valueOf(owner.replyCountView
							.getText().toString()) + 1) + "");
				} else {
					Toast.makeText(owner.context, "提交失败！", Toast.LENGTH_SHORT)
							.show();
				}
			}
		} catch (Exception e) {

		}
	}
}
