/*
 * Applies the result of deleting a question record on the teacher answer screen. lastUrl holds the
 * server status and lastTarget names which list the record came from. On status "1" the row at
 * index pageSize is removed from that list, its adapter is refreshed and the empty-view state is
 * updated.
 */
package com.peldetra;

import android.widget.Toast;

class DeleteAnswerResultRunnable implements Runnable {
    final TeacherAnswerActivity activity;

    DeleteAnswerResultRunnable(TeacherAnswerActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        if (activity.lastUrl.equals("0")) {
            Toast.makeText(activity, "删除记录失败！", Toast.LENGTH_SHORT).show();
        } else if (activity.lastUrl.equals("1")) {
            if (activity.lastTarget.equals("questionsBeansO")) {
                // pageSize serves here as the position of the deleted row, so it must hold that
                // row's index when this runs.
                activity.overList.remove(activity.pageSize);
                activity.overAdapter.notifyDataSetChanged();
                activity.updateOverVisibility();
            } else if (activity.lastTarget.equals("questionsBeans")) {
                activity.answerList.remove(activity.pageSize);
                activity.answerAdapter.notifyDataSetChanged();
                activity.updateAnswerVisibility();
            }

            Toast.makeText(activity, "删除记录成功！", Toast.LENGTH_SHORT).show();
        }

    }
}
