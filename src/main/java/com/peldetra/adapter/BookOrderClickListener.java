/*
 * Opens EnrollCountActivity for the course at one row of a BookOrderAdapter. It sends the same
 * extras as ApplyEnrollClickListener with a different fixed label, and reads the course from items
 * when clicked.
 */
package com.peldetra.adapter;

import android.content.Intent;
import android.view.View;

import com.peldetra.EnrollCountActivity;
import com.peldetra.model.Course;

class BookOrderClickListener implements View.OnClickListener {
    final BookOrderAdapter owner;
    private final int position;

    BookOrderClickListener(BookOrderAdapter createIfNecessary, int position) {
        owner = createIfNecessary;
        this.position = position;
    }

    public void onClick(View arg0)
    {
        Intent i = new Intent(owner.context, EnrollCountActivity.class);
        i.putExtra("activity", "\u9884\u8BA2\u8BA2\u5355");
        i.putExtra("activityId", ((Course) owner.items.get(position)).getId());
        owner.context.startActivity(i);
    }
}
