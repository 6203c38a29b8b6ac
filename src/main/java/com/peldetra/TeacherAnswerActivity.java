/*
 * Shows a teacher's questions on two tabs: unanswered ones in answerListView, paged with
 * noAnswerList and noAnswerPage, and answered ones in overListView, paged with answeredList and
 * answerPage. Startup calls loadNoAnswers, and when its NoAnswerTask finishes it calls
 * startSessionCheck, so the unanswered page is always fetched before the answered page. Each task
 * downloads and parses in the background, then posts a message to messageHandler (what 2 for
 * unanswered, 4 for answered). A "android.question.commit" broadcast switches to the answered tab
 * and reloads it from page 1. onLoadMore picks which fetch to run from the list that is visible.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldetra.adapter.TeacherQuestionAdapter;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;
import com.peldetra.view.OneListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class TeacherAnswerActivity extends BaseActivity implements
		OneListView.OnLoadMoreListener {
	private UserPrefs session;
	TextView overTabTv;
	TextView answerTabTv;
	private ImageView backIv;
	private ImageView noneIv;
	private ImageView homeIv;

	OneListView overListView;
	OneListView answerListView;

	private String targetId;
	String responseText;
	String lastUrl;
	String lastTarget;
	ArrayList overList;
	ArrayList answerList;
	ArrayList noAnswerList;
	ArrayList answeredList;
	int pageSize;
	/**
	 * Page numbers start at 1 and go into the pages parameter. A task increments its counter only
	 * after a non-empty response, so a failed request asks for the same page again next time.
	 */
	int answerPage = 1;
	int noAnswerPage = 1;
	private SimpleDateFormat dateFormat;
	private final Handler refreshHandler = new Handler();
	private final Runnable refreshTask = new TeacherAnswerListRunnable(this);
	private final Handler loadHandler = new Handler();
	private final Runnable loadTask = new DeleteAnswerResultRunnable(this);
	/**
	 * Receives what 2 once noAnswerList is replaced and what 4 once answeredList is replaced; both
	 * are sent from background threads.
	 */
	private Handler messageHandler = new TeacherAnswerHandler(this);
	ProgressDialog loadingDialog;

	TeacherQuestionAdapter answerAdapter;
	RelativeLayout overTabLayout;
	RelativeLayout answerTabLayout;
	TeacherQuestionAdapter overAdapter;
	private AnswerCommitReceiver commitReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.teacher_answer);
		// If encryption throws, the exception is only printed and targetId stays null, which
		// string concatenation writes into every URL as the text null.
		try {
			session = new UserPrefs(this);
			// encrypted user id sent as request parameter
			targetId = DesCipher.encrypt(session.getUserId(), "YOUR_KEY");
			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		} catch (Exception e) {
			e.printStackTrace();
		}
		backIv = (ImageView) this.findViewById(R.id.ta_back_iv);
		noneIv = (ImageView) this.findViewById(R.id.none_iv);
		overListView = (OneListView) this.findViewById(R.id.ta_over_lv);
		answerListView = (OneListView) this.findViewById(R.id.ta_answer_lv);
		// The unanswered list is shown first, matching the fetch that loadNoAnswers starts below.
		answerListView.setVisibility(View.VISIBLE);
		overListView.setVisibility(View.GONE);
		overTabLayout = (RelativeLayout) this.findViewById(R.id.over_rl);
		answerTabLayout = (RelativeLayout) this.findViewById(R.id.ta_rl);
		overTabTv = (TextView) this.findViewById(R.id.over_tv);
		answerTabTv = (TextView) this.findViewById(R.id.ta_tv);
		homeIv = (ImageView) this.findViewById(R.id.home);
		loadNoAnswers();
		homeIv.setOnClickListener(new TeacherAnswerBroadcastClickListener(this));
		backIv.setOnClickListener(new FinishActivityClickListener(this));
		overTabLayout.setOnClickListener(new ShowFirstTabClickListener(this));
		answerTabLayout.setOnClickListener(new ShowSecondTabClickListener(this));
		// The receiver registered here is removed in onDestroy; the two calls must stay paired or
		// the receiver outlives the activity.
		commitReceiver = new AnswerCommitReceiver();
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("android.question.commit");
		registerReceiver(commitReceiver, mFilter);
	}

	class AnswerCommitReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("android.question.commit")) {
				overListView.setVisibility(View.VISIBLE);
				answerListView.setVisibility(View.GONE);
				overTabLayout.setBackgroundResource(R.drawable.new_training_check);
				answerTabLayout.setBackgroundResource(R.drawable.new_training_right_uncheck);
				overTabTv.setTextColor(getResources().getColor(R.color.white));
				answerTabTv.setTextColor(getResources().getColor(R.color.new_gray));
				// Resetting answerPage makes the request start again at page 1, and nulling
				// overList makes updateOverVisibility do nothing until new data arrives.
				answerPage = 1;
				overList = null;
				String url = "http://api.example:8086/app/"
						+ "teacherInterface.do?getHaveAnswer&targetID="
						+ targetId + "&type=0&isPrivate=0&pages=" + answerPage
						+ "&lines=20";
				System.out.println("getHaveAnswer============");
				new HaveAnswerTask(url).execute();
			}
		}
	}

	/**
	 * Shows the loading dialog only when the answered list is visible and the network is up. If
	 * that list is visible and the device is offline, it returns without fetching. When the list
	 * is hidden, it fetches silently.
	 */
	public void startSessionCheck() {
		if (overListView.getVisibility() == View.VISIBLE) {
			if (!AppUtils.isNetworkConnected(this))
				return;
			else
				showLoading();
		}
		String requestUrl = "http://api.example:8086/app/"
				+ "teacherInterface.do?getHaveAnswer&targetID=" + targetId
				+ "&type=0&isPrivate=0&pages=" + answerPage + "&lines=20";
		System.out.println("getHaveAnswer============GetOTask");
		new HaveAnswerTask(requestUrl).execute();

	}

	/**
	 * Always shows the dialog, which NoAnswerTask dismisses before it chains to startSessionCheck.
	 */
	public void loadNoAnswers() {
		showLoading();
		String requestUrl = "http://api.example:8086/app/"
				+ "teacherInterface.do?getNoAnswer&targetID=" + targetId
				+ "&type=0&isPrivate=0&pages=" + noAnswerPage + "&lines=20";
		System.out.println("getNoAnswer========");
		new NoAnswerTask(requestUrl).execute();
	}

	/**
	 * While overList is null the placeholder is left as it is; an empty list shows it and a
	 * non-empty list hides it.
	 */
	final void updateOverVisibility() {
		if (overList == null) {
			return;
		}
		if (overList.size() == 0) {
			noneIv.setVisibility(View.VISIBLE);
		} else {
			noneIv.setVisibility(View.GONE);
		}
	}

	/**
	 * Null and empty are treated the same: the list is hidden and the placeholder is shown.
	 */
	final void updateAnswerVisibility() {
		if (answerList == null) {
			noneIv.setVisibility(View.VISIBLE);
			answerListView.setVisibility(View.GONE);
		} else if (answerList.size() == 0) {
			noneIv.setVisibility(View.VISIBLE);
			answerListView.setVisibility(View.GONE);
		} else {
			answerListView.setVisibility(View.VISIBLE);
			noneIv.setVisibility(View.GONE);
		}
	}

	/**
	 * Each call creates a new dialog and overwrites loadingDialog, so only the latest one can be
	 * dismissed through this field; failures in show are swallowed.
	 */
	public void showLoading() {
		try {
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(commitReceiver);
	}

	@Override
	public void onRefresh() {

	}

	/**
	 * The 20 matches lines=20 in the URLs: a full last page means more may exist. For example, 20
	 * unanswered items fetch the next page, while 13 items mean the end was reached, so load-more
	 * is switched off for that list.
	 */
	@Override
	public void onLoadMore() {
		if (answerListView.getVisibility() == View.VISIBLE) {
			if (noAnswerList != null && noAnswerList.size() >= 20) {
				loadNoAnswers();
			} else {
				answerListView.setLoadMoreEnabled(false);
				answerListView.stopLoadMore();
			}
		} else {
			if (answeredList != null && answeredList.size() >= 20) {
				startSessionCheck();
			} else {
				overListView.setLoadMoreEnabled(false);
				overListView.stopLoadMore();
			}
		}
	}

	/**
	 * Fetches one answered page from the url given at construction and replaces answeredList with
	 * the parsed result.
	 */
	private class HaveAnswerTask extends AsyncTask<Void, Void, Void> {
		private String url;

		public HaveAnswerTask(String url) {
			this.url = url;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!AppUtils.isNetworkConnected(TeacherAnswerActivity.this))
				;
		}

		@Override
		protected Void doInBackground(Void... params) {
			ApiClient myApi = new ApiClient();
			responseText = myApi.httpGetText(url);

			if (responseText != null && !responseText.equals("")) {
				// The old list is cleared before the reference is replaced, so anything still
				// holding the previous list sees it empty.
				if (answeredList != null) {
					answeredList.clear();
				}
				myApi = new ApiClient();
				answeredList = myApi.parseQuestionList(responseText);
				// answerPage advances only when the response had text, so the next call asks for
				// the following page.
				answerPage++;
				Message msg = new Message();
				msg.what = 4;
				messageHandler.sendMessage(msg);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Closes the dialog that startSessionCheck opened when the answered list was visible.
			if (loadingDialog.isShowing())
				loadingDialog.dismiss();
		}

	}

	/**
	 * Fetches one unanswered page, replaces noAnswerList and, once finished, starts the answered
	 * fetch as well.
	 */
	private class NoAnswerTask extends AsyncTask<Void, Void, Void> {
		private String url;

		public NoAnswerTask(String url) {
			this.url = url;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (loadingDialog != null)
				loadingDialog.dismiss();
			// Every unanswered fetch, load-more pages included, also requests the next answered
			// page and advances answerPage.
			startSessionCheck();
		}

		@Override
		protected Void doInBackground(Void... params) {
			ApiClient myApi = new ApiClient();
			responseText = myApi.httpGetText(url);

			if (responseText != null && !responseText.equals("")) {
				noAnswerPage++;
				if (noAnswerList != null) {
					noAnswerList.clear();
				}
				myApi = new ApiClient();
				noAnswerList = myApi.parseQuestionList(responseText);
				Message msg = new Message();
				// what 2 marks the unanswered result, as opposed to 4 from HaveAnswerTask.
				msg.what = 2;
				messageHandler.sendMessage(msg);
			}
			return null;
		}

	}
}
