/*
 * Handler that, on message 1, shows the activity's students in studentList through a new
 * ContactListAdapter. When students is null or empty it reveals noneImage instead. Other message
 * codes are ignored, and messages run on the thread whose Looper the handler was created on.
 */
package com.peldetra;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.peldetra.adapter.ContactListAdapter;

class TeacherStudentDetailHandler extends Handler {

    public TeacherStudentDetailHandler(TeacherStudentDetailActivity activity) {
        this.activity = activity;

    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                if (activity.students != null && activity.students.size() > 0) {

                    activity.adapter = new ContactListAdapter(
                            activity, activity.students);
                    activity.studentList.setAdapter(activity.adapter);


                } else {
                    activity.noneImage
                            .setVisibility(View.VISIBLE);
                }

                break;
            }
            default: {
                break;
            }
        }
    }


    private final TeacherStudentDetailActivity activity;
}
