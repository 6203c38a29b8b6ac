/*
 * Reports a base-info save on the UI thread, using the status parsed by the load thread, and
 * finishes the screen on success.
 */
package com.peldetra;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

class BaseInfoSaveResultTask implements Runnable {
    final BaseInfoActivity activity;

    BaseInfoSaveResultTask(BaseInfoActivity baseinfoactivity) {
        activity = baseinfoactivity;
    }

    @Override
    public void run() {
        try {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
            // A missing parsed reply or a state of "0" means the save failed, and the screen stays
            // open.
            if (activity.dialogHelper == null || activity.dialogHelper.getState().equals("0")) {
                Toast.makeText(activity, activity.failMessage, Toast.LENGTH_LONG).show();
            } else {
                // Any result other than "1" is treated as a plain save: a fixed toast, then the
                // screen finishes with no result data.
                if (!activity.dialogHelper.getResult().equals("1")) {
                    Toast.makeText(activity, "保存成功", Toast.LENGTH_LONG).show();
                    activity.finish();
                } else if (activity.dialogHelper.getResult().equals("1")) {
                    Toast.makeText(activity, activity.successMessage, Toast.LENGTH_LONG).show();
                    activity.session.setFirstLogin(false);
                    Intent intent = new Intent();
                    intent.putExtra("NICKNAME", activity.nicknameEdit.getText().toString());
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
