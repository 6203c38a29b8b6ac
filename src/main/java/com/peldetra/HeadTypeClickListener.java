/*
 * Confirms a head image edit: it saves the current rotation in a per-type preferences file chosen
 * by the intent's type extra, broadcasts the change with that type, and closes the screen.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

class HeadTypeClickListener implements View.OnClickListener
{
	final CamcarActivity activity;

	HeadTypeClickListener(CamcarActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		// Each of the four known types has its own file and key; any other type saves nothing but
		// is still broadcast.
		if(activity.getIntent().getStringExtra("type").equals("teacher")){
			activity.getSharedPreferences("fount_info_teacher",activity.MODE_PRIVATE).edit().putInt("fount_teacher",activity.rotation).commit();
		}else if(activity.getIntent().getStringExtra("type").equals("personal")){
			activity.getSharedPreferences("fount_info_personal",activity.MODE_PRIVATE).edit().putInt("fount_personal", activity.rotation).commit();
		}else if(activity.getIntent().getStringExtra("type").equals("agency")){
			activity.getSharedPreferences("fount_info_agency", activity.MODE_PRIVATE).edit().putInt("fount_agency", activity.rotation).commit();
		}else if(activity.getIntent().getStringExtra("type").equals("track")){
			activity.getSharedPreferences("fount_info_track",activity.MODE_PRIVATE).edit().putInt("fount_track",activity.rotation).commit();
		}

		// Listeners registered for this action receive the same type extra.
		Intent intent = new Intent();
		intent.setAction("android.camcar.changehead");
		intent.putExtra("type", activity.getIntent().getStringExtra("type"));
		activity.sendBroadcast(intent);
		activity.finish();
	}
}
