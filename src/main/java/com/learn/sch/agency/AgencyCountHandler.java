/*
 * Shows three badge counts from the AgencyCenterFragment on their views when message 11 arrives:
 * answers, reviews and news. Each count is a string. A badge is made visible and given that text
 * only when the string is non-null, not "0" and parses to a positive integer. Each count is
 * checked in its own try block, so a bad value skips only its own badge.
 */
package com.learn.sch.agency;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AgencyCountHandler extends Handler {
    final AgencyCenterFragment activity;

    AgencyCountHandler(AgencyCenterFragment activitycenterfragment) {
        activity = activitycenterfragment;
    }

    @Override
    public void handleMessage(Message message) {
        // Other message codes are ignored. No branch hides a badge again, so a badge that is
        // already showing keeps its old text when its count drops to "0".
        switch (message.what) {
            default:
                break;

            case 11:
                try {
                    // Example: "5" shows 5. "0", null or "-3" leave the view untouched. "abc"
                    // throws NumberFormatException, which the catch below logs.
                    if (activity.answerCount != null && !activity.answerCount.equals("0") && Integer.valueOf(activity.answerCount).intValue() > 0)
                    {
                        activity.answerNumView.setVisibility(View.VISIBLE);
                        activity.answerNumView.setText(activity.answerCount);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                try {
                    if (activity.reviewCount != null && !activity.reviewCount.equals("0") && Integer.valueOf(activity.reviewCount).intValue() > 0)
                    {
                        activity.reviewNumView.setVisibility(View.VISIBLE);
                        activity.reviewNumView.setText(activity.reviewCount);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                try {
                    if (activity.newsCount != null && !activity.newsCount.equals("0") && Integer.valueOf(activity.newsCount).intValue() > 0)
                    {
                        activity.newsNumView.setVisibility(View.VISIBLE);
                        activity.newsNumView.setText(activity.newsCount);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
        }
    }
}
