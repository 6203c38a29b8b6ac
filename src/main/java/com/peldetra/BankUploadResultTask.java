/*
 * Handles the payment-image upload reply on the UI thread. It parses photoPath as a number; a
 * positive value sets result code 101 and closes the screen, and anything else shows a failure
 * toast.
 */
package com.peldetra;

import android.widget.Toast;

class BankUploadResultTask implements Runnable {
    final BankInfoActivity activity;

    BankUploadResultTask(BankInfoActivity bankinfoactivity) {
        activity = bankinfoactivity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
        // Null or empty means no reply was stored, for example when the upload was skipped
        // offline.
        if (activity.photoPath == null || activity.photoPath.equals("")) {
            Toast.makeText(activity, "上传失败！", Toast.LENGTH_LONG).show();
        } else if (Integer.parseInt(activity.photoPath) > 0) {
            Toast.makeText(activity, "上传成功！", Toast.LENGTH_LONG).show();
            activity.setResult(101);
            activity.finish();
        } else {
            Toast.makeText(activity, "上传失败！", Toast.LENGTH_LONG).show();
        }
    }
}
