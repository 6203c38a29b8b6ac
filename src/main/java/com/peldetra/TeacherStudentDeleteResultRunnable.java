/*
 * Reads the outcome of a delete from the activity's tempText and tempKey after closing the loading
 * dialog. For "0" it shows a failure toast. For "1" it shows a success toast, first removing the
 * entry from classList when tempKey is classSystemBeans. Any other tempText shows nothing.
 */
package com.peldetra;

import android.widget.Toast;

class TeacherStudentDeleteResultRunnable implements Runnable {
    public TeacherStudentDeleteResultRunnable(TeacherStudentActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (activity.tempText.equals("0")) {
            Toast.makeText(activity, "\u5220\u9664\u8bb0\u5f55\u5931\u8d25\uff01", Toast.LENGTH_SHORT)
                    .show();
        } else if (activity.tempText.equals("1")) {
            if (activity.tempKey.equals("classSystemBeans")) {
                // The entry at tempCount is removed before notifyDataSetChanged and
                // updateEmptyView, so both see the shorter list.
                activity.classList.remove(activity.tempCount);
                activity.listAdapter.notifyDataSetChanged();
                activity.updateEmptyView(activity.classList);
            }
            Toast.makeText(activity, "\u5220\u9664\u8bb0\u5f55\u6210\u529f\uff01", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    private final TeacherStudentActivity activity;
}
