/*
 * Click listener that sends a broadcast with Constants.finishActivityAction from the
 * AgencyClassActivity it holds. It does not finish that activity itself and leaves the closing to
 * receivers of the action.
 */
package com.learn.agency;

import android.content.Intent;
import android.view.View;

import com.peldetra.utils.Constants;

class ClassShareListener implements android.view.View.OnClickListener
{
    final AgencyClassActivity activity;

    ClassShareListener(AgencyClassActivity agencyclassactivity)
    {
        super();
        activity = agencyclassactivity;
    }

    @Override
    public void onClick(View view)
    {//发送广播
        Intent intent = new Intent();
        intent.setAction(Constants.finishActivityAction);
        activity.sendBroadcast(intent);
    }
}
