/*
 * Shows the installed app version and lets the user start an update check. The version text comes
 * from PackageManager, and the close and check buttons are handled by listener classes that
 * receive this activity. A CloseReceiver registered in onCreate for "android.update.close"
 * finishes the screen when that broadcast arrives, and onDestroy unregisters it. The handler and
 * checkRunnable are fields so that code holding this activity can post the check result to the
 * main thread.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldetra.utils.AppUtils;
import com.peldetra.utils.MyApplication;

public class UpdatesActivity extends BaseActivity {

	com.peldetra.model.VersionInfo updateModel;
	private LinearLayout rightNowView;
	com.peldetra.utils.AppUpdater updateInfo;
	private ImageView closeView;
	private CloseReceiver closeReceiver;
	ProgressDialog loadingDialog;
	
	final Handler handler = new Handler();
	final Runnable checkRunnable = new VersionCheckRunnable(this);

	/**
	 * 开始app检测更新activity，升级界面
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.updates);
		AppUtils.showNoNetworkToast(this);
		TextView versionText = (TextView) findViewById(R.id.updates_text);
		versionText.setText(getString(R.string.about_verson)
				+ getVersionName());
		rightNowView = (LinearLayout) findViewById(R.id.rightnow_btn);
		closeView = ((ImageView) findViewById(R.id.up_close_iv));
		closeView.setOnClickListener(new CloseUpdatesClickListener(this));
		rightNowView.setOnClickListener(new CheckUpdateClickListener(this));
		closeReceiver = new CloseReceiver();
		IntentFilter filterClose = new IntentFilter();
		filterClose.addAction("android.update.close");
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the activity; leaving it registered would leak it.
		registerReceiver(closeReceiver, filterClose);
	}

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
		unregisterReceiver(closeReceiver);
	}

	@Override
	public String getVersionName()
	{
		// This literal is returned only when the package lookup throws.
		String versionName = "2.2";
	    try
	    {
	        PackageManager packManager = getPackageManager();
	        PackageInfo packInfo;

	        packInfo = packManager.getPackageInfo(getPackageName(), 0);

	        versionName = packInfo.versionName;

	    } catch (Exception e)
	    {
	        e.printStackTrace();
	    }
	    return versionName;
	}
	
	class CloseReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter admits only this action, and the check repeats that condition before
			// finishing.
			if (intent.getAction().equals("android.update.close"))
				finish();
		}
	}
}
