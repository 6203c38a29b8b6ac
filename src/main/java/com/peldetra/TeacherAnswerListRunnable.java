/*
 * UI-thread step that binds answerList to answerListView through a new adapter when the list has
 * items, and otherwise only updates the empty view. Any exception is silently dropped.
 */
package com.peldetra;

import com.peldetra.adapter.TeacherQuestionAdapter;

class TeacherAnswerListRunnable implements Runnable {
    final TeacherAnswerActivity activity;

    TeacherAnswerListRunnable(TeacherAnswerActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            if (activity.answerList != null && activity.answerList.size() > 0) {
                activity.answerAdapter = new TeacherQuestionAdapter(activity, activity.answerList);
                activity.answerListView.setAdapter(activity.answerAdapter);
            } else {
                activity.updateAnswerVisibility();
            }
        } catch (Exception e) {
        }

    }
}
