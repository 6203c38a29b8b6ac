/*
 * Stores Constants.version under "count" in the "count" preferences, then opens HomeActivity and
 * finishes the guide.
 */
package com.peldetra;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.peldetra.utils.Constants;
import com.learn.assisteducation.HomeActivity;

class GuideEnterHomeClickListener implements View.OnClickListener {
	final GuideActivity activity;

	GuideEnterHomeClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		SharedPreferences sp = activity.getSharedPreferences("count", Context.MODE_PRIVATE);
		// commit writes synchronously, so the stored version is in place before HomeActivity
		// starts.
		sp.edit().putInt("count", Constants.version).commit();
		Intent intent = new Intent(activity, HomeActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
