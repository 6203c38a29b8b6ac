/*
 * Logs the user out when the dialog button is pressed: it clears login info, signs off the
 * analytics profile and removes the stored QQ, WeChat and Sina Weibo accounts from ShareSDK, then
 * finishes the screen.
 */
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
		Platform qqPlatform = ShareSDK.getPlatform(QQ.NAME);
		qqPlatform.removeAccount(true);
		Platform wechatPlatform = ShareSDK.getPlatform(Wechat.NAME);
		wechatPlatform.removeAccount(true);
		Platform weiboPlatform = ShareSDK.getPlatform(SinaWeibo.NAME);
		weiboPlatform.removeAccount(true);
		// Login state is re-checked after it has been cleared; when prefs report logged out,
		// HomeActivity opens on tab 0 with the activities above it cleared before this screen
		// finishes.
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
