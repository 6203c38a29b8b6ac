/*
 * Message centre with three lists: inbox messages, teacher messages and the user's questions, each
 * with its own OneListView, page counter and loader. onCreate reads the unread counts passed as
 * the M, Q and P extras and encrypts the stored user id with DesCipher for request parameters. It
 * then wires the tab and long-press listeners and loads the inbox first. Each loader builds a URL
 * with its page, size 20 and a per-list date kept in UserPrefs, shows a loading dialog and starts
 * a thread constructed with this activity. The four Handler/Runnable pairs are created on the UI
 * thread, so those threads have a way back to it.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldetra.adapter.LiveListAdapter;
import com.peldetra.adapter.PersonNewsAdapter;
import com.peldetra.adapter.QuestionsAdapter;
import com.peldetra.model.LiveBean;
import com.peldetra.model.NewsBean;
import com.peldetra.model.Question;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;
import com.peldetra.view.OneListView;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 * */
public class NewsActivity extends BaseActivity implements OneListView.OnLoadMoreListener {

	private ImageView backButton;
	private ImageView homeButton;

	int newsPage = 1;

	int teacherPage = 1;

	int answerPage = 1;
	/**
	 * Defaults to "0" but is overwritten in onCreate by the M extra; the other two counts come
	 * from Q and P.
	 */
	String inCountText = "0";
	private String answerCountText = "0";
	private String liveCountText = "0";

	Boolean isLoadingNews = false;
	Boolean isLoadingTeacher = false;
	ProgressDialog progressDialog;
	SimpleDateFormat dateFormat;
	int pageSize;

	/**
	 * updateNewsEmpty tests this list, while onLoadMore tests newsItems.
	 */
	List<NewsBean> inItems = new ArrayList<NewsBean>();
	ArrayList<LiveBean> leaveItems = new ArrayList<LiveBean>();
	List<NewsBean> newsItems;
	ArrayList<LiveBean> liveItems;
	ArrayList<Question> answerItems;
	ArrayList<Question> answerRecords = new ArrayList<Question>();
	RelativeLayout inLayout;
	RelativeLayout liveLayout;
	RelativeLayout answerLayout;
	private TextView inCount;
	private TextView liveCount;
	private TextView answerCount;
	TextView titleView;
	UserPrefs session;
	PersonNewsAdapter inboxAdapter;
	QuestionsAdapter liveAdapter;
	LiveListAdapter answerAdapter;
	OneListView newsList;
	OneListView answerList;
	OneListView liveList;
	String userId;
	String responseText;
	String noteRecord;
	ScaledDialog deleteDialog;
	private ImageView emptyImage;
	String teacherName;
	String answerTime;
	String liveTime;
	String currentId;
	TextView inTitle;
	TextView liveTitle;
	TextView answerTitle;

	/**
	 * Each Handler created in a field initializer is bound to the UI thread's Looper, since the
	 * activity is constructed on that thread.
	 */
	final Handler newsHandler = new Handler();
	final Runnable newsRunnable = new NewsListRefreshTask(this);

	final Handler teacherHandler = new Handler();
	final Runnable teacherRunnable = new NewsListUpdater(this);

	final Handler answerHandler = new Handler();
	final Runnable answerRunnable = new QuestionListUpdater(this);

