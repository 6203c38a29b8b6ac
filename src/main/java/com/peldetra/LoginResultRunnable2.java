/*
 * Handles the login response on the UI thread once userList is filled. It closes the loading
 * dialog and reads the first user's login state. State "1" means success: the login mode is
 * stored, a toast is shown and a collection update is broadcast. Mode 0 finishes the screen at
 * once, while other modes start the session check. Any other state, a null first entry or any
 * exception shows login_fail.
 */
package com.peldetra;

import android.content.Intent;
import android.widget.Toast;

import com.peldetra.model.UserInfo;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.Constants;
import com.umeng.analytics.MobclickAgent;

class LoginResultRunnable2 implements Runnable {
    final LoginActivity activity;

    LoginResultRunnable2(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    public void run() {
        try {
            if (activity.loadingDialog != null)
                activity.loadingDialog.dismiss();
            // An empty userList makes get(0) throw, and the catch below turns that into the
            // failure toast.
            if (activity.userList.get(0) != null) {
                activity.pendingUrl = ((UserInfo) activity.userList.get(0)).getLoginState();
                if (activity.pendingUrl.equals("1")) {
                    activity.session.setLoginMode(activity.loginMode);
                    Toast.makeText(activity, R.string.login_success, Toast.LENGTH_SHORT).show();
                    AppUtils.sendCollectionUpdateBroadcast(activity);
                    if (activity.loginMode == 0) {
                        activity.session.setLoggedIn(true);
                        // Phone binding is read from the session's stored users, not from
                        // userList.
                        if (activity.session.getUsers().get(0).getPhoneBindState().equals("1")) {
                            activity.session.setPhoneBound(true);
                            activity.session.setPhone(activity.session.getUsers().get(0).getPhone());
                        } else {
                            activity.session.setPhoneBound(false);
                        }
                        MobclickAgent.onProfileSignIn(activity.session.getUserId());
                        Intent intent = new Intent(Constants.gotoApplyAction);
                        activity.sendBroadcast(intent);
                        activity.finish();
                    } else {
                        // For modes other than 0 the activity is not finished here; it stays open
                        // after startSessionCheck is called.
                        activity.startSessionCheck();
                        // Each of modes 1 to 3 records the sign-in under its own provider label;
                        // any other mode records none.
                        if (activity.loginMode == 1)
                            MobclickAgent.onProfileSignIn("QQ", activity.session.getUserId());
                        else
                            if (activity.loginMode == 2)
                                MobclickAgent.onProfileSignIn("Sina", activity.session.getUserId());
                            else
                                if (activity.loginMode == 3)
                                    MobclickAgent.onProfileSignIn("Wechat", activity.session.getUserId());
                    }
                } else {
                    Toast.makeText(activity, R.string.login_fail, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, R.string.login_fail, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception exception) {
            Toast.makeText(activity, R.string.login_fail, Toast.LENGTH_SHORT).show();
            exception.printStackTrace();
        }
    }


}
