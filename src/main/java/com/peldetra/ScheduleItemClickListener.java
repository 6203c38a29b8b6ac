/*
 * Handles taps in the class dialog list in two stages set by searchStage: at stage 1 the tapped
 * teaching class is looked up with ClassDetailTask, and at stage 2 the tapped time slot fills the
 * activity's detail fields and the dialog goes back to stage 1.
 */
package com.peldetra;

import android.view.View;
import android.widget.AdapterView;

class ScheduleItemClickListener implements AdapterView.OnItemClickListener {
	final AddStudentScheduledActivity activity;

	ScheduleItemClickListener(AddStudentScheduledActivity addStudentScheduledActivity) {
		activity = addStudentScheduledActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		if (activity.searchStage == 1) {
			activity.dialogTitleText.setText(R.string.select_shift);
			// 根据教学班的id查询课程
			activity.new ClassDetailTask(activity.teacherClasses.get(position).getId()).execute();
		} else if (activity.searchStage == 2) {
			// 选择课程
			if (activity.classDialog != null)
				activity.classDialog.dismiss();
			activity.dialogList.setAdapter(activity.teacherClassAdapter);// 仍旧显示教学班的列表
			activity.searchStage = 1;
			activity.dialogTitleText.setText(R.string.teacher_addclass_name);
			// position indexes timeSlots, the filtered list built by the handler's code 2, not
			// classDetail's full list; any failure is ignored and can leave the fields partly set,
			// with teacherSystemId set last.
			try {
				activity.titleText.setText(activity.classDetail.getClassName());
				activity.agencyNameText.setText(activity.classDetail.getAgencyName());
				activity.classSystemText.setText(activity.timeSlots.get(position).getSystemName());
				activity.teacherText.setText(activity.timeSlots.get(position).getTeacherName());
				activity.addressText.setText(activity.timeSlots.get(position).getAddress());
				activity.teacherSystemId = activity.timeSlots.get(position).getId();
			} catch (Exception e) {
			}
		}
	}
}
