/*
 * Posted after a submit request, it dismisses the progress dialog and shows a short toast chosen
 * by activity.statusCode.
 */
package com.peldetra;

import android.widget.Toast;

class ClassSystemSubmitResultRunnable implements Runnable {
    final ClassSystemActivity activity;

    ClassSystemSubmitResultRunnable(ClassSystemActivity classsystemactivity) {
        activity = classsystemactivity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null)
            activity.progressDialog.dismiss();
        // A null statusCode shows nothing. "0" or an empty code counts as failure and keeps the
        // message dialog open; any other value counts as success and closes it.
        if (activity.statusCode != null)
            if (activity.statusCode.equals("0") || activity.statusCode.equals("")) {
                Toast.makeText(activity, "\u63D0\u4EA4\u5931\u8D25\uFF01", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "\u63D0\u4EA4\u6210\u529F\uFF01", Toast.LENGTH_SHORT).show();
                if (activity.messageDialog != null)
                    activity.messageDialog.dismiss();
            }
    }
}
