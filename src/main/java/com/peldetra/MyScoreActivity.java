/*
 * Shows the user's coin total, today's and tomorrow's sign-in points and the run of signed-in
 * days. onCreate binds the views, opens a loading dialog and starts MyScoreLoadThread. That thread
 * fills scoreItems and posts updateTask on handler, and MyScoreUpdater then closes the dialog and
 * writes the four text views.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.model.UserInfo;
import com.peldetra.utils.Constants;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;

import java.util.List;

/**
 * 我的学宝币：总数、今天签到所得、明天签到可得和连续签到天数
 */
public class MyScoreActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private ImageView homeButton;
	TextView scoreView;
	TextView todayView;
	TextView tomorrowView;
	TextView daysView;
	ProgressDialog progressDialog;
	UserPrefs session;
	List<UserInfo> scoreItems;

	/**
	 * Built on the main thread with the activity, so the worker thread posts its view updates
	 * here.
	 */
	final Handler handler = new Handler();
	final Runnable updateTask = new MyScoreUpdater(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_score);
		MyApplication.getInstance().addActivity(this);
		session = new UserPrefs(this);
		// Views are bound before the thread starts, so they exist when the updater writes to them.
		initViews();
		showLoading();
		new MyScoreLoadThread(this).start();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_iv);
		homeButton = (ImageView) findViewById(R.id.home_iv);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		scoreView = (TextView) findViewById(R.id.score_total_tv);
		todayView = (TextView) findViewById(R.id.score_today_tv);
		tomorrowView = (TextView) findViewById(R.id.score_tomorrow_tv);
		daysView = (TextView) findViewById(R.id.score_days_tv);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_iv:
			Intent broad = new Intent();
			// Sends the finishActivityAction broadcast instead of finishing only this screen.
			broad.setAction(Constants.finishActivityAction);
			sendBroadcast(broad);
			break;
		case R.id.back_iv:
			finish();
			break;
		default:
			break;
		}
	}

	public void showLoading() {
		// If the dialog fails, the error is printed and loading goes on without it.
		try {
			progressDialog = new LoadingDialog(this, R.style.LoadingDialog);
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
