/*
 * Opens TeacherNewsDetailsActivity for a tapped sent message, passing that message from sendedList
 * together with the teacher id and name as extras.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

// ListView监听器
class NewsItemClickListener implements AdapterView.OnItemClickListener {

    final TeacherNewsActivity activity;

    NewsItemClickListener(TeacherNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(activity, TeacherNewsDetailsActivity.class);
        // The list view counts one row ahead of sendedList, so position 1 maps to index 0; the
        // cast requires the stored item to be Serializable.
        intent.putExtra("newsBean", (Serializable) activity.sendedList.get(position - 1));
        intent.putExtra("teacherId", activity.teacherId);

        intent.putExtra("teacherName", activity.teacherName);

        activity.startActivity(intent);
    }
}
