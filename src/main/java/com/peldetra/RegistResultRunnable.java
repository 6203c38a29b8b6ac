/*
 * Acts on the registration result using the first UserInfo in userList. Login state 1 marks the
 * user as logged in with auto-login and a remembered password, saves the user id and opens
 * HomeActivity. States 0, 2, 3, 4 and 5 show the regist_fail, username_re, email_re, phone_re and
 * code_error toasts, in that order.
 */
package com.peldetra;

import android.content.Intent;
import android.widget.Toast;

import com.peldetra.model.UserInfo;
import com.learn.assisteducation.HomeActivity;

class RegistResultRunnable implements Runnable {
	final RegistActivity activity;

	RegistResultRunnable(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// An empty or null userList throws here and lands in the catch, which shows
			// regist_fail; an unknown state shows nothing at all.
			activity.pendingUrl = ((UserInfo) activity.userList.get(0)).getLoginState();
			if (activity.pendingUrl.equals("1")) {
				activity.userInfoStore.setLogin(true);
				activity.userInfoStore.setAutoLogin(true);
				activity.userInfoStore.setRememberPassword(true);
				activity.userInfoStore.setUserId(((UserInfo) activity.userList.get(0)).getUserId());
				Intent intent = new Intent(activity, HomeActivity.class);
				activity.startActivity(intent);
				// finish removes the registration screen, so Back from HomeActivity does not
				// return to it.
				activity.finish();
			} else if (activity.pendingUrl.equals("0")) {
				Toast.makeText(activity, R.string.regist_fail, Toast.LENGTH_SHORT).show();
			} else if (activity.pendingUrl.equals("2")) {
				Toast.makeText(activity, R.string.username_re, Toast.LENGTH_SHORT).show();
			} else if (activity.pendingUrl.equals("3")) {
				Toast.makeText(activity, R.string.email_re, Toast.LENGTH_SHORT).show();
			} else if (activity.pendingUrl.equals("4")) {
				Toast.makeText(activity, R.string.phone_re, Toast.LENGTH_SHORT).show();
			} else if (activity.pendingUrl.equals("5")) {
				Toast.makeText(activity, R.string.code_error, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(activity, R.string.regist_fail, Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
}
