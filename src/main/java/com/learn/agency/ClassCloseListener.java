/*
 * Click listener that finishes the AgencyClassActivity it was constructed with, closing that
 * screen.
 */
package com.learn.agency;

import android.view.View;

class ClassCloseListener implements android.view.View.OnClickListener
{
    final AgencyClassActivity activity;

    ClassCloseListener(AgencyClassActivity agencyclassactivity)
    {
        super();
        activity = agencyclassactivity;
    }

    @Override
    public void onClick(View view)
    {//关闭
        activity.finish();
    }
}
