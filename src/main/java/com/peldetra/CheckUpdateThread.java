package com.peldetra;

import com.peldetra.utils.ApiClient;

class CheckUpdateThread extends Thread {
    // 检测客户端更新
    final CheckUpdateClickListener clickListener;

    CheckUpdateThread(CheckUpdateClickListener checkUpdateClickListener) {
        clickListener = checkUpdateClickListener;
    }

    @Override
    public void run() {
        super.run();
        String resultString = "";
        // The request and the parse catch their own errors, so a failed check still posts
        // checkRunnable, with no server version, and that task reports the failure.
        try {
            resultString = new ApiClient().httpGetText("http://www.service.example:8086/app/setInterface.do?checkUpdate&type=0");
            // updateModel is set before checkRunnable is posted, because that task reads it.
            clickListener.activity.updateModel = new ApiClient().parseVersionInfo(resultString);
            clickListener.activity.handler.post(clickListener.activity.checkRunnable);
        } catch (Exception e) {

        }

    }
}