	final Handler refreshHandler = new Handler();
	final Runnable refreshRunnable = new DeleteResultTask(this);


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.news);
		AppUtils.showNoNetworkToast(this);
		// One try covers preferences, encryption and the extras. If encryption throws, userId
		// stays null and the request URLs carry the text "null" in its place.
		try {
			session = new UserPrefs(this);
			userId = DesCipher.encrypt(session.getUserId(),
					"YOUR_KEY");
			// 24-hour pattern with seconds.
			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Intent intent = getIntent();
			inCountText = intent.getStringExtra("M");
			answerCountText = intent.getStringExtra("Q");
			liveCountText = intent.getStringExtra("P");
		} catch (Exception e) {
			e.printStackTrace();
		}

		backButton = (ImageView) findViewById(R.id.news_back_iv);

		emptyImage = (ImageView) findViewById(R.id.none_iv);
		newsList = (OneListView) findViewById(R.id.news_lv);
		answerList = (OneListView) findViewById(R.id.answer_lv);
		liveList = (OneListView) findViewById(R.id.live_lv);
		inLayout = (RelativeLayout) findViewById(R.id.in_rl);
		liveLayout = (RelativeLayout) findViewById(R.id.live_rl);
		answerLayout = (RelativeLayout) findViewById(R.id.anwser_rl);
		inTitle = (TextView) findViewById(R.id.in_tv);
		liveTitle = (TextView) findViewById(R.id.live_tv);
		answerTitle = (TextView) findViewById(R.id.anwser_tv);
		inCount = (TextView) findViewById(R.id.in_num_tv);
		liveCount = (TextView) findViewById(R.id.live_num_tv);
		answerCount = (TextView) findViewById(R.id.anwser_num_tv);
		titleView = (TextView) findViewById(R.id.title_tv);
		homeButton = (ImageView) findViewById(R.id.home_iv);
		// Each click listener is constructed with this activity, so its handlers act on these
		// fields.
		homeButton.setOnClickListener(new CloseClickListener(this));

		// A badge is shown only when its count differs from "0". For example, "3" shows the number
		// 3; otherwise the badge keeps its layout visibility.
		if (!inCountText.equals("0")) {
			inCount.setText(inCountText);
			inCount.setVisibility(View.VISIBLE);
		}
		if (!liveCountText.equals("0")) {
			liveCount.setText(liveCountText);
			liveCount.setVisibility(View.VISIBLE);
		}
		if (!answerCountText.equals("0")) {
			answerCount.setText(answerCountText);
			answerCount.setVisibility(View.VISIBLE);
		}

		backButton.setOnClickListener(new FinishClickListener5(this));

		inLayout.setOnClickListener(new MyMessageTabListener(this));

		liveLayout.setOnClickListener(new MyCommentTabListener(this));

		answerLayout.setOnClickListener(new MyQuestionTabListener(this));

		newsList.setOnItemLongClickListener(new NewsItemLongClickListener(this));

		answerList
				.setOnItemLongClickListener(new QuestionItemLongClickListener(
						this));

		liveList.setOnItemLongClickListener(new LiveItemLongClickListener(this));

		// Loads the first inbox page once all the views and listeners exist.
		startSessionCheck();
	}

	public void startSessionCheck() {
		showLoading();
		// The inbox request pages with "pages=", while the other two lists use "from=". The date
		// uses the one-argument URLEncoder.encode, which applies the platform default charset.
		String paParam = "http://www.learning.example:8086/learnapp/userInterface.do?mymessages&userid=" + userId + "&pages="
				+ newsPage + "&size=20&date="
				+ URLEncoder.encode(session.getDateM());
		UserInfoLoadThread thread = new UserInfoLoadThread(this, paParam);
		thread.start();
	}

	public void loadTeacherMessages() {
		showLoading();
		// Teacher messages use teacherPage and the P date; in onLoadMore this loader belongs to
		// liveList.
		String getCommentParam = "http://www.learning.example:8086/learnapp/appInterface.do?getTeacherMessage&userid=" + userId
				+ "&from=" + teacherPage + "&size=20&date="
				+ URLEncoder.encode(session.getDateP());
		PersonalInfoLoadThread load = new PersonalInfoLoadThread(this,
				getCommentParam);
		load.start();
	}

	public void loadAnswers() {
		showLoading();
		// Questions use answerPage and the Q date; in onLoadMore this loader belongs to
		// answerList.
		String paParam = "http://www.learning.example:8086/learnapp/appInterface.do?getAllQuesByID&userid=" + userId
				+ "&from=" + answerPage + "&size=20&date="
				+ URLEncoder.encode(session.getDateQ());
		QuestionInfoLoadThread thread = new QuestionInfoLoadThread(this,
				paParam);
		thread.start();
	}

	final void updateNewsEmpty() {
		// All three empty checks share one emptyImage and swap its drawable, so the one matching
		// the visible list must run last.
		if (inItems.size() == 0) {
			emptyImage.setVisibility(View.VISIBLE);
			emptyImage.setImageResource(R.drawable.none_message);
		}
		else{
			emptyImage.setVisibility(View.GONE);
		}
	}

	final void updateLeaveEmpty() {
		if (leaveItems.size() == 0) {
			emptyImage.setVisibility(View.VISIBLE);
			emptyImage.setImageResource(R.drawable.none_leave_message);
		}
		else{
			emptyImage.setVisibility(View.GONE);
		}
	}

	final void updateAnswerEmpty() {
		if (answerRecords.size() == 0) {
			emptyImage.setVisibility(View.VISIBLE);
			emptyImage.setImageResource(R.drawable.none_answer);
		}
		else{
			emptyImage.setVisibility(View.GONE);
		}
	}

	public void showDeleteDialog(String recordString) {
		// A new dialog is built on each call and replaces deleteDialog. The delete button's
		// listener receives recordString, which identifies what gets removed.
		deleteDialog = new ScaledDialog(this, R.layout.delete,
				R.style.Theme_dialog);
		deleteDialog.show();

		TextView delete = (TextView) deleteDialog.findViewById(R.id.delete);
		TextView cancle = (TextView) deleteDialog.findViewById(R.id.d_cancle);

		cancle.setOnClickListener(new DismissClickListener(this));

		delete.setOnClickListener(new ActionClickListener(this, recordString));
	}

	final void deleteRecord(String paNoteRecord) {
		// Shows the loading dialog before the delete thread starts, like every other request in
		// this screen.
		showLoading();
		MessageLoadThread thread = new MessageLoadThread(this,
				paNoteRecord);
		thread.start();

	}

	public void showLoading() {
		// A failure to show the dialog is printed and ignored, and the caller still starts its
		// thread.
		try {
			progressDialog = new LoadingDialog(this, R.style.LoadingDialog);
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * No reload happens and stopRefresh is not called here.
	 */
	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// The visible list decides which loader runs, checked in the order liveList, answerList,
		// newsList. The threshold of 20 matches the size=20 request parameter. A full batch of 20
		// fetches again, while 15 or a null list disables and stops that list's load-more footer.
		if (liveList.isShown()) {
			if (liveItems != null && liveItems.size() >= 20) {
				loadTeacherMessages();
			} else {
				liveList.setLoadMoreEnabled(false);
				liveList.stopLoadMore();
			}

		} else if (answerList.isShown()) {
			if (answerItems != null && answerItems.size() >= 20) {
				loadAnswers();
			} else {
				answerList.setLoadMoreEnabled(false);
				answerList.stopLoadMore();
			}
		} else if (newsList.isShown()) {
			if (newsItems != null && newsItems.size() >= 20) {
				startSessionCheck();
			} else {
				newsList.setLoadMoreEnabled(false);
				newsList.stopLoadMore();
			}
		}

	}

}
