/*
 * Finishes a delete on the handler's thread. It closes the progress dialog and reads the status
 * left in noteRecord: "0" shows a failure toast and "1" removes the row and shows a success toast.
 * Any other status only closes the dialog.
 */
package com.peldetra;

import android.widget.Toast;

class DeleteResultTask implements Runnable {
    final NewsActivity activity;

    DeleteResultTask(NewsActivity newsactivity) {
        activity = newsactivity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        if (activity.noteRecord.equals("0"))
            Toast.makeText(activity, "删除记录失败！", Toast.LENGTH_SHORT).show();
        else if (activity.noteRecord.equals("1")) {
            // teacherName and pageSize are set by the long-press listener that opened the delete
            // dialog. The tag picks which of the three lists loses the item at that zero-based
            // index. That list's adapter is then notified and its empty view refreshed.
            if (activity.teacherName.equals("newsBeans")) {
                activity.inItems.remove(activity.pageSize);
                activity.inboxAdapter.notifyDataSetChanged();
                activity.updateNewsEmpty();
            } else if (activity.teacherName.equals("questionsBeans")) {
                activity.answerRecords.remove(activity.pageSize);
                activity.liveAdapter.notifyDataSetChanged();
                activity.updateAnswerEmpty();
            } else if (activity.teacherName.equals("LivesBeans")) {
                activity.leaveItems.remove(activity.pageSize);
                activity.answerAdapter.notifyDataSetChanged();
                activity.updateLeaveEmpty();
            }
            Toast.makeText(activity, "删除记录成功！", Toast.LENGTH_SHORT).show();
        }
    }
}
