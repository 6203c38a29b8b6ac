/*
 * Submit handler for the answer dialog. It trims the typed text and rejects empty input with a
 * toast. Otherwise it builds the GET request URL in the adapter, shows the loading dialog and
 * starts SubmitAnswerThread2. The URL carries the sender id, question id, URL-encoded content and
 * fixed user-type and answer-type flags.
 */
package com.peldetra.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class SubmitAnswerClickListener2 implements View.OnClickListener {

	final QuestionAnswerAdapter adapter;
	
	private final EditText contentInput;
	private final String questionId;
	
	public SubmitAnswerClickListener2(QuestionAnswerAdapter adapter, EditText contentInput, String questionId) {
		this.adapter = adapter;
		this.contentInput = contentInput;
		this.questionId = questionId;
	}

	@Override
	public void onClick(View v) {
		adapter.answerContent = this.contentInput.getText().toString().trim();
		// Because of the trim, input made only of whitespace counts as empty.
		if (adapter.answerContent == null || adapter.answerContent.equals("")) {
			Toast.makeText(adapter.context, "内容不能为空！", Toast.LENGTH_SHORT).show();
		} else {
			// "-1" is sent as the sender when the session has no user id.
			String fromId = "-1";
		
			// 判断当前用户
			if (adapter.userSession.getUserId() != null && !"".equals(adapter.userSession.getUserId())) {
				fromId = adapter.userSession.getUserId();
			}
			
			String content = adapter.answerContent;
			try {
				// UTF-8 encoding keeps spaces and non-ASCII text intact in the query, e.g. "a b"
				// becomes "a+b". If the charset is rejected, the raw trimmed text is sent.
				content = URLEncoder.encode(adapter.answerContent, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String api = "teacherInterface.do?addQuesAnswer";
			String route = "&fromID=";
			String midRoute = "&quesID=";
			String latterRoute = "&userType=0&content=";
			String tailRoute = "&answerType=1";
		  // Stored on the adapter because the worker thread reads it from there, so it must be set
		  // before the thread starts.
		  adapter.requestUrl = "http://app-server.example:8086/mobileapp/" + api + route + fromId + midRoute + questionId + latterRoute + content + tailRoute;
			adapter.showLoadingDialog();
			// 执行提交
		  new SubmitAnswerThread2(this).start();	
		}
	}
}
