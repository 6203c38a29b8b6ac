/*
 * Posted after the cooperation form is submitted, it parses resultText as JSON. It then either
 * thanks the user and finishes the activity or shows a failure toast.
 */
package com.peldetra;

import android.widget.Toast;

import org.json.JSONObject;

class CooperativeAgentSubmitResultRunnable implements Runnable {

    final CooperativeAgentActivity activity;

    CooperativeAgentSubmitResultRunnable(CooperativeAgentActivity cooperativeagentactivity) {
        activity = cooperativeagentactivity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
        try {
            JSONObject json = new JSONObject(activity.resultText);
            // Only a status field of "1" counts as success; a missing field reads as an empty
            // string and fails.
            if (json != null
                    && json.optString("status").equals("1")) {
                Toast.makeText(activity, "\u60A8\u7684\u8D44\u6599\u5DF2\u6536\u5230\uFF01\u6211\u4EEC\u4F1A\u5C3D\u5FEB\u548C\u60A8\u8054\u7CFB\uFF0C\u611F\u8C22\u60A8\u7684\u652F\u6301\uFF01", Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                Toast.makeText(activity, "\u63D0\u4EA4\u5931\u8D25", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception jsonexception) {
            // A resultText that is not a JSON object throws while parsing and shows the same
            // failure toast as a non-"1" status.
            Toast.makeText(activity, "\u63D0\u4EA4\u5931\u8D25", Toast.LENGTH_SHORT).show();
            jsonexception.printStackTrace();
        }
    }


}
