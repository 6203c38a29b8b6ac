/*
 * Lists Question objects as expandable rows and runs a reply flow that spans several helper
 * classes sharing this adapter's package-private fields. Tapping a row body runs
 * ToggleAnswersClickListener to show or hide its answers. Tapping the continue text runs
 * ReplyClickListener3, which stores the row's context here and calls showAnswerDialog. The
 * dialog's submit button starts SubmitAnswerThread4, which writes submitResult and position and
 * posts submitRunnable through handler. Only one answerDialog is tracked at a time.
 */
package com.peldetra.adapter;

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
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.AnswerItem;
import com.peldetra.model.Question;
import com.peldetra.utils.ScaledDialog;

import java.util.List;

public class AgencyQuestionAdapter2 extends BaseAdapter {
	Context context;
	List items;
	/**
	 * Every submission shares this runnable; it reads submitResult, answerDialog and position from
	 * this adapter when it runs, not when it is posted.
	 */
	final Runnable submitRunnable = new SubmitResultRunnable4(this);
	ScaledDialog answerDialog;
	/**
	 * Created without a Looper argument, so it posts to the Looper of the constructing thread. The
	 * adapter must be created on the UI thread for the toast and dismiss to run there.
	 */
	final Handler handler = new Handler();

	/**
	 * Row index of the last submitted answer, written by SubmitAnswerThread4 and sent in the
	 * success broadcast.
	 */
	int position;
	String fromId;
	TextView replyCountView;
	List replies;
	String answerContent;
	ListView replyListView;
	String submitResult;

	public AgencyQuestionAdapter2(Context context, List items, String fromId) {
		this.context = context;
		this.items = items;//传入的为数据源
		this.fromId = fromId;
	}
	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.agency_over_list, null);

		try{
			TextView questionTitle = (TextView)view.findViewById(R.id.ago_content_tv);//问题标题
			TextView questionTime = (TextView)view.findViewById(R.id.ago_time_tv);
			TextView replyCountView = (TextView)view.findViewById(R.id.ago_num_tv);
			TextView questionUserName = (TextView)view.findViewById(R.id.ago_fromUser_tv);
			TextView continueTextView = (TextView)view.findViewById(R.id.ago_answer_tv);//这个用于继续回复的问题

			ImageView questionNewImg = (ImageView)view.findViewById(R.id.ql_new_iv);

			LinearLayout mll = (LinearLayout)view.findViewById(R.id.mll);//整个问答的列表，可以点击的部分
			LinearLayout replyeayout = (LinearLayout)view.findViewById(R.id.ans_ll);//整个答案的列表，显示与隐藏
			LinearLayout replyEmptyLayout = (LinearLayout)view.findViewById(R.id.ans1_ll);//没有回复的列表
			//回复的内容列表
			ListView replyListView = (ListView)view.findViewById(R.id.ql_answer_lv);
			questionTitle.setText(((Question) items.get(position)).getContent());
			String time = ((Question) items.get(position)).getTime();
			// Keeps at most the first 16 characters, so a 19-character time loses its last 3 and a
			// shorter one is shown as is. A null time throws, and the row is left without
			// listeners.
			questionTime.setText(time.length() > 16 ? time.substring(0,16) : time);//问题发布的时间
			questionUserName.setText(((Question) items.get(position)).getUserName());
			List answers = ((Question) items.get(position)).getAnswers();
			replyCountView.setText((answers != null ? answers.size() : 0)+"");//这个是问答的数量

			//这里是最新回复的标志
			try{
				for(int i=0; i<((Question) items.get(position)).getUnreadItems().size(); i++){
					if(((Question) items.get(position)).getQuestionId().equals(((Question) items.get(position)).getUnreadItems().get(i).getQuestionId())){
						questionNewImg.setVisibility(View.VISIBLE);
					}
				}
			}catch(Exception ex){
			}

			// Both listeners hold this row's own layouts and list view; the adapter fields only
			// track the row most recently acted on.
			mll.setOnClickListener(new ToggleAnswersClickListener(this,position,replyeayout,replyListView,replyEmptyLayout));
			continueTextView.setOnClickListener(new ReplyClickListener3(this,continueTextView,position,replyListView));
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return view;
	}

	/**
	 * Builds and shows a fresh dialog and replaces answerDialog, so the dismiss listener and
	 * result runnable act only on the newest one. The target name comes from the question at
	 * position; SubmitAnswerClickListener3 later checks it is non-empty.
	 */
	final void showAnswerDialog(String fromId, String questionId, int position)  {
		try {
			answerDialog = new ScaledDialog(context, R.layout.continue_answer_dialog, R.style.Theme_dialog);
			answerDialog.show();

			TextView title = (TextView)answerDialog.findViewById(R.id.continue_answer_tv);
			ImageView subBtn = (ImageView)answerDialog.findViewById(R.id.commit_question_iv);
			TextView answerName = (TextView)answerDialog.findViewById(R.id.answer_name_tv);
			EditText answerContent = (EditText)answerDialog.findViewById(R.id.answer_content_et);
			ImageView closeBtn = (ImageView)answerDialog.findViewById(R.id.close_iv);

			title.setText("回复");
			answerName.setText(((Question) items.get(position)).getUserName());
			//回复按钮点击
			subBtn.setOnClickListener(new SubmitAnswerClickListener3(this,answerName,answerContent,fromId,questionId,position));
			//关闭按钮点击
			closeBtn.setOnClickListener(new DismissDialogClickListener2(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
