/*
 * Tracks scrolling of the date, hour and minute wheels. isBusy is true while a wheel scrolls. When
 * scrolling stops, the first entry of selectedTimes is replaced by the time now on the three
 * wheels and the schedule list is rebuilt.
 */
package com.peldetra;

import com.peldetra.adapter.AddsListAdapter;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

/**
 * 滚动结束后更新所选时间
 * 
 */
class WheelChangeListener implements OnWheelScrollListener {
	final AddStudentScheduledActivity activity;

	WheelChangeListener(AddStudentScheduledActivity addStudentScheduledActivity) {
		activity = addStudentScheduledActivity;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
		activity.isBusy = true;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		activity.isBusy = false;// 滚动结束
		activity.isLoaded = true;// 更新时间栏
		try {
			// Replaces index 0, the entry added by the handler's code 4; with an empty list,
			// remove throws and the catch leaves the list unchanged.
			activity.selectedTimes.remove(0);
			activity.selectedTimes
					.add(0, activity.dateFullLabels[activity.dateWheel.getCurrentItem()]
							+ " "
							+ activity.twoDigitFormat.format(activity.hourWheel
									.getCurrentItem())
							+ ":"
							+ activity.twoDigitFormat
									.format(activity.minuteWheel.getCurrentItem()));
			activity.scheduleAdapter = new AddsListAdapter(activity,
					activity.selectedTimes);
			activity.scheduleList.setAdapter(activity.scheduleAdapter);
			// isLoaded is true only during the rebuild; an exception above leaves it true.
			activity.isLoaded = false;
		} catch (Exception e) {
		}
	}
}
