/*
 * Runs on the UI thread after an answer submission to close the loading dialog and report the
 * server status stored in the adapter. On status "1" it closes the answer dialog and builds a
 * local Answer from the session user, the submitted text and the current minute. It puts that
 * Answer in front of the current question's answers, so the list shows it without reloading. It
 * relies on SubmitAnswerThread2 having set submitResult, and on ContinueAskClickListener2 having
 * set currentGroupPosition and answerNumView, before the post.
 */
package com.peldetra.adapter;

import android.widget.Toast;

import com.peldetra.model.Answer;
import com.peldetra.model.Question;
import com.peldetra.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class AnswerSubmitRunnable2 implements Runnable {
			 
	public AnswerSubmitRunnable2(QuestionAnswerAdapter adapter) {
		this.adapter = adapter;
	}

	final QuestionAnswerAdapter adapter;
	
	@Override
	public void run() {
		
		if (adapter.loadingDialog != null) {
			adapter.loadingDialog.dismiss();
		}
		// A null submitResult shows no toast at all; only a non-null status other than "1" reports
		// failure.
		if (adapter.submitResult != null) {
			
			if (adapter.submitResult.equals("1")) {
				Toast.makeText(adapter.context, "提交成功！", Toast.LENGTH_SHORT).show();
				adapter.continueAskDialog.dismiss();
				
				
				try {
					Answer answer = new Answer();
					// The display name falls back from nickname to login name to the
					// anonymous-user label. An empty user info list throws here and is caught
					// below, so the dialog is already closed but no local answer is added.
					if(adapter.userSession.getUserInfoList().get(0).getNickName() != null && !adapter.userSession.getUserInfoList().get(0).getNickName().equals("")){
						answer.setUserName(adapter.userSession.getUserInfoList().get(0).getNickName());
					}else if(adapter.userSession.getUserInfoList().get(0).getLoginName() != null && !adapter.userSession.getUserInfoList().get(0).getLoginName().equals("")){
						answer.setUserName(adapter.userSession.getUserInfoList().get(0).getLoginName());
					}else {
						answer.setUserName("匿名用户");
					}
					
					answer.setContent(adapter.answerContent);
					// The time is formatted to 16 characters (yyyy-MM-dd HH:mm), the same length
					// the list views cut longer times down to.
					answer.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
				    
				    // The new answer goes first: existing answers [a, b] become [new, a, b], and a
				    // null or empty list becomes [new].
				    if(((Question)adapter.questions.get(adapter.currentGroupPosition)).getAnswers() != null && ((Question)adapter.questions.get(adapter.currentGroupPosition)).getAnswers().size()>0){
				    	List list=new ArrayList();
						list.add(answer);
				    	list.addAll(((Question)adapter.questions.get(adapter.currentGroupPosition)).getAnswers());
				    	((Question)adapter.questions.get(adapter.currentGroupPosition)).setAnswers(list);
				    }else{
				    	List list=new ArrayList();
				    	list.add(answer);
				    	((Question)adapter.questions.get(adapter.currentGroupPosition)).setAnswers(list);
				    }
				    
				    // answerNumView is the count label of the row whose button opened the dialog,
				    // so that row's "回答（n）" text is set here directly as well as by the redraw
				    // below.
				    adapter.answerNumView.setText("回答（" + ((Question)adapter.questions.get(adapter.currentGroupPosition)).getAnswers().size() + "）");
					adapter.notifyDataSetChanged();
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
		} else {
			
			Toast.makeText(adapter.context, "提交失败！", Toast.LENGTH_SHORT).show();
		}
		}
	}
	
}
