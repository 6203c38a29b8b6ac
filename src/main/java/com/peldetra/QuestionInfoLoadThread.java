/*
 * Loads a question page off the main thread. On a non-null response it records the current
 * formatted time as dateQ in the session.
 */
package com.peldetra;

import java.util.Date;

import com.peldetra.utils.ApiClient;

class QuestionInfoLoadThread extends Thread {
    final NewsActivity activity;

    private final String url;

    QuestionInfoLoadThread(NewsActivity newsactivity, String url) {
        activity = newsactivity;
        this.url = url;
    }

    @Override
    public void run() {
        super.run();
        activity.responseText = (new ApiClient()).httpGetText(url);
        if (activity.responseText != null) {
            activity.session.setDateQ(activity.dateFormat.format(new Date()));
            System.out.println((new StringBuilder("userInfo.getDateQ()-")).append(activity.session.getDateQ()).toString());
        }
        if (activity.answerItems != null)
            activity.answerItems.clear();
        // The response is parsed even when null, and the result replaces answerItems. answerPage
        // is incremented before answerRunnable is posted, so the posted step sees the updated page
        // count.
        activity.answerItems = (new ApiClient()).parseQuestionsDetailed(activity.responseText);
        activity.answerPage++;
        activity.answerHandler.post(activity.answerRunnable);
    }
}
