/*
 * Reads savedValue from the submit thread on the UI thread: a positive integer means success and
 * opens the picker dialog, while anything else shows a failure toast.
 */
package com.peldetra;

import android.widget.Toast;

class BankSubmitResultTask implements Runnable {
    final BankInfoActivity activity;

    BankSubmitResultTask(BankInfoActivity bankinfoactivity) {
        activity = bankinfoactivity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
        if (activity.savedValue != null) {
            // For example, "3" counts as success, while "0" or "-1" count as failure.
            if (Integer.parseInt(activity.savedValue) > 0) {
                Toast.makeText(activity, "提交成功！", Toast.LENGTH_SHORT).show();

                activity.showPickerDialog();
            } else {
                Toast.makeText(activity, "提交失败！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "提交失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
