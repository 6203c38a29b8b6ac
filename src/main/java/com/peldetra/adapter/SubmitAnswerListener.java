/*
 * Submit handler of TeacherQuestionAdapter's reply dialog. It copies the answer text into
 * adapter.replyContent, checks the network and that the text isn't empty, and URL-encodes the
 * text. It then builds an addQuesAnswer request with the given sender and question ids, shows the
 * loading dialog and starts SubmitAnswerThread3 with that URL.
 */
package com.peldetra.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.utils.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class SubmitAnswerListener implements View.OnClickListener {
	final TeacherQuestionAdapter adapter;
	private final String quesId;
	private final String fromId;
	private final EditText answerEdit;
	private final TextView titleView;
	SubmitAnswerListener (TeacherQuestionAdapter adapter, TextView title, EditText answer, String fromId, String quesId) {
		this.adapter = adapter;
		this.titleView = title;
		this.answerEdit = answer;
		this.fromId = fromId;
		this.quesId = quesId;
	}

	@Override
	public void onClick(View v) {
		titleView.getText().toString();
		adapter.replyContent = answerEdit.getText().toString();

		if (!AppUtils.isNetworkConnected(adapter.context)) {
			Toast.makeText(adapter.context, R.string.intent_f, Toast.LENGTH_SHORT)
					.show();
		} else {
			if (adapter.replyContent == null || adapter.replyContent.equals("")) {
				Toast.makeText(adapter.context, "内容不能为空！", Toast.LENGTH_SHORT).show();
			} else {
				String content = adapter.replyContent;
				try {
					// If UTF-8 encoding throws, content keeps the raw reply text and the request
					// is still sent.
					content = URLEncoder.encode(adapter.replyContent, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// fromId and quesId are appended exactly as given, and only the content part is
				// encoded.
				String requestUrl = "http://www.edu-portal.example:8086/eduapp/teacherInterface.do?addQuesAnswer&fromID="
						+ fromId
						+ "&quesID="
						+ quesId
						+ "&userType=1&answerType=1&content="
						+ content;
				// The loading dialog is shown first because SubmitAnswerThread3 dismisses it when
				// done.
				adapter.showLoadingDialog();
				new SubmitAnswerThread3(this, requestUrl).start();	
			}
		}
	}
	

}
