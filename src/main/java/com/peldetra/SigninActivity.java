/*
 * Shows an activity's sign-in screen. onCreate reads activityId from the intent, encrypts the
 * stored user id, finds the views, and starts SigninListLoadThread behind a loading dialog.
 * Tapping the sign-in image starts SigninThread when the network is up. SigninListUpdateTask and
 * SigninResultTask are each held next to their own handler.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;

import java.util.List;

/**
 * 活动签到：签到人数、签到按钮和已签到的用户列表
 */
public class SigninActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	ImageView signinIv;
	ImageView signinOverIv;
	TextView signinNumTv;
	ListView signinLv;
	ProgressDialog loadingDialog;

	String activityId;
	/** 加密后的用户ID，查询签到列表时用 */
	String userId;
	/** 加密后的用户ID，签到时用 */
	String decodedUserId;
	/** 签到结果 */
	String unusedText;
	List signedList;
	List signinList;

	/**
	 * Handlers made here bind to the main thread, where the two tasks can update views.
	 */
	final Handler handler = new Handler();
	final Runnable loadRunnable = new SigninListUpdateTask(this);
	final Handler signinHandler = new Handler();
	final Runnable signinRunnable = new SigninResultTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.signin);
		activityId = getIntent().getStringExtra("activityId");
		// Both fields get the same encrypted value; if encryption throws, both stay null.
		try {
			userId = DesCipher.encrypt(new UserPrefs(this).getUserId(), "YOUR_KEY");
			decodedUserId = userId;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Views are looked up before the first load starts.
		initViews();
		loadSignins();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_iv);
		backButton.setOnClickListener(this);
		signinNumTv = (TextView) findViewById(R.id.signin_num_tv);
		signinIv = (ImageView) findViewById(R.id.signin_iv);
		signinIv.setOnClickListener(this);
		signinOverIv = (ImageView) findViewById(R.id.signin_over_iv);
		signinLv = (ListView) findViewById(R.id.signin_lv);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.signin_iv:
			// With no network, a long toast is shown and neither the dialog nor the thread is
			// started.
			if (!AppUtils.isNetworkConnected(this)) {
				Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
			} else {
				showLoading();
				new SigninThread(this).start();
			}
			break;
		default:
			break;
		}
	}

	private void loadSignins() {
		showLoading();
		new SigninListLoadThread(this).start();
	}

	public void showLoading() {
		// Each call replaces loadingDialog; errors while building or showing it are printed and
		// swallowed.
		try {
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
