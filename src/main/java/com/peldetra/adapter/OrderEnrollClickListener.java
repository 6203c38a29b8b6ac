/*
 * Handles a tap on an activity row's join count. Without a network connection it shows the
 * intent_f string as a long toast; otherwise it opens EnrollCountActivity with a fixed label and
 * the item's getActivityId, where the course listeners use getId. The item is read from the
 * adapter's items when clicked.
 */
package com.peldetra.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.peldetra.EnrollCountActivity;
import com.peldetra.R;
import com.peldetra.model.ActivityItem;
import com.peldetra.utils.AppUtils;

class OrderEnrollClickListener implements View.OnClickListener {
    private final int position;
    final ActivityOrderAdapter owner;

    OrderEnrollClickListener(ActivityOrderAdapter createIfNecessary, int position) {
        owner = createIfNecessary;
        this.position = position;
    }

    public void onClick(View view)
    {
        if(!AppUtils.isNetworkConnected(owner.context))
        {
            Toast.makeText(owner.context, R.string.intent_f, Toast.LENGTH_LONG).show();
        } else
        {
            Intent intent = new Intent(owner.context, EnrollCountActivity.class);
            intent.putExtra("activity", "\u6D3B\u52A8\u8BA2\u5355");
            intent.putExtra("activityId", ((ActivityItem) owner.items.get(position)).getActivityId());
            owner.context.startActivity(intent);
        }
    }
}
