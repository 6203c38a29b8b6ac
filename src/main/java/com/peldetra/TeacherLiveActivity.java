/*
 * Lists questions for the logged-in teacher, requested with isPrivate=1, in an unanswered tab and
 * an answered tab, each paged 20 at a time. onCreate encrypts the user id into targetId, shows the
 * unanswered list and loads its first page. loadUnanswered and startSessionCheck build their
 * requests and hand them to their own load threads. onLoadMore advances the page of whichever list
 * is visible. The teacherchange broadcast reloads the answered tab from page 1.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldetra.adapter.QuestionAdapter;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;
import com.peldetra.view.OneListView;

import java.util.ArrayList;

public class TeacherLiveActivity extends BaseActivity implements OneListView.OnLoadMoreListener {
	private ImageView backIv;
	ImageView noneIv;
	public OneListView answerListView;
	public OneListView overListView;
	
	RelativeLayout answerLayout;
	RelativeLayout overLayout;
	TextView answerText;
	TextView overText;
	
	QuestionAdapter overAdapter;
	QuestionAdapter answerAdapter;
	ArrayList overList;
	ArrayList answerList;
	ArrayList overListItems;
	ArrayList removedItems;
	
	String response;
	ProgressDialog loadingDialog;
	private String targetId;
	UserPrefs userSession;
	
	/**
	 * Within this class the page counters start at 1 and are raised only by onLoadMore; the
	 * receiver resets answeredPage.
	 */
	int tabMode = 0;
	/** 已回答页码*/
	int answeredPage = 1;
	/** 未回答页码*/
	int unansweredPage = 1;
	private Handler liveHandler = new LiveHandler(this);
	final Handler loadHandler = new Handler();
	final Handler refreshHandler = new Handler();
	final Runnable liveListTask = new LiveListLoadRunnable(this);
	final Runnable liveRefreshTask = new LiveRefreshRunnable(this);
	private TeacherChangeReceiver receiver;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.teacher_live);
		try {
			userSession = new UserPrefs(TeacherLiveActivity.this);
			// targetId is the encrypted user id and goes into both requests; if encryption throws,
			// it stays null.
			targetId = DesCipher.encrypt(userSession.getUserId(),
									"CHANGEME");
		} catch (Exception e) {
			e.printStackTrace();
		}
		((ImageView)findViewById(R.id.home)).setOnClickListener(new LiveBroadcastClickListener(this));
		backIv = (ImageView) this.findViewById(R.id.tl_back_iv);
		noneIv = (ImageView) this.findViewById(R.id.none_iv);
		overListView = (OneListView) this.findViewById(R.id.tl_over_lv);
		// The unanswered list starts visible and the answered list hidden, matching the first load
		// below.
		overListView.setVisibility(View.GONE);
		answerListView = (OneListView) this.findViewById(R.id.tl_answer_lv);
		answerListView.setVisibility(View.VISIBLE);
		overLayout = (RelativeLayout) this.findViewById(R.id.over_rl);
		answerLayout = (RelativeLayout) this.findViewById(R.id.tl_rl);
		overText = (TextView) this.findViewById(R.id.over_tv);
		answerText = (TextView) this.findViewById(R.id.tl_tv);
		backIv.setOnClickListener(new FinishClickListener6(this));
		overLayout.setOnClickListener(new LiveTabClickListener(this));
		answerLayout.setOnClickListener(new RecordTabClickListener(this));
		loadUnanswered();
		receiver = new TeacherChangeReceiver();
		IntentFilter filterChange = new IntentFilter();
		filterChange.addAction("android.question.teacherchange");
		registerReceiver(receiver, filterChange);
	}
	

	// 加载已回答问题
	public void startSessionCheck() {
		// Does nothing, not even showing the dialog, without a network; otherwise it requests page
		// answeredPage of 20 answered questions.
		if(AppUtils.isNetworkConnected(this)){
		showLoading();
		String getAnswerRequest = "http://www.school-portal.example:8086/mobileapp/"
								+ "teacherInterface.do?getHaveAnswer&targetID="
								+ targetId+ "&type=0&isPrivate=1&pages=" + answeredPage+ "&lines=20";
		new LiveLoadThread(this, getAnswerRequest).start();
		}
	}
	// 加载未回答问题
	public void loadUnanswered() {
		// Same network gate as startSessionCheck, but it requests unanswered questions at
		// unansweredPage through LiveLoadThreadAlt.
		if(AppUtils.isNetworkConnected(this)){
		showLoading();
		String getCenaRequest = "http://www.school-portal.example:8086/mobileapp/"
								+ "teacherInterface.do?getNoAnswer&targetID="
								+ targetId+ "&type=0&isPrivate=1&pages=" + unansweredPage+ "&lines=20";
		new LiveLoadThreadAlt(this, getCenaRequest).start();
		}
	}
	
	public void removeItem(int position) {
		removedItems.remove(position);
		answerAdapter.notifyDataSetChanged();
	} 
	final class TeacherChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("android.question.teacherchange")) {
					// Restarting at page 1 and clearing the held answered items makes the reload
					// begin from a fresh first page rather than after earlier rows.
					answeredPage = 1;
					if(overListItems!=null){
						overListItems.clear();
					}
					startSessionCheck();		
			}
		}
	}
	/**显示加载对话框*/
	public void showLoading() {
		try {
			loadingDialog = new LoadingDialog(this,R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registerReceiver call in onCreate.
		unregisterReceiver(receiver);
	}


	
	@Override
	public void onLoadMore() { 
		// Visibility decides which tab is paged. A page is fetched only if that tab's list holds
		// at least 20 entries; otherwise load-more is turned off for it. Example: 13 unanswered
		// items disable it, while 20 raise unansweredPage from 1 to 2.
		if(overListView.getVisibility()==View.VISIBLE){
			if(overList!=null&&overList.size() >= 20){
				answeredPage = answeredPage + 1;
				startSessionCheck();
			}else{
				overListView.setLoadMoreEnabled(false);
				overListView.stopLoadMore();
			}
		}else{
			if(answerList!=null&&answerList.size()>=20){
				unansweredPage=unansweredPage+1;
				loadUnanswered();
			}else{
				answerListView.setLoadMoreEnabled(false);
				answerListView.stopLoadMore();
			}
		}
	}
	@Override
	public void onRefresh() {
	}
}
