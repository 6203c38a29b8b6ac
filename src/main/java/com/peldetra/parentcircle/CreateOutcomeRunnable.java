/*
 * Runs on the UI thread after a create request. It dismisses the loading dialog and parses
 * activity.createResponse as JSON. Status "1" shows a success toast and closes the activity; any
 * other status shows a failure toast.
 */
package com.peldetra.parentcircle;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class CreateOutcomeRunnable implements Runnable {

	final GrowthTrackAddActivity activity;
	
	CreateOutcomeRunnable(GrowthTrackAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		try {
			JSONObject json = new JSONObject(activity.createResponse);
			if(json.optString("status").equals("1")) {
				Toast.makeText(activity, "创建成功", Toast.LENGTH_SHORT).show();
				activity.finish();
			} else {
				Toast.makeText(activity, "创建失败", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// A response that is not valid JSON only logs, so no toast appears and the activity
			// stays open.
			e.printStackTrace();
		}
	}
	
}
