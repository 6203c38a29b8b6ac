/*
 * Handles a reply status on the handler's thread for TeacherQuestionAdapter. On "1" it shows a
 * success toast, closes the reply dialog and broadcasts a commit intent. It then appends a local
 * Answer, built from replyContent and the current time, and rebinds the open answer list with the
 * count raised by one. Other non-null values show a failure toast.
 */
package com.peldetra.adapter;

import android.content.Intent;
import android.widget.Toast;

import com.peldetra.model.Answer;
import com.peldetra.model.Question;

import java.text.SimpleDateFormat;
import java.util.Date;

class TeacherReplyResultRunnable implements Runnable {
	final TeacherQuestionAdapter owner;

	TeacherReplyResultRunnable(TeacherQuestionAdapter questionadapter) {
		owner = questionadapter;
	}

	public void run() {
		try {
			if (owner.result != null) {
				if (owner.result.equals("1")) {
					Toast.makeText(owner.context, "提交成功！", Toast.LENGTH_SHORT)
							.show();
					owner.replyDialog.dismiss();
					// Sent before the local update, so receivers are notified even if updating the
					// open list fails below.
					Intent intent = new Intent();
					intent.setAction("android.question.commit");
					owner.context.sendBroadcast(intent);
					try {
						Answer answer = new Answer();
						// The answer's user name is taken from the question at index 0.
						answer.setUserName(((Question) owner.questions.get(0)).getUserName());
						answer.setContent(owner.replyContent);
						SimpleDateFormat df = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						// Time formatted as year-month-day hour:minute:second.
						answer.setTime(df.format(new Date()));

						owner.answers.add(answer);

						AnswerListAdapter2 answerListAdapter = new AnswerListAdapter2(
								owner.context, owner.answers);
						owner.answerList.setAdapter(answerListAdapter);
						com.peldetra.utils.AppUtils.setListViewHeightForEntries(
								owner.answerList, owner.answers);// 解决ListView嵌套
						// Parses the current count and adds one, e.g. "3" becomes "4". A
						// non-numeric label throws after the list has already been rebound, and
						// the error is printed.
						owner.numView.setText(new StringBuilder(String
								.valueOf(Integer.valueOf(owner.numView
										.getText().toString()) + 1))
								.toString());
					} catch (Exception e) {
						System.out.println(e + "adapter");
					}
				} else {
					Toast.makeText(owner.context, "提交失败！", Toast.LENGTH_SHORT)
							.show();
				}
			}
		} catch (Exception e) {

		}

	}
}
