package com.peldetra;

import java.util.Date;

import com.peldetra.utils.ApiClient;

class QuestionInfoLoadThread extends Thread {
    final NewsActivity activity;

    private final String token;

    QuestionInfoLoadThread(NewsActivity newsactivity, String token) {
        activity = newsactivity;
        this.token = token;
    }

    @Override
    public void run() {
        super.run();
        activity.classId = (new ApiClient()).httpGetText(token);
        if (activity.classId != null) {
            activity.session.setDateQ(activity.dateFormat.format(new Date()));
            System.out.println((new StringBuilder("userInfo.getDateQ()-")).append(activity.session.getDateQ()).toString());
        }
        if (activity.answerItems != null)
            activity.answerItems.clear();
        activity.answerItems = (new ApiClient()).parseQuestionsDetailed(activity.classId);
        activity.answerPage++;
        activity.answerHandler.post(activity.answerRunnable);
    }
}
