/*
 * Expandable list adapter for questions and answers. Each group row is a Question with asker,
 * content, answer count and time; each child row is one of its answers, or a single placeholder
 * when it has none. The package-visible fields carry one submission at a time:
 * ContinueAskClickListener2 stores the row and count label, SubmitAnswerClickListener2 builds
 * requestUrl and shows the loading dialog, and SubmitAnswerThread2 fills submitResult off the UI
 * thread. The thread then posts submitResultRunnable through handler so AnswerSubmitRunnable2 can
 * update the list.
 */
package com.peldetra.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.Answer;
import com.peldetra.model.Question;
import com.peldetra.utils.AppUtils;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;

import java.util.List;

public class QuestionAnswerAdapter extends BaseExpandableListAdapter {
	// 上下文
	Context context;
	// 问题集合
	List questions;
	// 登录后的用户信息
	UserPrefs userSession;
	// 提交回答Dialog
	ScaledDialog continueAskDialog; 
	// 加载Dialog
	ProgressDialog loadingDialog;
	// 回答数量显示
	TextView answerNumView;
	// 当前选中的group
	int currentGroupPosition;
	// 提交结果
	String submitResult;
	// 回答内容
	String answerContent;
	// 请求地址
	String requestUrl;
	
	/**
	 * The first context parameter is not stored; all inflation and dialogs use the second one.
	 */
	public QuestionAnswerAdapter(Context questionActivityContext, Context context, List questions, UserPrefs userSession) {
		this.questions = questions;
		this.userSession = userSession;
		this.context  = context;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the child index itself rather than an Answer; the views read answers straight
		// from questions.
		return childPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		try {
			// A failed inflation returns convertView unchanged instead of a filled row.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.question_answer, null);
			}
		} catch (Exception e) {
			return convertView;
		}
		
		try{
		TextView nameView = (TextView) convertView.findViewById(R.id.name_tv);
		TextView answerContentView = (TextView) convertView.findViewById(R.id.answer_content_tv);
		TextView timeView = (TextView) convertView.findViewById(R.id.time_tv);
		
            // A null answers list shows the "暂无回答" placeholder, which matches the single child
            // that getChildrenCount reports in that case.
            if(questions != null && ((Question)questions.get(groupPosition)).getAnswers() != null){
			// A blank answer user name shows the anonymous-user label.
			if(!AppUtils.isEmptyString(((Question)questions.get(groupPosition)).getAnswers().get(childPosition).getUserName())){
				nameView.setText(((Question)questions.get(groupPosition)).getAnswers().get(childPosition).getUserName());
			}else{
				nameView.setText("匿名用户");
			}
			answerContentView.setText(((Question)questions.get(groupPosition)).getAnswers().get(childPosition).getContent());
			String answerTime = ((Question)questions.get(groupPosition)).getAnswers().get(childPosition).getTime();
			// Times longer than 16 characters are cut to the minute. A null time throws into the
			// empty catch, so the view keeps its previous time text.
			timeView.setText(answerTime.length() > 16 ? answerTime.substring(0, 16) : answerTime);
            }else{
            	nameView.setText("暂无回答");
            	answerContentView.setText("");
            	timeView.setText("");
            }
		} catch(Exception e) {
			
		}
		return convertView;
	}
	
	@Override
	public int getChildrenCount(int groupPosition) {
		// A null answers list counts as one child so the placeholder row can show; an empty but
		// non-null list gives zero children and no placeholder.
		if(questions != null && ((Question)questions.get(groupPosition)).getAnswers() != null){
			return ((Question)questions.get(groupPosition)).getAnswers().size();
		}else{
			return 1;
		}
	}
	
	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}
	
	@Override
	public int getGroupCount() {
		if(questions != null){
			return questions.size();
		}else{
			return 0;
		}
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			 View convertView, ViewGroup parent) {
		try {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.agency_question_list, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return convertView;
		}
		
		try {
			TextView questionContentView = (TextView) convertView.findViewById(R.id.question_content_tv);
			TextView askedNameView = (TextView) convertView.findViewById(R.id.asked_name_tv);
			TextView timeView = (TextView) convertView.findViewById(R.id.time_tv);
			TextView answerNumView = (TextView) convertView.findViewById(R.id.answer_num_tv);
			final TextView continueAskView = (TextView) convertView.findViewById(R.id.continue_ask_tv);
			try{
			// The literal string "null" is treated like a missing asker name and shows the
			// anonymous-user label.
			if(((Question)questions.get(groupPosition)).getUserName() != null && !((Question)questions.get(groupPosition)).getUserName().equals("") && 
					!((Question)questions.get(groupPosition)).getUserName().equals("null")) {
				askedNameView.setText(((Question)questions.get(groupPosition)).getUserName());
			} else {
				askedNameView.setText("匿名用户");
			}
			questionContentView.setText(((Question)questions.get(groupPosition)).getContent());
		
			// A null or empty answers list both show a count of 0.
			if(((Question)questions.get(groupPosition)).getAnswers() != null && ((Question)questions.get(groupPosition)).getAnswers().size()>0){
				answerNumView.setText("回答（" + ((Question)questions.get(groupPosition)).getAnswers().size() + "）");
			}else{
				answerNumView.setText("回答（0）");
			}
			String time = ((Question)questions.get(groupPosition)).getTime();
			timeView.setText(time.length() > 16 ? time.substring(0, 16) : time);
			} catch (Exception e){
				e.printStackTrace();
			}
			// The listener is attached outside the inner try, so the follow-up button still works
			// when the row's data fails to show.
			continueAskView.setOnClickListener(new ContinueAskClickListener2(this, continueAskView, groupPosition));
			
		} catch (Exception e){
			e.printStackTrace();
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	/* 
	 * 显示回复对话框
	 *  */
	final void showContinueAskDialog(String questionId, int groupPosition) {
		// A new dialog replaces the field on each call, so DismissDialogListener and
		// AnswerSubmitRunnable2 always close the one opened most recently.
		try {
			continueAskDialog = new ScaledDialog(context, R.layout.continue_ask_dialog, R.style.Theme_dialog);
			continueAskDialog.show();
			ImageView commitView=(ImageView)continueAskDialog.findViewById(R.id.commit_question_iv);
			final TextView askedNameView = (TextView) continueAskDialog.findViewById(R.id.asked_name_tv);
			final EditText contentInput = (EditText) continueAskDialog.findViewById(R.id.ask_content_et);
			ImageView closeView = (ImageView) continueAskDialog.findViewById(R.id.close_iv);
			closeView.setOnClickListener(new DismissDialogListener(this));
			// The dialog header shows the question's asked name, not the asker name shown in the
			// group row.
			askedNameView.setText(((Question)questions.get(groupPosition)).getAskedName());
			commitView.setOnClickListener(new SubmitAnswerClickListener2(this, contentInput, questionId));
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
	}
	
	final void showLoadingDialog() {
		try {
			// LoadingDialog can be stored in a ProgressDialog field, so it is a ProgressDialog.
			loadingDialog = new LoadingDialog(context, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A Handler built without a looper uses the looper of the thread that creates the adapter; the
	 * posted runnable touches views, so that thread has to be the UI thread.
	 */
	final Handler handler = new Handler();
	
	/**
	 * The same runnable instance is posted for every submission and reads the shared fields when
	 * it runs.
	 */
	Runnable submitResultRunnable = new AnswerSubmitRunnable2(this);
	
}
