package com.peldetra;

import android.content.DialogInterface;
import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.umeng.analytics.MobclickAgent;
import com.learn.assisteducation.HomeActivity;

class SettingLogoutDialogListener implements DialogInterface.OnClickListener {
	SettingLogoutDialogListener(final SettingActivity settingactivity) {
      activity = settingactivity;
    }

	public void onClick(DialogInterface dialoginterface, int i) {
		activity.prefs.clearLoginInfo();
		MobclickAgent.onProfileSignOff();
		Platform platform = ShareSDK.getPlatform(QQ.NAME);
		platform.removeAccount(true);
		Platform platform1 = ShareSDK.getPlatform(Wechat.NAME);
		platform1.removeAccount(true);
		Platform platform2 = ShareSDK.getPlatform(SinaWeibo.NAME);
		platform2.removeAccount(true);
		if (!activity.prefs.isLoggedIn()) {
			Intent intent = new Intent(activity, HomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("WhichTab", 0);
			activity.startActivity(intent);
		}
		activity.finish();
	}

	final SettingActivity activity;
}
