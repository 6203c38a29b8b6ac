/*
 * Handles the submit tap in the follow-up dialog. It checks connectivity and non-empty text, then
 * builds a GET URL for the chosen question that carries the URL-encoded answer. It then shows the
 * adapter's loading dialog and starts an AnswerPostThread to send the request. The typed text is
 * kept on the shared adapter so that PostAnswerCallback can later add it as a local reply.
 */
package com.peldetra.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.model.Question;
import com.peldetra.utils.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

class AnswerSubmitListener implements View.OnClickListener {
	
	final QuestionsAdapter owner;
	private final TextView sourceView;
	private final EditText contentEdit;
	private final List questions;
	private final int position;
	
	AnswerSubmitListener(QuestionsAdapter questionsadapter, final TextView sourceView2, final EditText contentEdit, final List questions, final int position) {
		owner = questionsadapter;
		this.sourceView = sourceView2;
		this.contentEdit = contentEdit;
		this.questions = questions;
		this.position = position;
	}

	@SuppressLint("DefaultLocale")
	public void onClick(View v) {
		sourceView.getText().toString();
		// Stored on the adapter rather than locally because PostAnswerCallback reads it after the
		// request returns.
		owner.answerContent = contentEdit.getText().toString();
		if (!AppUtils.isNetworkConnected(owner.context)) {
			Toast.makeText(owner.context, R.string.intent_f, Toast.LENGTH_SHORT)
					.show();
		} else {
			if (owner.answerContent == null || owner.answerContent.equals("")) {
				Toast.makeText(owner.context, "内容不能为空！", Toast.LENGTH_SHORT)
						.show();
			} else {
				String content = owner.answerContent;
				try {
					// If UTF-8 encoding throws, the raw text is sent unchanged.
					content = URLEncoder.encode(owner.answerContent, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// The question ids come from the list element at position, so the list must still
				// hold that question when the tap happens.
				final String url = "http://www.school-service.example:8086/mobileapp/teacherInterface.do?addQuesAnswer&fromID="
						+ ((Question) questions.get(position)).getFromId()
						+ "&quesID="
						+ ((Question) questions.get(position)).getQuestionId()
						+ "&userType=0&answerType=1&content="
						+ content;
				// The dialog must exist before the thread starts, since the thread dismisses it
				// when done.
				owner.showLoadingDialog();
				new AnswerPostThread(this, url).start();
			}
		}
	}
}
