/*
 * Submit handler for the reply dialog. It checks the network and that the content is not empty,
 * URL-encodes the content as UTF-8, and builds the answer request URL from fromId, questionId and
 * that content. It then shows the loading dialog and starts a ReplyRequestThread. The encoded
 * content stays in the adapter's replyContent.
 */
package com.peldetra.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class SendReplyListener implements OnClickListener {
	final QuestionAdapter owner;
	private final TextView titleView;
	private final EditText contentEdit;
	private final String fromId;
	private final String questionId;

	SendReplyListener(QuestionAdapter questionadapter, TextView textview,
			EditText edittext, String s, String s1) {
		owner = questionadapter;
		titleView = textview;
		contentEdit = edittext;
		fromId = s;
		questionId = s1;
	}

	public void onClick(View view) {
		String s = titleView.getText().toString();
		String content = contentEdit.getText().toString();

		// Stored before validation, so replyContent holds the raw text even when a check below
		// fails.
		owner.replyContent = content;

		if (!com.peldetra.utils.AppUtils.isNetworkConnected(owner.context)) {
			Toast.makeText(owner.context, R.string.intent_f,
					Toast.LENGTH_SHORT).show();
		} else if (owner.replyContent == null || owner.replyContent.equals("")) {

			Toast.makeText(owner.context, "内容不能为空！", Toast.LENGTH_SHORT)
					.show();
		} else {
			try {
				// Encoding makes the text safe for the query string, e.g. "a b&c" becomes
				// "a+b%26c".
				owner.replyContent = URLEncoder.encode(owner.replyContent,
						"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// userType and answerType are both sent as 1.
			String url = (new StringBuilder(
					"http://www.learning-app.example:8086/app/teacherInterface.do?addQuesAnswer&fromID="))
					.append(fromId).append("&quesID=").append(questionId)
					.append("&userType=").append(1).append("&answerType=")
					.append(1).append("&content=").append(owner.replyContent)
					.toString();

			// Shown before the thread starts, because the thread dismisses it when the request
			// finishes.
			owner.showLoadingDialog();

			(new ReplyRequestThread(this, url)).start();
		}
	}

}
