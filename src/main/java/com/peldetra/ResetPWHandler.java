/*
 * Handles results from the reset-password screen's background work on the handler's thread.
 * Message 1 reports the reset status held in pendingTel as a toast. Message 2 completes a login:
 * it reads the loaded user list, updates sessionStore, records the sign-in with Umeng, broadcasts
 * gotoApplyAction and closes the screen. Any progress dialog is dismissed first for every message.
 */
package com.peldetra;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;
import com.peldetra.utils.Constants;
import com.umeng.analytics.MobclickAgent;

class ResetPWHandler extends Handler {
    final ResetPWActivity activity;

    ResetPWHandler(ResetPWActivity resetPWActivity) {
        activity = resetPWActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (activity.progressDialog != null)
            activity.progressDialog.dismiss();
        switch (msg.what) {
            case 1:
                try {
                    // Status "0" means the phone is not registered, "1" a wrong code, and "2"
                    // success, which also closes the screen. Anything else, including null, gets
                    // the generic failure toast, because equals is called on the literal.
                    if ("0".equals(activity.pendingTel)) {
                        Toast.makeText(activity, "手机未注册！", Toast.LENGTH_SHORT).show();
                    } else if ("1".equals(activity.pendingTel)) {
                        Toast.makeText(activity, "验证码错误！", Toast.LENGTH_SHORT).show();
                    } else if ("2".equals(activity.pendingTel)) {
                        Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
                        activity.finish();
                    } else {
                        Toast.makeText(activity, "修改失败！", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(activity, R.string.code_fail, Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                try {
                    if (activity.progressDialog != null)
                        activity.progressDialog.dismiss();
                    // An empty or null userList throws here, and the catch turns that into the
                    // login-failure toast.
                    if (activity.userList.get(0) != null) {
                        activity.deviceNumber = activity.userList.get(0).getLoginStatus();
                        // deviceNumber holds the login status, and only "1" counts as logged in.
                        if (activity.deviceNumber.equals("1")) {
                            // Login type 0 is stored before the success toast and the
                            // collection-update broadcast.
                            activity.sessionStore.setLoginType(0);
                            Toast.makeText(activity, R.string.login_success, Toast.LENGTH_SHORT).show();
                            AppUtils.sendCollectionUpdateBroadcast(activity);
                            activity.sessionStore.setLoggedIn(true);
                            // The role is read from sessionStore's user list, not
                            // activity.userList. Role "1" marks a teacher and also stores that
                            // user's teacherId.
                            String role = activity.sessionStore.getUserList().get(0).getRole();
                            if (role.equals("1")) {
                                activity.sessionStore.setTeacher(true);
                                activity.sessionStore.setTeacherId(activity.sessionStore.getUserList().get(0).getTeacherId());
                            } else {
                                activity.sessionStore.setTeacher(false);
                            }
                            // Signs the user into Umeng analytics under the stored user ID, then
                            // broadcasts gotoApplyAction before finishing.
                            MobclickAgent.onProfileSignIn(activity.sessionStore.getUserId());
                            Intent intent = new Intent(Constants.gotoApplyAction);
                            activity.sendBroadcast(intent);
                            activity.finish();
                        } else {
                            Toast.makeText(activity, R.string.login_fail, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(activity, R.string.login_fail, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(activity, R.string.login_fail, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
        }
    }
}
