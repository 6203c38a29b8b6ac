/*
 * Lists questions with their answer counts and lets the user reply to each one. getView inflates a
 * fresh questions_list row and attaches AnswerToggleListener2 and ReplyClickListener2. Those
 * listeners, along with SendReplyListener, ReplyRequestThread and ReplyResultRunnable, share this
 * adapter's package fields as the state of the reply in progress. ReplyRequestThread writes the
 * reply status into result on a worker thread. resultRunnable, posted through handler, then reads
 * it.
 */
package com.peldetra.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.Question;
import com.peldetra.model.AnswerItem;

import java.util.List;

public class QuestionAdapter extends BaseAdapter {
	List questions;
	List answers;
	/**
	 * Read by ReplyResultRunnable: when it is 0, a successful reply removes the answered row from
	 * the hosting TeacherLiveActivity.
	 */
	int type;
	Context context;
	/**
	 * Status parsed from the server response by ReplyRequestThread; ReplyResultRunnable treats "1"
	 * as success.
	 */
	String result;
	com.peldetra.utils.ScaledDialog replyDialog;
	TextView numView;// 问答数目
	String replyContent;// 回复内容
	ListView answerList;// 回复列表
	String fromId;// 封装内容回复者id
	/**
	 * Set by showReplyDialog, and used as the row index when a successful reply removes a row.
	 */
	int position = 0; // 封装当前列表点中的item标记
	ProgressDialog loadingDialog;// 加载图标

	// 用于发送内容回调Handler
	final Handler handler = new Handler();// 发送评论

	final Runnable resultRunnable = new ReplyResultRunnable(this);

	public QuestionAdapter(Context context, List questions, String fromId,
			int type) {
		this.context = context;
		this.questions = questions;
		this.fromId = fromId;
		this.type = type;

	}

	public int getCount() {

		return (questions != null && questions.size() > 0) ? questions.size()
				: 0;
	}

	public Object getItem(int arg0) {

		// Returns a boxed 0 instead of an item when the list is null.
		return questions != null ? questions.get(arg0) : 0;
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		try {
			// A new row is inflated on every call, so the new marker and listeners always start
			// from the layout's defaults.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.questions_list, null);
		} catch (Exception e) {
			return convertView;
		}

		TextView contentTV, timeTV, numTV, touserTV, answerIV;
		ImageView nweIV;
		LinearLayout wllL;
		LinearLayout ansLL;
		LinearLayout ansLL2;
		ListView ansLV;
		RelativeLayout rl;

		try {

			contentTV = (TextView) convertView.findViewById(R.id.ql_content_tv);
			timeTV = (TextView) convertView.findViewById(R.id.ql_time_tv);
			numTV = (TextView) convertView.findViewById(R.id.ql_num_tv);// 问答条数
			touserTV = (TextView) convertView.findViewById(R.id.ql_touser_tv);
			answerIV = (TextView) convertView.findViewById(R.id.ql_answer_iv);
			nweIV = (ImageView) convertView.findViewById(R.id.ql_new_iv);

			wllL = (LinearLayout) convertView.findViewById(R.id.mll);

			ansLL = (LinearLayout) convertView.findViewById(R.id.ans_ll);
			ansLL2 = (LinearLayout) convertView.findViewById(R.id.ans1_ll);
			ansLV = (ListView) convertView.findViewById(R.id.ql_answer_lv);
			rl = (RelativeLayout) convertView.findViewById(R.id.rl);
			TextView mriyou=(TextView) convertView.findViewById(R.id.mriyou);

			mriyou.setText("留言者:");
			answerIV.setText("回复");
			contentTV.setText(((Question) questions.get(position)).getContent());
			String time = ((Question) questions.get(position)).getTime();
			// Times longer than 16 characters are cut to their first 16.
			timeTV.setText(time.length() > 16 ? time.substring(0, 16) : time);
			touserTV.setText(((Question) questions.get(position)).getUserName());

		} catch (Exception e) {
			return convertView;
		}

		try {
			// If reading the answers fails, e.g. on a null list, the count falls back to "0".
			// AnswerToggleListener2 treats "0" as having no answers.
			numTV.setText(new StringBuilder(String.valueOf(((Question) questions
					.get(position)).getAnswers().size())).toString());
		} catch (Exception e2) {
			try {
				numTV.setText("0");
			} catch (Exception e) {
				return convertView;
			}
		}
		// 该问题在未读列表中时显示“新”标记
		try {
			// Shows the new marker when the question's id matches any question id in its unread
			// list. Any failure here is ignored, leaving the marker as laid out.
			for (int i = 0; i < ((Question) questions.get(position))
					.getUnreadQuestions().size(); i++) {
				if (((Question) questions.get(position)).getId()
						.equals(((Question) questions
								.get(position)).getUnreadQuestions().get(i)
								.getQuestionId())) {
					nweIV.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {

		}

		try {
			// Each listener captures this row's position and views, so clicks act on this row's
			// question only.
			wllL.setOnClickListener(new AnswerToggleListener2(this, numTV,
					ansLL, position, ansLV, ansLL2));

			answerIV.setOnClickListener(new ReplyClickListener2(this, 
					answerIV, position, ansLV));
		} catch (Exception e) {
			return convertView;
		}

		return convertView;
	}

	/**
	 * Opens the reply dialog for the question at flag and passes fromId and questionId unchanged
	 * to SendReplyListener. position is stored before anything else, so the name lookup and a
	 * later row removal refer to the same row. Any exception while building the dialog is
	 * swallowed.
	 */
	final void showReplyDialog(String fromId, String questionId, int flag) {
		/**
		 * 封装标记 用于将数据传入线程。
		 */
		position = flag;

		try {
			replyDialog = new com.peldetra.utils.ScaledDialog(context,
					R.layout.continue_ask_dialog, R.style.Theme_dialog);
			replyDialog.show();

			ImageView submitAnswer = (ImageView) replyDialog
					.findViewById(R.id.commit_question_iv);
			TextView titleName = (TextView) replyDialog
					.findViewById(R.id.asked_name_tv);
			EditText contentEdit = (EditText) replyDialog
					.findViewById(R.id.ask_content_et);
			ImageView closeImg = (ImageView) replyDialog
					.findViewById(R.id.close_iv);

			TextView title = (TextView) replyDialog
					.findViewById(R.id.continue_ask_tv);
			title.setText("回复");
			TextView titleme = (TextView) replyDialog
					.findViewById(R.id.to_me_sak_tv);
			titleme.setText("回复给:");

			// A null or empty user name is shown as an anonymous user.
			if (((Question) questions.get(position)).getUserName() == null
					|| ((Question) questions.get(position)).getUserName().equals("")) {
				titleName.setText("匿名用户");
			} else {
				titleName.setText(((Question) questions.get(position)).getUserName());// 用户名
			}

			submitAnswer.setOnClickListener(new SendReplyListener(this, 
					titleName, contentEdit, fromId, questionId));

			// 对话框监听器
			closeImg.setOnClickListener(new DismissDialogListener2(this));

		} catch (Exception e) {
		}

	}

	/**
	 * 显示加载对话框
	 */
	public void showLoadingDialog() {
		// Replaces the field on every call; ReplyRequestThread dismisses whichever dialog the
		// field holds when its request ends.
		try {
			loadingDialog = new com.peldetra.LoadingDialog(context,
					R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
		}
	}
}
