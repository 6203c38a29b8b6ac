/*
 * Completes a type-2 login after QqResultReceiver gets its broadcast. When online, it loads the
 * user's details, builds the login URL from fields on the activity and parses the result. It then
 * sets loginType to "2", sets the user name from the intent's "name" extra and posts loginTask.
 * When offline, it shows intent_f on the UI thread.
 */
package com.peldetra;

import android.content.Intent;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class ThirdPartyWeiboLoginThread extends Thread {
    final LoginActivity.QqResultReceiver receiver;
    private final Intent intent;

    ThirdPartyWeiboLoginThread(LoginActivity.QqResultReceiver qqresultreceiver, Intent intent) {
        super();
        receiver = qqresultreceiver;
        this.intent = intent;
    }

    public void run() {
        if (AppUtils.isNetworkConnected(receiver.loginActivity.getApplicationContext())) {
            receiver.loginActivity.loadTencentWeiboUser();
            // The URL takes its fields as they stand after loadTencentWeiboUser, appended without
            // Uri encoding.
            receiver.loginActivity.loginUrl = (new StringBuilder()).append("http://www.studyapp.example:8086/studyapp/userInterface.do?userLogin&type=2&weiboId=").append(receiver.loginActivity.weiboTweetId).append("&weiboName=").append(receiver.loginActivity.weiboUserName).append("&weiboToken=").append(receiver.loginActivity.realName).append("&weiboSecret=").append(receiver.loginActivity.qqUserId).append("&userFrom=android&iteration=1").toString();
            receiver.loginActivity.userList = receiver.loginActivity.parseLoginResult();
            receiver.loginActivity.loginType = "2";
            // weiboUserName is replaced only after the URL is built, so the URL uses the value the
            // field held before this line.
            receiver.loginActivity.weiboUserName = intent.getStringExtra("name");
            receiver.loginActivity.loginHandler.post(receiver.loginActivity.loginTask);
        } else {
            // Toasts need the UI thread's looper
            receiver.loginActivity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(receiver.loginActivity, R.string.intent_f, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


}
