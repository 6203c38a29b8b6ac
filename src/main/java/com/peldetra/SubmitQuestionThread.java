/*
 * Sends the question request on a background thread. It fetches questionUrl, stores the raw reply
 * and its parsed status on the activity, then posts submitSuccessRunnable to successHandler. Any
 * exception is printed and nothing is posted.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class SubmitQuestionThread extends Thread {

    final AskQuestionClickListener listener;

    SubmitQuestionThread(AskQuestionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();
        try {

            listener.activity.questionResponse =
                    new ApiClient().httpGetText(listener.activity.questionUrl);
            listener.activity.submitResult =
                    new ApiClient().parseStatus(listener.activity.questionResponse);
            listener.activity.successHandler.post(listener.activity.submitSuccessRunnable);
        } catch (Exception e) {
            System.out.println("TeacherDetailsActivity--->showAgencyAskDialog" +
                    e.getMessage());
        }

    }
}
