/*
 * Base for screens that close on a shared broadcast and start a report thread on resume. onCreate
 * registers a LogoutReceiver that finishes the activity when Constants.finishActivityAction
 * arrives, and onDestroy unregisters it. onResume starts an OnlineStatReportThread at most once
 * per five minutes. The timing uses a timestamp held through MyApplication's static accessors, so
 * the limit applies across every screen built on this class.
 */
package com.peldetra;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.peldetra.utils.Constants;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BaseActivity extends Activity {

	private LogoutReceiver logoutReceiver;
	String userStatus = "-1";
	UserPrefs store;
	public ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		store = new UserPrefs(this);
		logoutReceiver = new LogoutReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Constants.finishActivityAction);
		registerReceiver(logoutReceiver, intentFilter);
	}

	class LogoutReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Constants.finishActivityAction)) {
				finish();

			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("onResume===========");
		// Zero means no report has run yet, so the first resume reports at once. After that 5 * 60
		// * 1000 = 300000 ms must pass: a resume 200000 ms after the last report does nothing,
		// while one at 300001 ms reports and resets the time.
		if (MyApplication.getTimestamp() != 0) {
			long currTime = System.currentTimeMillis();
			System.out.println("不为0===========" + MyApplication.getTimestamp());
			if (currTime - MyApplication.getTimestamp() > 5 * 60 * 1000) {
				MyApplication.setTimestamp(currTime);
				startSessionCheck();
			}
		} else {
			System.out.println("为0===========" + MyApplication.getTimestamp());
			MyApplication.setTimestamp(System.currentTimeMillis());
			startSessionCheck();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		System.out.println("onPause============");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (logoutReceiver != null) {
			unregisterReceiver(logoutReceiver);
		}
	}

	/**
	 * Private, so a subclass's own startSessionCheck does not replace it, and onResume always runs
	 * this one.
	 */
	private void startSessionCheck() {
		new OnlineStatReportThread(this).start();
	}

	public String getVersionName() {
		String version = null;
		try {
			PackageManager pm = getPackageManager();
			PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
			version = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return version;
	}

}
