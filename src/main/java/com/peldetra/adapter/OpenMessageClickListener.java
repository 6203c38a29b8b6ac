/*
 * Opens the private message dialog for a teacher row. The recipient id comes from the captured
 * TeacherItem, while the displayed name is read again from adapter.teachers at the stored
 * position.
 */
package com.peldetra.adapter;

import android.view.View;

import com.peldetra.model.TeacherItem;

/**
 * 打开发私信对话框点击监听
 * */
class OpenMessageClickListener implements View.OnClickListener {
	final SubjectTeacherAdapter adapter;
	private final TeacherItem teacher;
	private final int position;
	OpenMessageClickListener (SubjectTeacherAdapter adapter, TeacherItem teacher, int position) {
		this.adapter = adapter;
		this.teacher = teacher;
		this.position = position;
	}
	@Override
	public void onClick(View arg0) {
		adapter.showMessageDialog(teacher.getUserId(),((TeacherItem)adapter.teachers.get(position)).getName());
	}
	
}
