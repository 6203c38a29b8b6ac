/*
 * Click handler bound to one row of the month list. It copies that row's year and month into the
 * map activity's filters, clears the date range, and reloads the track.
 */
package com.peldetra.parentcircle;

import android.view.View;

import com.peldetra.model.MonthItem;

class ItemClickListener implements View.OnClickListener {

	final GrowthTrackMapActivity activity;
	/**
	 * Index into activity.monthList captured when the row is bound and read again on every click.
	 */
	private final int position;
	
	ItemClickListener(GrowthTrackMapActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		activity.yearFilter = ((MonthItem) activity.monthList.get(position)).getYear();
		activity.monthFilter = ((MonthItem) activity.monthList.get(position)).getMonth();
		activity.startDate = "";
		activity.endDate = "";
		activity.reloadTrack();
	}

}
