/*
 * Turns the fetchedSms result code of a password change into a toast, and closes the password
 * screen only when the change succeeded.
 */
package com.peldetra;

import android.widget.Toast;

// 修改密码结果
class ChangePwResultRunnable implements Runnable {

    final UpdatePWActivity activity;


    ChangePwResultRunnable(UpdatePWActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {

            // The loading dialog is dismissed first, so it closes whatever result arrived.
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
            // "0" means the phone is not registered, "1" a wrong verification code and "2"
            // success, which finishes the screen. Any other value shows a generic failure. A null
            // fetchedSms throws, and the catch shows the code_fail message.
            if (activity.fetchedSms.equals("0")) {
                Toast.makeText(activity, "手机未注册！", Toast.LENGTH_SHORT)
                        .show();
            } else if (activity.fetchedSms.equals("1")) {
                Toast.makeText(activity, "验证码错误！",
                        Toast.LENGTH_SHORT).show();
            } else if (activity.fetchedSms.equals("2")) {
                Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT)
                        .show();
                activity.finish();
            } else {
                Toast.makeText(activity, "修改失败！", Toast.LENGTH_SHORT)
                        .show();
            }

        } catch (Exception e) {
            Toast.makeText(activity, R.string.code_fail, Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
