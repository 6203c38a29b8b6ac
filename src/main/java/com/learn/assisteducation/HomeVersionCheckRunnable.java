/*
 * Compares the running app version with the server's reported version and shows the update dialog
 * when the server's version is higher.
 */
package com.learn.assisteducation;

import com.peldetra.utils.AppUtils;

class HomeVersionCheckRunnable implements Runnable {
	final HomeActivity activity;

	HomeVersionCheckRunnable(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (activity.updateInfo != null) {
				String versionName = AppUtils.getAppVersionName(activity);
				// Characters 1 to 3 of the version name are parsed; for example, "v1.2.5" gives
				// 1.2. A shorter name throws, and the exception is printed below.
				float currentVersion = Float.parseFloat(versionName.substring(1, 4));
				// The server version's first three characters are parsed; for example, "1.3.0"
				// gives 1.3, which is greater than 1.2, so the dialog is shown.
				float latestVersion = Float.parseFloat(activity.updateInfo
						.getVersion().substring(0, 3));

				if (!(latestVersion <= currentVersion)) {
					activity.showUpdateDialog();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
