/*
 * Lists LiveBean questions with their time, addressee, reply count and a new-reply marker, and
 * wires each row to ReplyToggleListener, which expands its answers, and ReplyButtonListener, which
 * opens a reply dialog. The adapter also holds the shared state of the reply flow. The listeners
 * store the current replies, answer ListView and count view in its fields, SubmitClickListener
 * stores the typed text, and RequestThread stores the server status and posts updateRunnable.
 * SubmitResultRunnable then reads all of these back to append the answer. The fields describe one
 * row at a time: the one whose reply button was pressed last.
 */
package com.peldetra.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.AnswerItem;
import com.peldetra.model.LiveBean;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.ScaledDialog;

import java.util.ArrayList;
import java.util.List;

public class LiveListAdapter extends BaseAdapter {
	Context context;
	List items;
	/**
	 * Status parsed from the server response by RequestThread; SubmitResultRunnable treats "1" as
	 * success.
	 */
	String result;
	String replyContent;
	ProgressDialog loadingDialog;
	ScaledDialog replyDialog;
	ArrayList replies;
	TextView replyCountView;
	ListView listView;
	/**
	 * Bound to the looper of the thread that constructs the adapter; RequestThread posts
	 * updateRunnable through it so the result is applied on that thread, not on the worker.
	 */
	final Handler handler=new Handler();
	final Runnable updateRunnable=new SubmitResultRunnable(this);

	public LiveListAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		if (items != null && items.size() > 0) {
			return items.size();
		} else
			return 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// If inflation fails, the recycled view is returned instead, and it may be null.
		try {
			view = LayoutInflater.from(context).inflate(R.layout.lives_list, null);
		} catch (Exception e) {
			return convertView;
		}

		TextView contentView;
		TextView timeView;
		TextView countView;
		TextView teacherView;
		TextView replyButton;
		ImageView newImageView;
		ListView answerListView;
		LinearLayout moreLayout;
		LinearLayout replyLayout;
		LinearLayout noReplyLayout;
		// A failure while finding views or binding the text returns the row half-filled, with no
		// count, marker or listeners.
		try {
			contentView = (TextView) view
					.findViewById(R.id.ll_content_tv);
			timeView = (TextView) view
					.findViewById(R.id.ll_time_tv);
			countView = (TextView) view
					.findViewById(R.id.ll_num_tv);
			teacherView = (TextView) view
					.findViewById(R.id.ll_touser_tv);
			replyButton = (TextView) view
					.findViewById(R.id.ll_answer_iv);
			newImageView = (ImageView) view
					.findViewById(R.id.ll_new_iv);
			moreLayout = (LinearLayout) view.findViewById(R.id.mll);
			replyLayout = (LinearLayout) view.findViewById(R.id.ans_ll);
			noReplyLayout = (LinearLayout) view.findViewById(R.id.ans1_ll);
			answerListView = (ListView) view
					.findViewById(R.id.ll_answer_lv);
			contentView.setText(((LiveBean) items.get(position)).getContent());
			String time = ((LiveBean) items.get(position)).getTime();
			// A time longer than 16 characters is cut to its first 16, in the same way as in the
			// comment list.
			timeView.setText(time.length() > 16 ? time.substring(0, 16) : time);
			teacherView.setText(((LiveBean) items.get(position)).getToUserName());
		} catch (Exception e) {
			return view;
		}

		//显示答疑数量
		try {
			// The count is the size of the answers list; a null list throws here and the fallback
			// shows "0".
			countView
					.setText(String.valueOf(((LiveBean) items.get(position)).getAnswers().size()));
		} catch (Exception e1) {
			try {
				countView.setText("0");
			} catch (Exception e2) {
				return view;
			}
		}

		try {
			// The marker becomes visible when any entry in newAnswers has this question's id;
			// since the row is freshly inflated, it otherwise keeps its layout default.
			for (int i = 0; i < ((LiveBean) items.get(position)).getNewAnswers().size(); i++) {
				// 判断有无最新回复标志
				if (((LiveBean) items.get(position)).getQuestionId()
						.equals(((LiveBean) items.get(position)).getNewAnswers()
								.get(i).getQuestionId())) {
					newImageView.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e3) {
		}

		try {
			// The reply button is greyed out and disabled when the count text is "0", the same
			// condition both listeners check before acting.
			if (countView.getText().equals("0")) {
				replyButton.setTextColor(Color.rgb(111, 111, 111));
				replyButton.setEnabled(false);
			} else {
				replyButton.setTextColor(context.getResources().getColor(
						R.color.new_blue));
				replyButton.setEnabled(true);
			}

			moreLayout.setOnClickListener(new ReplyToggleListener(this, countView,
					replyLayout, position, answerListView, noReplyLayout));
			replyButton.setOnClickListener(new ReplyButtonListener(this, replyButton,
					position, answerListView));
		} catch (Exception e) {
			return view;
		}
		return view;
	}

	/**
	 * Builds and shows a new ScaledDialog on each call, replacing replyDialog, fills in the
	 * addressee name for the given position, and attaches the submit and close listeners. fromID
	 * and quesID are passed through to SubmitClickListener for the request; any error is
	 * swallowed, leaving the dialog without its listeners.
	 */
	final void showReplyDialog(String fromID, String quesID, int position) {
		try {
			replyDialog = new ScaledDialog(context, R.layout.reply_dialog,
					R.style.Theme_dialog);
			replyDialog.show();

			ImageView messageCommitImageView = (ImageView) replyDialog
					.findViewById(R.id.message_commit_iv);
			ImageView messageCloseImageView = (ImageView) replyDialog
					.findViewById(R.id.close_iv);
			EditText replyEditText = (EditText) replyDialog
					.findViewById(R.id.content_et);
			TextView nameTextView = (TextView) replyDialog
					.findViewById(R.id.live_name_tv);

			nameTextView.setText(((LiveBean) items.get(position)).getToUserName());
//setting listeners for submitting the reply and closing the dialog
			messageCommitImageView.setOnClickListener(new SubmitClickListener(this, replyEditText,fromID,quesID));
			messageCloseImageView.setOnClickListener(new DialogCloseListener(this));
		} catch (Exception e) {
		}
	}

	/**
	 * Creates a new LoadingDialog on each call and keeps it in loadingDialog so that RequestThread
	 * can dismiss it when the request ends.
	 */
	public void showLoadingDialog() {
		try {
			loadingDialog = new LoadingDialog(context, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
		}
	}
}
