/*
 * Opens the message dialog for the teacher at the bound position, reading the id and name from the
 * adapter's list when the click happens. showMessageDialog sends a logged-out user to the login
 * screen instead.
 */
package com.peldetra.adapter;

import android.view.View;

import com.peldetra.model.TeacherItem;

class MessageClickListener implements View.OnClickListener {

    final TeacherListAdapter2 adapter;
    private final int position;

    MessageClickListener(final TeacherListAdapter2 adapter, final int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.showMessageDialog(((TeacherItem) adapter.teachers.get(position)).getTeacherId(),
                ((TeacherItem) adapter.teachers.get(position)).getName());
    }
}
