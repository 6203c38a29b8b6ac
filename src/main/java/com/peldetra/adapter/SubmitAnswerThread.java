/*
 * Sends the request URL that the adapter holds, from a background thread; owner.owner reaches that
 * adapter through the click listener. The parsed status is stored in resultCode and resultRunnable
 * is then posted to the adapter's handler.
 */
package com.peldetra.adapter;

import com.peldetra.utils.ApiClient;

class SubmitAnswerThread extends Thread {
    final SubmitAnswerClickListener owner;

    SubmitAnswerThread(SubmitAnswerClickListener outer) {
        owner = outer;
    }

    @Override
    public void run() {
        super.run();

        try {
            ApiClient api = new ApiClient();
            String result = api.httpGetText(owner.owner.requestUrl);
            owner.owner.resultCode = new ApiClient().parseStatus(result);
            // The post comes after resultCode is set, so the runnable sees this request's status.
            owner.owner.handler.post(owner.owner.resultRunnable);
        } catch (Exception e) {
            owner.owner.askDialog.dismiss();
            owner.owner.loadingDialog.dismiss();
        }
    }
}
