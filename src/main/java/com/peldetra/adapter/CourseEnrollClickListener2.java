/*
 * Handles the reserve icon on a course row. With no network it shows a long toast. When the
 * session is not logged in it opens the login screen. Otherwise it opens EnrollCourseActivity for
 * the course's class id. The course object is fixed when the row is bound, rather than looked up
 * by position.
 */
package com.peldetra.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.peldetra.LoginActivity;
import com.peldetra.R;
import com.peldetra.model.ClassInfo;
import com.peldetra.utils.AppUtils;
import com.learn.assisteducation.EnrollCourseActivity;

class CourseEnrollClickListener2 implements View.OnClickListener {

    final CourseListAdapter2 adapter;    
    private final ClassInfo course;

    CourseEnrollClickListener2(final CourseListAdapter2 adapter, final ClassInfo course){
        this.adapter = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        try {
            boolean hasNetwork = AppUtils.isNetworkConnected(adapter.context);
            if (!hasNetwork) {     
                Toast.makeText(adapter.context, R.string.intent_f, Toast.LENGTH_LONG).show();
            } else {
                if(!adapter.session.isLogined()) {
                    Intent i=new Intent(adapter.context, LoginActivity.class);
                    i.putExtra("sign", "go_back");
                    adapter.context.startActivity(i);
                } else {
                    Intent i = new Intent(adapter.context, EnrollCourseActivity.class);
                    i.putExtra("classId", course.getClassId());
                    // The "reserve" sign travels with the class id, for EnrollCourseActivity to
                    // read.
                    i.putExtra("sign", "reserve"); 
                    adapter.context.startActivity(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
