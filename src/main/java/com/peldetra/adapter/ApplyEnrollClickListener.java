/*
 * Opens EnrollCountActivity for the course at one row of an ApplyListAdapter. It passes a fixed
 * label under "activity" and the course id under "activityId". The course is read from the
 * adapter's items when clicked, so it follows any later change to that list.
 */
package com.peldetra.adapter;

import android.content.Intent;
import android.view.View;

import com.peldetra.EnrollCountActivity;
import com.peldetra.model.Course;

class ApplyEnrollClickListener implements View.OnClickListener {
    private final int position;
    final ApplyListAdapter owner;

    ApplyEnrollClickListener(ApplyListAdapter createIfNecessary, int position) {
    	super();
    	owner = createIfNecessary;
       this.position = position;
    }

    public void onClick(View v)
    {
        Intent i = new Intent(owner.context, EnrollCountActivity.class);
        i.putExtra("activity", "\u62A5\u540D\u8BA2\u5355");
        i.putExtra("activityId", ((Course) owner.items.get(position)).getId());
        owner.context.startActivity(i);
    }
}
