/*
 * Opens SubjectDetailsActivity for the course captured when its row was bound, passing the class
 * id under "classId". Without a network connection it shows a long toast instead.
 * CourseListAdapter2 attaches it to the row's enroll icon.
 */
package com.peldetra.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.SubjectDetailsActivity;
import com.peldetra.model.ClassInfo;
import com.peldetra.utils.AppUtils;

class CourseItemClickListener implements View.OnClickListener {

    final CourseListAdapter2 adapter;    
    private final ClassInfo course;

    CourseItemClickListener(final CourseListAdapter2 adapter, final ClassInfo course){
        this.adapter = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        // The check runs when the click happens, so a connection lost after the row was drawn is
        // still caught.
        boolean hasNetwork = AppUtils.isNetworkConnected(adapter.context);
        if (!hasNetwork) {
            Toast.makeText(adapter.context, R.string.intent_f, Toast.LENGTH_LONG).show();
        } else {
            Intent i = new Intent(adapter.context, SubjectDetailsActivity.class);
            i.putExtra("classId", course.getClassId());
            adapter.context.startActivity(i);
        }
    }
}
