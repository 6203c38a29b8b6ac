/*
 * Starts a version check from UpdatesActivity's button: with no network it only shows a toast,
 * otherwise it shows the loading view and runs CheckUpdateThread, which reads this listener's
 * activity.
 */
package com.peldetra;

import android.view.View;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

/**
 * 检查更新按钮响应事件
 */
class CheckUpdateClickListener implements View.OnClickListener {
    final UpdatesActivity activity;

    CheckUpdateClickListener(UpdatesActivity updatesActivity) {
        activity = updatesActivity;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.isNetworkConnected(activity)) {
            // 用Toast显示通知
            Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
        } else {
            activity.showLoading();
            // A new thread per click, so repeated clicks run separate checks side by side.
            Thread versionCheckThread = new CheckUpdateThread(this);
            versionCheckThread.start();
        }
    }
}
