/*
 * Message handler for the teacher answer screen that appends a freshly loaded page of questions to
 * one of two lists and rebinds its view. Message what 2 merges noAnswerList into answerList for
 * answerListView, and what 4 merges answeredList into overList for overListView. Both branches
 * close the loading dialog and stop the load-more spinner. Each then rebuilds the adapter, jumps
 * to the first row of the new page and enables load-more only when the page was full.
 */
package com.peldetra;

import android.os.Handler;
import android.os.Message;

import com.peldetra.adapter.TeacherQuestionAdapter;
import com.peldetra.model.Question;

import java.util.ArrayList;

class TeacherAnswerHandler extends Handler {
    final TeacherAnswerActivity activity;

    TeacherAnswerHandler(TeacherAnswerActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }

                if (activity.answerList == null) {
                    // The list is created lazily on the first page; later pages are appended to
                    // it, not replacing it.
                    activity.answerList = new ArrayList<>();
                }

                activity.answerListView.stopLoadMore();

                for (int teacherList2Size = 0; teacherList2Size < activity.noAnswerList.size(); ++teacherList2Size) {
                    activity.answerList.add((Question) activity.noAnswerList.get(teacherList2Size));
                }
                activity.updateAnswerVisibility();
                activity.answerAdapter = new TeacherQuestionAdapter(activity, activity.answerList);
                activity.answerListView.setAdapter(activity.answerAdapter);
                // Pages hold 20 rows, so with answerPage 3 this selects row (3 - 1) * 20 = 40, the
                // first row of the third page; the new adapter is otherwise shown from the top.
                activity.answerListView.setSelection((activity.answerPage - 1) * 20);
                // A page shorter than 20 is taken as the last one, so load-more is turned off. A
                // page of exactly 20 keeps it on, and a further empty page then turns it off.
                if (activity.noAnswerList.size() < 20) {
                    activity.answerListView.setLoadMoreEnabled(false);
                } else {
                    activity.answerListView.setLoadMoreEnabled(true);
                }

                activity.answerListView.setRefreshEnabled(false);
                // The activity itself handles load-more requests for both lists, and it is
                // re-registered each time a page arrives.
                activity.answerListView.setOnLoadMoreListener(activity);
                break;
            case 4:
                System.out.println("已回答4" + "=====" + activity.responseText);
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }

                activity.overListView.stopLoadMore();
                if (activity.overList == null) {
                    activity.overList = new ArrayList<>();
                }

                for (int n = 0; n < activity.answeredList.size(); ++n) {
                    activity.overList.add((Question) activity.answeredList.get(n));
                }

                activity.updateOverVisibility();
                activity.overAdapter = new TeacherQuestionAdapter(activity, activity.overList);
                activity.overListView.setAdapter(activity.overAdapter);
                activity.overListView.setSelection((activity.answerPage - 1) * 20);

                if (activity.answeredList.size() < 20) {
                    activity.overListView.setLoadMoreEnabled(false);
                } else {
                    activity.overListView.setLoadMoreEnabled(true);
                }

                activity.overListView.setRefreshEnabled(false);
                activity.overListView.setOnLoadMoreListener(activity);
        }

    }
}
