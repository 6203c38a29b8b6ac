/*
 * Runs on the main thread after the load: it closes the loading dialog and either shows a no-data
 * toast or writes the first sign-in record into the four text views.
 */
package com.peldetra;

import android.widget.Toast;

import com.peldetra.model.UserInfo;
import com.peldetra.utils.AppUtils;

class MyScoreUpdater implements Runnable {

	final MyScoreActivity activity;

	MyScoreUpdater(MyScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		// A null or empty list, or a first item whose status is not "1", shows the toast and
		// leaves the views as they are.
		if (activity.scoreItems == null || activity.scoreItems.size() == 0
				|| !"1".equals(activity.scoreItems.get(0).getStatus())) {
			Toast.makeText(activity, R.string.no_data, Toast.LENGTH_LONG).show();
			return;
		}
		UserInfo info = activity.scoreItems.get(0);
		activity.scoreView.setText("学宝币：" + info.getScore());
		// Only a signStatus of "1" shows today's points; any other value shows that the user has
		// not signed in today.
		activity.todayView.setText("1".equals(info.getSignStatus()) ? "今天签到：+" + info.getTodayPoints() : "今天还没有签到");
		activity.tomorrowView.setText("明天签到：+" + info.getTomorrow());
		// An empty day count is shown as 0.
		activity.daysView.setText("已连续签到：" + (AppUtils.isEmptyString(info.getSignDays()) ? "0" : info.getSignDays()) + " 天");
	}
}
