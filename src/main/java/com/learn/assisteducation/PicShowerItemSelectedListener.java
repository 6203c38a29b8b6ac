/*
 * Keeps the pager in step with the selection view. Selecting an item moves pagerView to the same
 * position and gives the selected view a white border of width 10.
 */
package com.learn.assisteducation;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.peldetra.utils.MyImageView;

class PicShowerItemSelectedListener implements OnItemSelectedListener {

	final PicShowerActivity activity;

	PicShowerItemSelectedListener(PicShowerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The pager is moved only when it shows a different position, which avoids a redundant
		// page change.
		if (activity.pagerView.getCurrentItem() != position) {
			activity.pagerView.setCurrentItem(position);
		}
		// Every item view from the adapter is cast to MyImageView. Any other view type would throw
		// ClassCastException.
		MyImageView imageView = (MyImageView) view;
		imageView.setBorderColor(Color.WHITE);
		imageView.setBorderWidth(10);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
