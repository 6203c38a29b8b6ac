package com.peldetra;

import android.widget.Toast;

import com.peldetra.utils.AppUpdater;
import com.peldetra.utils.AppUtils;

/**
 * 版本检测
 */
class VersionCheckRunnable implements Runnable {
    final UpdatesActivity activity;

    VersionCheckRunnable(UpdatesActivity updatesActivity) {
        activity = updatesActivity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        // A failed request or an unreadable reply leaves the server version unset or empty.
        if (activity.updateModel.getVersion() == null || activity.updateModel.getVersion().length() < 3) {
            Toast.makeText(activity, "抱歉,服务器连接失败！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The version name is "V" and the version, e.g. "V1.5": its characters 1 to 3 give 1.5, as in
        // HomeVersionCheckRunnable. A name shorter than four characters throws here.
        float versionCode = Float.parseFloat(AppUtils.getAppVersionName(activity).substring(1, 4));// 当前版本号
        // The server version uses its first three characters, e.g. "1.5.2" gives 1.5.
        float nowVersion = Float.parseFloat(activity.updateModel.getVersion().substring(0, 3));// 获取服务器版本号
        // Equal versions count as current. Only a strictly higher server version starts the
        // updater.
        if (nowVersion <= versionCode) {
            Toast.makeText(activity, "当前版本是最新！", Toast.LENGTH_SHORT).show();
        } else {
            activity.updateInfo = new AppUpdater(activity, activity.updateModel.getDownloadUrl(), activity.updateModel.getVersion(), activity.updateModel.getContent(),
                    nowVersion);
            activity.updateInfo.checkUpdate();
        }

    }
}
