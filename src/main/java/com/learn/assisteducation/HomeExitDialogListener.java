/*
 * Handles confirmation of the exit dialog by clearing login state and terminating the process. It
 * runs a background update and stops ShareSDK. It then clears the login and running flags and
 * records the exit in LoadingActivity's static preferences. After an optional periodic directory
 * removal, it finishes all tracked activities and calls System.exit(0).
 */
package com.learn.assisteducation;

import android.content.DialogInterface;

import cn.sharesdk.framework.ShareSDK;

import com.peldetra.LoadingActivity;
import com.peldetra.utils.Constants;
import com.peldetra.utils.MyApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class HomeExitDialogListener implements DialogInterface.OnClickListener {
	final HomeActivity activity;

	HomeExitDialogListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startBackgroundUpdate();
		ShareSDK.stopSDK(activity.getApplication());

		activity.prefs.setLoginState(false);
		activity.prefs.setRunningState(false);

		try {
			// commit() writes synchronously, so both values are saved before System.exit below
			// ends the process.
			LoadingActivity.prefs.edit().putInt("IsFirst", 1).commit();
			LoadingActivity.prefs.edit().putBoolean("EXIT", true).commit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// On one day out of every seven, the directory is removed
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date startDate = dateFormat.parse("2011-01-1 00:00:00");
			Date currentDate = new Date(System.currentTimeMillis());
			System.out.println("" + currentDate);
			// Elapsed milliseconds divided by 86,400,000 gives whole days since the fixed start
			// date; for example, 21 days gives 21 % 7 == 0 and removes the directory, while 22
			// days gives 1 and skips it.
			if ((currentDate.getTime() - startDate.getTime())
					/ (1000 * 60 * 60 * 24) % 7 == 0) {
				File imageDir = new File(Constants.learnDir);
				if (imageDir.exists()) {
					imageDir.delete();
				}
			}
		} catch (Exception ex) {
		}

		MyApplication.getInstance().finishActivities();
		// Nothing after this call runs, so everything that must persist has to be done above.
		System.exit(0);
	}
}
