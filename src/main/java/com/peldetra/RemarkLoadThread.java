/*
 * Background thread that downloads remark text into selectedRemark, parses it into remarks, and
 * then posts loadTask. Both fields are set before the post, so loadTask sees the new values.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class RemarkLoadThread extends Thread {
    private final String url;
    final RemarkActivity activity;

    RemarkLoadThread(RemarkActivity remarkActivity, String requestUrl) {
        activity = remarkActivity;
        url = requestUrl;
    }

    @Override
    public void run() {
        super.run();
        activity.selectedRemark = new ApiClient().httpGetText(url);
        activity.remarks = new ApiClient().parseRemarks(activity.selectedRemark);
        activity.handler.post(activity.loadTask);
    }
}
