/*
 * Applies the response that AgencyUserLoadThread leaves in baseInfo: dismisses the loading dialog,
 * then shows either a retry state or the content.
 */
package com.peldetra;

import android.view.View;
import android.widget.Toast;

class AgencenterResultRunnable implements Runnable {
	final AgencenterActivity activity;

	AgencenterResultRunnable(AgencenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			// A null or empty baseInfo produces an error toast, shows the reload button and hides
			// the content. Otherwise loaded is reset and startSessionCheck runs.
			if (activity.baseInfo == null || activity.baseInfo.equals("")) {
				Toast.makeText(activity, "网络连接错误，请重试!", Toast.LENGTH_LONG).show();
				activity.reloadButton.setVisibility(View.VISIBLE);
				activity.contentLayout.setVisibility(View.GONE);
				return;
			} else {
				activity.contentLayout.setVisibility(View.VISIBLE);
				activity.reloadButton.setVisibility(View.GONE);
				activity.loaded = false;
				activity.startSessionCheck();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
