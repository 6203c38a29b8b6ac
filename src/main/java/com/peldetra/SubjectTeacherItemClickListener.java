/*
 * Opens the teacher details screen for the tapped row, passing that teacher's id as "teacherId".
 * The position is used directly as an index into teacherList, so rows and list entries must line
 * up one to one.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.TeacherItem;

class SubjectTeacherItemClickListener implements AdapterView.OnItemClickListener {
    final SubjectDetailsActivity activity;

    SubjectTeacherItemClickListener(SubjectDetailsActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView adapterView, View view, int index, long id) {
        Intent intent = new Intent(activity, TeacherDetailsActivity.class);
        intent.putExtra("teacherId", ((TeacherItem) activity.teacherList.get(index)).getTeacherId());
        activity.startActivity(intent);
    }
}
