/*
 * Background step that empties the old questions list, replaces it with getQuestions and advances
 * page. It then posts refreshRunnable to refreshHandler so the display updates on that handler's
 * thread.
 */
package com.peldetra;

class ReloadDataThread extends Thread {

    final TeacherDetailsActivity activity;

    ReloadDataThread(TeacherDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();

        if (activity.questions != null && activity.questions.size() > 0) {
            activity.questions.clear();
        }

        activity.questions = activity.getQuestions();

        activity.page++;

        activity.refreshHandler.post(activity.refreshRunnable);

    }
}
