/*
 * Background step of the password reset: it fetches the reset status into pendingTel and, on
 * success, logs in with the given credentials before signalling messageHandler.
 */
package com.peldetra;

class PasswordCheckThread extends Thread {
    private final String userName;
    private final String password;
    final ResetPWActivity activity;

    PasswordCheckThread(ResetPWActivity resetPWActivity, String username, String pw) {
        activity = resetPWActivity;
        userName = username;
        password = pw;
    }

    @Override
    public void run() {
        super.run();
        activity.pendingTel = activity.fetchResetStatus();
        // Only status "2" goes on to log in. The user list is loaded before message 2 is sent, so
        // the handler can read it.
        if (activity.pendingTel.equals("2")) {
            activity.userUrl = "http://www.learnapp.example:8086/learnapp/userInterface.do?userLogin&type=0" + "&userName=" + userName + "&userPassword=" + password + "&iteration=1";
            activity.userList = activity.loadUserInfo();
            activity.messageHandler.sendEmptyMessage(2);
        } else {
            // Any other status sends message 1, which reports the outcome held in pendingTel.
            activity.messageHandler.sendEmptyMessage(1);
        }
    }
}
