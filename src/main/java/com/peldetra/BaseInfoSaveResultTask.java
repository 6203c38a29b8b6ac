package com.peldetra;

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
            if (activity.dialogHelper == null || activity.dialogHelper.getState().equals("0")) {
                Toast.makeText(activity, activity.failMessage, 1).show();
            } else {
                if (!activity.dialogHelper.getResult().equals("1")) {
                    Toast.makeText(activity, "保存成功", 1).show();
                    activity.finish();
                } else if (activity.dialogHelper.getResult().equals("1")) {
                    Toast.makeText(activity, activity.successMessage, 1).show();
                    activity.store4.setFirstLogin(false);
                    Intent intent = new Intent();
                    intent.putExtra("NICKNAME", activity.nicknameEdit.getText().toString());
                    activity.setResult(-1, intent);
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
