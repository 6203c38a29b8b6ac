/*
 * Applies the result of deleting a class record. unusedText2 holds the server status and
 * unusedText3 the record type. On "1" with type "classSystemBeans", the row at unusedCount is
 * removed from typeList, the adapter is refreshed and the empty view is updated. "0" shows a
 * failure toast.
 */
package com.peldetra;

import android.widget.Toast;

class TeacherClassDeleteResultRunnable implements Runnable {
    final TeacherClassActivity activity;

    TeacherClassDeleteResultRunnable(TeacherClassActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        if (activity.unusedText2.equals("0")) {
            Toast.makeText(activity, "删除记录失败！", Toast.LENGTH_SHORT).show();
        } else if (activity.unusedText2.equals("1")) {
            if (activity.unusedText3.equals("classSystemBeans")) {
                activity.typeList.remove(activity.unusedCount);
                activity.classAdapter.notifyDataSetChanged();
                activity.updateEmptyView();
            }

            Toast.makeText(activity, "删除记录成功！", Toast.LENGTH_SHORT).show();
        }

    }
}
