package com.peldetra;

import java.util.Date;

import com.peldetra.utils.ApiClient;

class PersonalInfoLoadThread extends Thread {
    final NewsActivity activity;

    private final String token;

    PersonalInfoLoadThread(NewsActivity newsactivity, String token) {
        activity = newsactivity;
        this.token = token;
    }

    @Override
    public void run() {
        super.run();
        activity.classId = (new ApiClient()).httpGetText(token);
        if (activity.classId != null) {
            activity.session.setDateP(activity.dateFormat.format(new Date()));
            System.out.println((new StringBuilder("userInfo.getDateP()-")).append(activity.session.getDateP()).toString());
        }
        if (activity.liveItems != null)
            activity.liveItems.clear();
        activity.liveItems = (new ApiClient()).parseQuestionsWithIds(activity.classId);
        activity.teacherPage++;
        activity.teacherHandler.post(activity.teacherRunnable);
    }
}
