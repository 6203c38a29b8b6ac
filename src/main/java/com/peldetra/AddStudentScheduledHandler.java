/*
 * Applies background results to AddStudentScheduledActivity's dialog and schedule views, choosing
 * the step by msg.what. Code 1 fills dialogList with the teaching classes, and code 2 fills it
 * with the time slots of the chosen class. Code 3 puts the class list back and resets searchStage
 * to 1. Code 4 puts the time now set on the three wheels at the front of selectedTimes. The
 * activity's fields are read here directly, so each must be set before its message is sent; any
 * other code does nothing.
 */
package com.peldetra;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.peldetra.adapter.AddsListAdapter;
import com.peldetra.adapter.SearchClassAdapter;
import com.peldetra.model.Course;

import java.util.ArrayList;

/**
 * 消息响应Handler
 * 
 */
class AddStudentScheduledHandler extends Handler {
	final AddStudentScheduledActivity activity;

	AddStudentScheduledHandler(AddStudentScheduledActivity addStudentScheduledActivity) {
		activity = addStudentScheduledActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 显示教学班列表
			if (activity.teacherClasses != null) {
				// TeacherClassAdapter is an inner class of the activity, hence the activity.new
				// form; the adapter is kept in teacherClassAdapter so code 3 can show it again
				// later.
				activity.teacherClassAdapter = activity.new TeacherClassAdapter(activity, activity.teacherClasses);
				activity.dialogList.setAdapter(activity.teacherClassAdapter);
			}
			break;
		case 2:
			// 显示搜索到的课时列表
			if (activity.classDetail != null) {
				// A fresh list each time, so slots from an earlier search never carry over into
				// this one.
				activity.timeSlots = new ArrayList<Course>();
				// Only slots whose getTeacherId() equals the user's getUserId() are kept. If none remain, a toast is
				// shown instead of a list.
				for (int i = 0;i < activity.classDetail.getSystemList().size(); i++) {
					if (activity.userInfo.getUserId().equals(
							activity.classDetail.getSystemList().get(i).getTeacherId())) {
						activity.timeSlots.add(activity.classDetail.getSystemList().get(
								i));
					}
				}
				if (activity.timeSlots.size() > 0) {
					activity.classAdapter = new SearchClassAdapter(activity,
							activity.timeSlots); // 课时list
					activity.dialogList.setAdapter(activity.classAdapter);
				} else {
					Toast.makeText(activity, "没有找到符合条件的课程，请再搜搜看",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(activity, "没有找到符合条件的课程，请再搜搜看",
						Toast.LENGTH_SHORT).show();
			}

			break;
		// DialogBackKeyListener sends this code on the back key; it reuses the adapter built under
		// code 1 rather than building a new one.
		case 3:
			activity.dialogList.setAdapter(activity.teacherClassAdapter);// 仍旧显示教学班的列表
			activity.searchStage = 1;
			break;
		case 4:
			// Only while timePanel is shown; the new text is the date label for the date wheel's
			// item, a space, then the formatted hour and minute items joined by ":". It goes to
			// index 0 so it is listed first, and a new AddsListAdapter is set so the list shows
			// it.
			if (activity.timePanel.getVisibility() == View.VISIBLE) {
				activity.selectedTimes
						.add(0,
								activity.dateFullLabels[activity.dateWheel
										.getCurrentItem()]
										+ " "
										+ activity.twoDigitFormat
												.format(activity.hourWheel
														.getCurrentItem())
										+ ":"
										+ activity.twoDigitFormat
												.format(activity.minuteWheel
														.getCurrentItem()));
				activity.scheduleAdapter = new AddsListAdapter(activity,
						activity.selectedTimes);
				activity.scheduleList.setAdapter(activity.scheduleAdapter);
			}
			break;
		default:
			break;
		}
	}
}
