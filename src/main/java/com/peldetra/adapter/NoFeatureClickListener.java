/*
 * Handles a click on a prize's exchange button by showing a short toast, using the adapter's
 * context, saying the feature is not yet available.
 */
package com.peldetra.adapter;

import android.view.View;
import android.widget.Toast;

class NoFeatureClickListener implements View.OnClickListener {
	final TrophyAdapter adapter;

	NoFeatureClickListener(TrophyAdapter adapter) {
		this.adapter = adapter;

	}

	@Override
	public void onClick(View v) {
		Toast.makeText(adapter.context, "暂无此功能", Toast.LENGTH_SHORT).show();
		return;
	}

}
