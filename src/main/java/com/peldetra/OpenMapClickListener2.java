/*
 * Click handler that opens MymapActivity from MyCollectionsActivity through an explicit intent
 * that carries no extras.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

class OpenMapClickListener2 implements View.OnClickListener {
	final MyCollectionsActivity activity;

	OpenMapClickListener2(MyCollectionsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, MymapActivity.class);
		activity.startActivity(intent);
	}
}
