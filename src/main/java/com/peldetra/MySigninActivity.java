/*
 * Shows the signed-in user's avatar, display name and sign-in score area, and runs sign-in and
 * list paging on background threads. onCreate builds the views from the first stored user record,
 * then loadFirstPage shows a loading dialog and starts a status thread. Tapping the sign-in area
 * starts a check thread, and the list's load-more callback starts a prize-list thread. Each
 * request path calls startSessionCheck before starting its thread, so a loading dialog is up
 * first, and each thread is constructed with this activity.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.adapter.TrophyAdapter;
import com.peldetra.model.UserInfo;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.Constants;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;
import com.peldetra.view.OneListView;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.AsynImageView;

public class MySigninActivity extends BaseActivity implements View.OnClickListener, OneListView.OnLoadMoreListener {
	TextView userScoreView;
	TextView signDaysView;
	TextView signinScoreView;
	List trophies;
	List signinRecords;
	List<UserInfo> pendingItems;
	String headImageUrl;
	ProgressDialog progressDialog;
	TrophyAdapter trophyAdapter;
	OneListView trophyList;
	UserPrefs session;
	int page = 1;
	/**
	 * Set to true only when a sign-in tap passes the network check, just before signIn starts its
	 * thread.
	 */
	boolean signinPending = false;
	// Handlers and runnables that worker threads post back to the UI thread
	final Handler loadMoreHandler = new Handler();
	final Runnable loadMoreRunnable = new SigninResultRunnable(this);
	final Handler refreshHandler = new Handler();
	final Runnable refreshRunnable = new SigninUpdateRunnable(this);
	private ImageView backButton;
	private ImageView homeButton;
	private RelativeLayout signinLayout;
	private AsynImageView headImage_Iv;
	private TextView userNameTv;
	private TextView exchangeLl;
	private TextView signGuize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_signin);
		// Registers this screen with the application-wide activity tracker.
		MyApplication.getInstance().addActivity(this);
		session = new UserPrefs(this);
		initViews();
		trophies = new ArrayList();
		trophies.clear();
		loadFirstPage();
	}

	private void loadFirstPage() {
		startSessionCheck();
		SigninStatusThread signinStatusThread = new SigninStatusThread(this);
		signinStatusThread.start();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_iv);
		homeButton = (ImageView) findViewById(R.id.home_iv);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);

		headImage_Iv = (AsynImageView) findViewById(R.id.user_headimg_iv);
		userNameTv = (TextView) findViewById(R.id.user_name_tv);
		// Builds the avatar URL from the server base plus the relative head-image path. initViews
		// needs getUserInfoList to hold at least one entry, because get(0) throws on an empty
		// list.
		String imgUrl = "http://www.learning.example:8086/learnapp/"
				+ session.getUserInfoList().get(0).getHeadImage();
		// The bundled icon is set before the remote URL is handed to the view.
		headImage_Iv.setImageResource(R.drawable.icon);
		headImage_Iv.setImageUrl(imgUrl);
		// The nickname is preferred and the user name is the fallback; if both are null or empty,
		// the text view keeps its layout text.
		if (session.getUserInfoList().get(0).getNickName() != null
				&& !session.getUserInfoList().get(0).getNickName().equals("")) {
			userNameTv.setText(session.getUserInfoList().get(0).getNickName());
		} else if (session.getUserInfoList().get(0).getUserName() != null
				&& !session.getUserInfoList().get(0).getUserName().equals("")) {
			userNameTv.setText(session.getUserInfoList().get(0).getUserName());
		}
		signinLayout = (RelativeLayout) findViewById(R.id.signin_ll);
		signinLayout.setOnClickListener(this);

		signinScoreView = (TextView) findViewById(R.id.signin_score_tv);
		
		signDaysView = (TextView) findViewById(R.id.sign_days);
		userScoreView = (TextView) findViewById(R.id.user_score_tv);
		trophyList = (OneListView) findViewById(R.id.trophy_lv);
		exchangeLl = (TextView) findViewById(R.id.exchange_ll);
		exchangeLl.setOnClickListener(this);
		signGuize = (TextView) findViewById(R.id.sign_guize);
		signGuize.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_iv:
			Intent broad = new Intent();
			broad.setAction(Constants.finishActivityAction);
			sendBroadcast(broad);
			break;
		case R.id.back_iv:
			finish();
			break;
		case R.id.signin_ll:
			// With no network only a toast appears, and signinPending is left as it was.
			if (!AppUtils.isNetworkConnected(this)) {
				Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG)
						.show();
			} else {
				signinPending = true;
				signIn();
			}
			break;
		case R.id.sign_guize:
			startActivity(new Intent(MySigninActivity.this,
					MyScoreActivity.class));
			break;
		case R.id.exchange_ll:
			Toast.makeText(MySigninActivity.this, "您还没有兑换记录哦！",
					Toast.LENGTH_LONG).show();
			break;
		}
	}

	final void loadMore() {
		startSessionCheck();
		PrizeListThread prizeListThread = new PrizeListThread(this);
		prizeListThread.start();
	}

	private void signIn() {
		startSessionCheck();
		SigninCheckThread signinCheckThread = new SigninCheckThread(this);
		signinCheckThread.start();
	}

	// Shows the loading dialog.
	public void startSessionCheck() {
		// A new dialog is created on every call and replaces the previous reference. A failure in
		// show is printed and swallowed, so the caller still starts its thread without a dialog.
		try {
			progressDialog = new LoadingDialog(this, R.style.LoadingDialog);
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh only stops the indicator; nothing is reloaded.
		trophyList.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		// A further page is requested only when signinRecords holds at least 20 entries. For
		// example, 20 records call loadMore, while 19 records or a null list disable the load-more
		// footer and stop its spinner.
		if (page == 1) {
			if (signinRecords != null && signinRecords.size() >= 20) {
				loadMore();
			} else {
				trophyList.setLoadMoreEnabled(false);
				trophyList.stopLoadMore();

			}
		} else {
			if (signinRecords != null && signinRecords.size() >= 20) {
				loadMore();
			} else {
				trophyList.setLoadMoreEnabled(false);
				trophyList.stopLoadMore();
			}
		}
	}
}
