/*
 * Builds the third-party login URL from the login type, the account id and the platform's stored
 * user name, token and token secret, each Uri-encoded. It then runs parseLoginResult off the UI
 * thread and posts loginTask. loginUrl is assigned before parsing, so parseLoginResult sees the
 * new URL.
 */
package com.peldetra;

import android.net.Uri;

import cn.sharesdk.framework.Platform;

class ThirdPartyLoginThread extends Thread {
    final LoginActivity activity;
    private final String weiboId;
    private final Platform platform;

    ThirdPartyLoginThread(LoginActivity loginactivity, String weiboId, Platform platform) {
        super();
        activity = loginactivity;
        this.weiboId = weiboId;
        this.platform = platform;
    }

    public void run() {
        activity.loginUrl = (new StringBuilder()).append("http://www.studyapp.example:8086/studyapp/userInterface.do?userLogin&type=").append(activity.loginType).append("&weiboId=").append(weiboId).append("&weiboName=").append(Uri.encode(platform.getDb().getUserName())).append("&weiboToken=").append(Uri.encode(platform.getDb().getToken())).append("&weiboSecret=").append(Uri.encode(platform.getDb().getTokenSecret())).append("&userFrom=android&iteration=1").toString();
        activity.userList = activity.parseLoginResult();
        activity.loginHandler.post(activity.loginTask);
    }


}
