/*
 * Handles wheel value changes: when no wheel is scrolling (isBusy false), it sets isLoaded to true
 * and at once back to false, so isLoaded always ends false there.
 */
package com.peldetra;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * 滚轮值改变时，仅在未滚动的情况下切换更新标志
 * 
 */
class WheelScrollListener implements OnWheelChangedListener {
	final AddStudentScheduledActivity activity;

	WheelScrollListener(AddStudentScheduledActivity addStudentScheduledActivity) {
		activity = addStudentScheduledActivity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (!activity.isBusy) {
			activity.isLoaded = true;
			activity.isLoaded = false;
		}
	}
}
