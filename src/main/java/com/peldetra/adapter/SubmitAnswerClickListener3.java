/*
 * Validates and sends a typed answer to a question. The checks run in order, network, target name,
 * then content, and a failing check shows a toast and stops. The content is URL-encoded into the
 * adapter's shared answerContent field and appended with fromId and questionId to a fixed query.
 * The URL and row index go to SubmitAnswerThread4 so the request runs off the UI thread.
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

class SubmitAnswerClickListener3 implements View.OnClickListener {
    private final TextView titleView;
    private final EditText answerInput;
    private final int position;
    private final String fromId;
    private final String questionId;
    final AgencyQuestionAdapter2 owner;

    SubmitAnswerClickListener3(AgencyQuestionAdapter2 createIfNecessary, TextView textview,EditText answerContent, String fromId, String questionId,  int position) {
    	this.owner = createIfNecessary;
    	this.titleView = textview;
       this.answerInput = answerContent;
       this.fromId = fromId;
       this.questionId =questionId;
       this.position = position;
    }

    public void onClick(View view){
        String targetUserName = titleView.getText().toString();
        // Stored on the adapter rather than locally, and replaced by its encoded form below.
        owner. answerContent = answerInput.getText().toString();
        if (!AppUtils.isNetworkConnected(owner.context)) {
			Toast.makeText(owner.context, R.string.intent_f, Toast.LENGTH_SHORT).show();
			return;
		}
		if(targetUserName==null || targetUserName.equals("")){
			Toast.makeText(owner.context, "被提问者不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		if(owner. answerContent==null ||  owner.answerContent.equals("")){
			Toast.makeText(owner.context, "内容不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}
        try {
			// Encoding keeps spaces, ampersands and non-ASCII text from breaking the query: "a
			// b&c" becomes "a+b%26c". UTF-8 is always supported, so the catch is not reached in
			// practice.
			owner. answerContent = URLEncoder.encode(owner.answerContent,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        String submitUrl = "http://www.learnhub.example:8086/mobileapp/teacherInterface.do"
        +"?addQuesAnswer"
        +"&fromID="+fromId
        +"&quesID="+questionId
        +"&userType=2"
        +"&answerType=1"
        +"&content="+owner. answerContent;
        new SubmitAnswerThread4(this,submitUrl,position).start();
    }
}
