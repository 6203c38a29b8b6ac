/*
 * Backs the personal questions list and the follow-up answer flow around it. getView builds each
 * question row, wiring an AnswerToggleListener to the row and a ReplyClickListener to its reply
 * control. A reply tap stores that row's count view, answers and answer list in this adapter, then
 * opens a dialog. Submitting it runs AnswerSubmitListener, then AnswerPostThread, then
 * PostAnswerCallback on the handler, all sharing the package-private fields below. Only one
 * follow-up is tracked at a time, since each reply tap overwrites that state.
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
import com.peldetra.model.AnswerItem;
import com.peldetra.model.Question;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.ScaledDialog;

import java.util.List;

public class QuestionsAdapter extends BaseAdapter {

	Context context;
	List questions;
	/**
	 * Created by showLoadingDialog and dismissed by AnswerPostThread.
	 */
	ProgressDialog loadingDialog;
	/**
	 * The current follow-up dialog, replaced on each showContinueAskDialog call.
	 */
	ScaledDialog askDialog;
	/**
	 * Set by ReplyClickListener for the row being answered; PostAnswerCallback rebinds it after a
	 * successful submit.
	 */
	ListView answerList;
	/**
	 * Answers of the last tapped question, written by both row listeners; PostAnswerCallback
	 * appends the new reply to it.
	 */
	List replies;
	/**
	 * Typed reply text, set on submit and reused for the local Answer.
	 */
	String answerContent;
	/**
	 * Status text written by AnswerPostThread; PostAnswerCallback treats "1" as success.
	 */
	String submitResult;
	/**
	 * The tapped row's count view, found by ReplyClickListener and incremented after success.
	 */
	TextView replyCountView;
	/**
	 * Created with the adapter, so posted tasks run on the thread that built it.
	 */
	final Handler handler = new Handler();
	final Runnable updateTask = new PostAnswerCallback(this);

	public QuestionsAdapter(Context context, List questions) {
		this.context = context;
		this.questions = questions;
	}

	public int getCount() {
		return questions != null && questions.size() > 0 ? questions.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return questions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; convertView is not reused.
		View view = LayoutInflater.from(context).inflate(
				R.layout.questions_list_persion, null);
		try {
			TextView content = (TextView) view
					.findViewById(R.id.ql_content_tv);
			TextView postedTimeView = (TextView) view
					.findViewById(R.id.ql_time_tv);
			final TextView replyCountView = (TextView) view
					.findViewById(R.id.ql_num_tv);
			TextView askedNameView = (TextView) view
					.findViewById(R.id.ql_touser_tv);
			TextView replyView = (TextView) view
					.findViewById(R.id.ql_answer_iv);
			ImageView newIcon = (ImageView) view.findViewById(R.id.ql_new_iv);
			LinearLayout questionsLayout = (LinearLayout) view
					.findViewById(R.id.mll);
			LinearLayout repliesListLayout = (LinearLayout) view
					.findViewById(R.id.ans_ll);
			LinearLayout nullRepliesListLayout = (LinearLayout) view
					.findViewById(R.id.ans1_ll);
			ListView answerListView = (ListView) view
					.findViewById(R.id.ql_answer_lv);
			RelativeLayout scrollRl = (RelativeLayout) view
					.findViewById(R.id.rl);
			content.setText(((Question) questions.get(position)).getContent());
			String time = ((Question) questions.get(position)).getTime();
			// Cuts a longer time string to its first 16 characters.
			postedTimeView.setText(time.length() > 16 ? time.substring(0, 16) : time);
			askedNameView.setText(((Question) questions.get(position)).getToUser());
			try {
				replyCountView.setText(((Question) questions.get(position))
						.getAnswers().size() + "");
			} catch (Exception e) {
				// A missing answers list shows as "0".
				replyCountView.setText("0");
			}
			try {
				// Shows the new icon when any unread item carries this question's id; errors, such
				// as no unread list, leave it as the layout set it.
				for (int i = 0; i < ((Question) questions.get(position)).getUnreadItems()
						.size(); i++) {
					if (((Question) questions.get(position)).getQuestionId().equals(
							((Question) questions.get(position))
									.getUnreadItems().get(i).getQuestionId())) {
						newIcon.setVisibility(View.VISIBLE);
					}
				}
			} catch (Exception e) {
			}
			// The row tap toggles replies, while the reply control opens the follow-up dialog.
			questionsLayout.setOnClickListener(new AnswerToggleListener(this,
					replyCountView, repliesListLayout, position, answerListView,
					nullRepliesListLayout));
			replyView.setOnClickListener(new ReplyClickListener(this, replyView, position,
					answerListView));
		} catch (Exception e) {
		}
		return view;
	}

	/**
	 * Opens a new follow-up dialog for the question at position in list and wires its submit and
	 * close icons. Any error is ignored.
	 */
	final void showContinueAskDialog(final List list, final int position) {
		try {
			askDialog = new ScaledDialog(context,
					R.layout.continue_ask_dialog, R.style.Theme_dialog);
			askDialog.show();
			final ImageView commentImageView = (ImageView) askDialog
					.findViewById(R.id.commit_question_iv);
			final TextView askedNameView = (TextView) askDialog
					.findViewById(R.id.asked_name_tv);
			final EditText answerEditText = (EditText) askDialog
					.findViewById(R.id.ask_content_et);
			ImageView closeImageView = (ImageView) askDialog
					.findViewById(R.id.close_iv);
			askedNameView.setText(((Question) list.get(position)).getToUser());
			commentImageView.setOnClickListener(new AnswerSubmitListener(this,
					askedNameView, answerEditText, list, position));
			closeImageView.setOnClickListener(new DialogDismissListener(this));
		} catch (Exception e) {
		}
	}

	/**
	 * Each call makes a new dialog and overwrites loadingDialog; creation errors are ignored.
	 */
	public void showLoadingDialog() {
		try {
			loadingDialog = new LoadingDialog(context, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {

		}
	}

}
