/*
 * Handles the enroll button of a course row. Without a network connection it shows a message; when
 * the user is not logged in it opens the login screen; otherwise it opens the enrollment screen
 * with the row's class data and pricing values. It reads list, helper and several price and status
 * fields from CourseListAdapter, which must be set by the time of the tap.
 */
package com.peldetra.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.peldetra.LoginActivity;
import com.peldetra.R;
import com.peldetra.model.ClassInfo;
import com.peldetra.utils.AppUtils;
import com.learn.assisteducation.EnrollActivity;

class EnrollClickListener implements View.OnClickListener{

    /**
     * Row index captured at creation and used for every lookup into adapter.list.
     */
    private final int position;
    final com.peldetra.adapter.CourseListAdapter adapter;

    EnrollClickListener(com.peldetra.adapter.CourseListAdapter courseListAdapter, int position) {

        super();
        this.adapter = courseListAdapter;
        this.position = position;
    }

    public void onClick(View arg0) {
        if(!AppUtils.isNetworkConnected(adapter.context)){
            Toast.makeText(adapter.context, R.string.intent_f,
                    Toast.LENGTH_SHORT).show();
        }else {
            if (!adapter.helper.isLoggedIn()) {
                Intent intent=new Intent(adapter.context,LoginActivity.class);
                intent.putExtra("sign", "go_back");
                adapter.context.startActivity(intent);
            }  else {
                Intent intent=new Intent(adapter.context,EnrollActivity.class);
                intent.putExtra("classId", ((ClassInfo)adapter.list.get(this.position)).getClassId());
                intent.putExtra("activityId", ((ClassInfo)adapter.list.get(this.position)).getActivityId());
                intent.putExtra("groupprice", ((ClassInfo)adapter.list.get(this.position)).getGroupPrice());
                intent.putExtra("rawprice", ((ClassInfo)adapter.list.get(this.position)).getRawPrice());
                intent.putExtra("className", ((ClassInfo)adapter.list.get(this.position)).getClassName());
                // The extras keyed agencyName and activityTime carry the adapter's priceOriginal
                // and priceOther values.
                intent.putExtra("agencyName", adapter.priceOriginal);
                intent.putExtra("activityTime", adapter.priceOther);
                intent.putExtra("sign", "activity_enroll");

                // equals(3) compares against a boxed Integer, so the flag is true only when
                // tuanStatus is an Integer equal to 3; a String "3" gives false.
                if (adapter.tuanStatus.equals(3)) {
                    intent.putExtra("isTuanGou", true);
                } else {
                    intent.putExtra("isTuanGou", false);
                }
                // CanPay carries the adapter's campusType.
                intent.putExtra("CanPay", adapter.campusType);
                adapter.context.startActivity(intent);
            }
        }

    }
    

}
