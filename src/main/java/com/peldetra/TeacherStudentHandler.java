/*
 * Handler for TeacherStudentActivity that, on message 1, merges the newly loaded pageList into
 * studentList and redraws the list view. It closes the loading dialog, ends the load-more state
 * and sets the load-more and refresh flags. It then swaps in a new ContactListAdapter or shows the
 * empty image, and sets the scroll position from pageNumber. pageList must be filled before the
 * message is sent.
 */
package com.peldetra;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.peldetra.model.Contact;
import com.peldetra.adapter.ContactListAdapter;

import java.util.ArrayList;

// Fills the student list when a page of students has been loaded

class TeacherStudentHandler extends Handler {

    public TeacherStudentHandler(TeacherStudentActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                activity.studentListView.stopLoadMore();
                // studentList is created only when missing, so pages accumulate across messages;
                // it is never cleared here.
                if (activity.studentList == null) {
                    activity.studentList = new ArrayList<Contact>();
                }
                if (activity.pageList != null && activity.pageList.size() > 0) {
                    for (int i = 0; i < activity.pageList.size(); i++) {
                        activity.studentList.add(activity.pageList.get(i));

                    }
                }
                // A page of 20 or more entries keeps load-more on; a shorter or null page turns it
                // off.
                if (activity.pageList != null && activity.pageList.size() >= 20) {
                    activity.studentListView.setLoadMoreEnabled(true);
                } else {
                    activity.studentListView.setLoadMoreEnabled(false);
                }
                activity.studentListView.setRefreshEnabled(false);
                activity.studentListView
                        .setOnLoadMoreListener(activity);
                // A new adapter over the whole accumulated list is built on every message. When
                // that list is empty, the empty image shows and the list view is hidden.
                if (activity.studentList != null && activity.studentList.size() > 0) {

                    activity.messageAdapter = new ContactListAdapter(
                            activity, activity.studentList);
                    activity.studentListView.setAdapter(activity.messageAdapter);
                    activity.emptyImage
                            .setVisibility(View.GONE);
                    activity.studentListView
                            .setVisibility(View.VISIBLE);
                } else {
                    activity.emptyImage
                            .setVisibility(View.VISIBLE);
                    activity.studentListView
                            .setVisibility(View.GONE);
                }

                // pageNumber 2 scrolls to the top. Otherwise the selection lands just before the
                // new page: 40 rows after a 20-row page gives row 19.
                if (activity.pageNumber == 2) {
                    activity.studentListView.setSelection(0);
                } else if (activity.pageList != null) {
                    activity.studentListView
                            .setSelection(activity.studentList
                                    .size()
                                    - activity.pageList
                                    .size() - 1);
                }
            }

            break;
            default: {
                break;
            }
        }
    }

    private final TeacherStudentActivity activity;
}
